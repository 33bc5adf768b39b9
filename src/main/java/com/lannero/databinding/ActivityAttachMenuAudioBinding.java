/*
 * Binds the audio attachment layout: a RelativeLayout root plus a RecyclerView, two TextViews, an
 * ImageView, an appcompat Toolbar and a plain View. inflate builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and either returns a fully populated
 * instance or throws.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityAttachMenuAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView audioRecyclerView;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final TextView tapToSendTxt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as View, so whatever widget carries R.id.view in the layout satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivityAttachMenuAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audioRecyclerView, @NonNull TextView chatUserName,
      @NonNull ImageView sendBtn, @NonNull TextView tapToSendTxt, @NonNull Toolbar toolbar,
      @NonNull View view) {
    this.rootView = rootView;
    this.audioRecyclerView = audioRecyclerView;
    this.chatUserName = chatUserName;
    this.sendBtn = sendBtn;
    this.tapToSendTxt = tapToSendTxt;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachMenuAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachMenuAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attach_menu_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachMenuAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioRecyclerView;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with this id but a different class raises ClassCastException instead of
      // reaching the null check.
      RecyclerView audioRecyclerView = rootView.findViewById(id);
      if (audioRecyclerView == null) {
        break missingId;
      }

      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tapToSendTxt;
      TextView tapToSendTxt = rootView.findViewById(id);
      if (tapToSendTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup expects the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
      // under this id would fail the cast.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so bind accepts only view trees whose top level
      // is that class; any other root throws ClassCastException.
      return new ActivityAttachMenuAudioBinding((RelativeLayout) rootView, audioRecyclerView,
          chatUserName, sendBtn, tapToSendTxt, toolbar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
