/*
 * Binds the sent_message_list_view tree, exposing the message, attached-file, time, status and
 * selfDestruct TextViews and the LinearLayouts that hold them. inflate creates the root from the
 * layout and hands it to bind, and bind also accepts a root created elsewhere. bind resolves eight
 * children by id in a fixed order and takes the RelativeLayout root itself as messageLayout. It
 * stops at the first missing id with a NullPointerException that names it.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class SentMessageListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attachedFile;

  @NonNull
  public final TextView createdAtTime;

  @NonNull
  public final TextView message;

  /**
   * Same object as the root returned by getRoot(), since bind fills both from the one root.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final LinearLayout messageTextInsideLayout;

  @NonNull
  public final LinearLayout messageTextLayout;

  @NonNull
  public final TextView selfDestruct;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout timeContainer;

  private SentMessageListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attachedFile, @NonNull TextView createdAtTime,
      @NonNull TextView message, @NonNull RelativeLayout messageLayout,
      @NonNull LinearLayout messageTextInsideLayout, @NonNull LinearLayout messageTextLayout,
      @NonNull TextView selfDestruct, @NonNull TextView status,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.attachedFile = attachedFile;
    this.createdAtTime = createdAtTime;
    this.message = message;
    this.messageLayout = messageLayout;
    this.messageTextInsideLayout = messageTextInsideLayout;
    this.messageTextLayout = messageTextLayout;
    this.selfDestruct = selfDestruct;
    this.status = status;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentMessageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root rather than the parent; the
    // parent only lends layout params, and attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sent_message_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when break leaves the block, id is exactly the
    // view that was null. E.g. if createdAtTime is absent, id equals R.id.createdAtTime and the
    // remaining lookups never run.
    missingId: {
      id = R.id.attached_file;
      TextView attachedFile = rootView.findViewById(id);
      if (attachedFile == null) {
        break missingId;
      }

      id = R.id.createdAtTime;
      TextView createdAtTime = rootView.findViewById(id);
      if (createdAtTime == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up; a root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining lookups.
      RelativeLayout messageLayout = (RelativeLayout) rootView;

      id = R.id.messageTextInsideLayout;
      LinearLayout messageTextInsideLayout = rootView.findViewById(id);
      if (messageTextInsideLayout == null) {
        break missingId;
      }

      id = R.id.messageTextLayout;
      LinearLayout messageTextLayout = rootView.findViewById(id);
      if (messageTextLayout == null) {
        break missingId;
      }

      id = R.id.selfDestruct;
      TextView selfDestruct = rootView.findViewById(id);
      if (selfDestruct == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      return new SentMessageListViewBinding((RelativeLayout) rootView, attachedFile, createdAtTime,
          message, messageLayout, messageTextInsideLayout, messageTextLayout, selfDestruct, status,
          timeContainer);
    }
    // E.g. a layout lacking the status view produces "Missing required view with ID:
    // com.lannero:id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
