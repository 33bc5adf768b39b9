/*
 * Wraps layout_video_dialog, whose root is a CardView holding an ImageView, btnExit, and two
 * LinearLayouts. inflate builds the tree and calls bind, which finds the three children by id in
 * order and only then constructs the binding, so its public fields are never null. A layout
 * lacking any of them makes bind throw NullPointerException naming the first absent id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class LayoutVideoDialogBinding implements ViewBinding {
  /**
   * The CardView root passed to bind, exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout layoutSwing;

  @NonNull
  public final LinearLayout layoutUploadVideo;

  private LayoutVideoDialogBinding(@NonNull CardView rootView, @NonNull ImageView btnExit,
      @NonNull LinearLayout layoutSwing, @NonNull LinearLayout layoutUploadVideo) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.layoutSwing = layoutSwing;
    this.layoutUploadVideo = layoutUploadVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters. Attaching, if requested,
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run btn_exit, layout_swing, then layout_upload_video. If only layout_swing is
    // absent, id still holds R.id.layout_swing at the break and the message names it.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_swing;
      LinearLayout layoutSwing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwing == null) {
        break missingId;
      }

      id = R.id.layout_upload_video;
      LinearLayout layoutUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CardView.
      return new LayoutVideoDialogBinding((CardView) rootView, btnExit, layoutSwing,
          layoutUploadVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
