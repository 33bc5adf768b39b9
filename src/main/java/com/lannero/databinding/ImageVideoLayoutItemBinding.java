/*
 * Wraps the image_video_layout_item layout, exposing a post image and a JzvdStdVolume video view
 * under a RelativeLayout root. Inflation feeds bind, which checks both children in order and
 * throws naming the first absent ID.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;
import com.lannero.util.JzvdStdVolume;

public final class ImageVideoLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final JzvdStdVolume postVideoIcon;

  private ImageVideoLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView postImage, @NonNull JzvdStdVolume postVideoIcon) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.postVideoIcon = postVideoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageVideoLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned View as the layout's root; parent only supplies its layout params.
    View root = inflater.inflate(R.layout.image_video_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageVideoLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.postImage;
      ImageView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postVideoIcon;
      JzvdStdVolume postVideoIcon = rootView.findViewById(id);
      if (postVideoIcon == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException if the layout's root is
      // not a RelativeLayout.
      return new ImageVideoLayoutItemBinding((RelativeLayout) rootView, postImage, postVideoIcon);
    }
    // For example, a missing postImage breaks on the first lookup, so id is R.id.postImage and
    // postVideoIcon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
