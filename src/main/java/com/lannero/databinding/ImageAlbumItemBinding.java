/*
 * Wraps an image_album_item view tree, holding its root FrameLayout plus two ImageViews found by
 * id. Inflate creates the tree, and bind checks that both views exist before building the
 * instance.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class ImageAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkedView;

  @NonNull
  public final ImageView imageView;

  /**
   * The constructor is private, so instances come only from bind after both lookups succeed, and
   * neither field is null.
   */
  private ImageAlbumItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkedView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.checkedView = checkedView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching is left to the explicit addView. That call throws a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.image_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAlbumItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkedView;
      ImageView checkedView = ViewBindings.findChildViewById(rootView, id);
      if (checkedView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's top view has another type.
      return new ImageAlbumItemBinding((FrameLayout) rootView, checkedView, imageView);
    }
    // When checkedView is missing, id still holds R.id.checkedView and imageView is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
