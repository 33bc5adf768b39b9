/*
 * Holds typed references to the five required views of R.layout.activity_post_i_liked under a
 * RelativeLayout root. Either inflate overload inflates without attaching, adds the root to the
 * given parent if asked, and calls bind. bind finds each id in order and throws a
 * NullPointerException naming the first one absent, so a returned instance has no null fields.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityPostILikedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView tvAppTitle;

  private ActivityPostILikedBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull FrameLayout container,
      @NonNull ImageView imgBack, @NonNull ImageView imgMenu, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.constraintActionbar = constraintActionbar;
    this.container = container;
    this.imgBack = imgBack;
    this.imgMenu = imgMenu;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostILikedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not resolved, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostILikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_post_i_liked, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call fails; the layout has already been
      // inflated by then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostILikedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if both container and imgMenu are missing, only
    // container is reported, because the break skips the remaining lookups.
    missingId: {
      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(R.id.constraintActionbar);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = rootView.findViewById(R.id.imgMenu);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(R.id.tvAppTitle);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException, and only after all five views were found.
      return new ActivityPostILikedBinding((RelativeLayout) rootView, constraintActionbar,
          container, imgBack, imgMenu, tvAppTitle);
    }
    // id holds the first id whose lookup returned null, turned into its readable package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
