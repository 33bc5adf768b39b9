/*
 * Gives typed access to the document attachment layout: its RelativeLayout root, a RecyclerView, a
 * circular ProgressBar, an ImageView, two TextViews, a Toolbar and a plain View. The two inflate
 * overloads share one path into bind, which resolves these seven children by id. The returned
 * instance holds no state beyond those final references and the root.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityAttachMenuDocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final RecyclerView docRecyclerView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final TextView tapToSendTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  private ActivityAttachMenuDocBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatUserName, @NonNull RecyclerView docRecyclerView,
      @NonNull ProgressBar progressCircular, @NonNull ImageView sendBtn,
      @NonNull TextView tapToSendTxt, @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.chatUserName = chatUserName;
    this.docRecyclerView = docRecyclerView;
    this.progressCircular = progressCircular;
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
  public static ActivityAttachMenuDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachMenuDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params at this point. Attachment happens in the
    // next step, so the returned root is always the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_attach_menu_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachMenuDocBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order below, and each reassigns id before it searches, so after any
    // break id names exactly the view that failed. For example, a layout lacking progressCircular
    // leaves id equal to R.id.progressCircular, and the exception reads "Missing required view
    // with ID: com.lannero:id/progressCircular".
    missingId: {
      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.docRecyclerView;
      RecyclerView docRecyclerView = rootView.findViewById(id);
      if (docRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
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
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityAttachMenuDocBinding((RelativeLayout) rootView, chatUserName,
          docRecyclerView, progressCircular, sendBtn, tapToSendTxt, toolbar, view);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, and
    // the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
