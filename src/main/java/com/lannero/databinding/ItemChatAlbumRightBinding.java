/*
 * Holds one inflated item_chat_album_right layout with typed references to its four grid images,
 * the relative container, the counter text and the overlay image. Both inflate overloads end in
 * bind, and an existing view can also be passed to bind directly. bind looks up each child in a
 * fixed order and constructs the binding only after all of them are found. The grid field and
 * getRoot() share the root LinearLayout object, because the grid is the root rather than a
 * separate child.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemChatAlbumRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagesGridLayout;

  @NonNull
  public final ImageView mediaGridImage1;

  @NonNull
  public final ImageView mediaGridImage2;

  @NonNull
  public final ImageView mediaGridImage3;

  @NonNull
  public final ImageView mediaGridImage4;

  @NonNull
  public final RelativeLayout multiImagePicLayout;

  @NonNull
  public final TextView totalImagesTxt;

  @NonNull
  public final ImageView transparentImageView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null once
   * construction finishes.
   */
  private ItemChatAlbumRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagesGridLayout, @NonNull ImageView mediaGridImage1,
      @NonNull ImageView mediaGridImage2, @NonNull ImageView mediaGridImage3,
      @NonNull ImageView mediaGridImage4, @NonNull RelativeLayout multiImagePicLayout,
      @NonNull TextView totalImagesTxt, @NonNull ImageView transparentImageView) {
    this.rootView = rootView;
    this.imagesGridLayout = imagesGridLayout;
    this.mediaGridImage1 = mediaGridImage1;
    this.mediaGridImage2 = mediaGridImage2;
    this.mediaGridImage3 = mediaGridImage3;
    this.mediaGridImage4 = mediaGridImage4;
    this.multiImagePicLayout = multiImagePicLayout;
    this.totalImagesTxt = totalImagesTxt;
    this.transparentImageView = transparentImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAlbumRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout params from the XML
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAlbumRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done by
    // the manual addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_album_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAlbumRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Casting here means a root of any other type throws ClassCastException before the child
      // checks run.
      LinearLayout imagesGridLayout = (LinearLayout) rootView;

      // Lookups run in this fixed order; for example, if both mediaGridImage2 and totalImagesTxt
      // are absent, the exception names mediaGridImage2.
      id = R.id.mediaGridImage1;
      ImageView mediaGridImage1 = rootView.findViewById(id);
      if (mediaGridImage1 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage2;
      ImageView mediaGridImage2 = rootView.findViewById(id);
      if (mediaGridImage2 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage3;
      ImageView mediaGridImage3 = rootView.findViewById(id);
      if (mediaGridImage3 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage4;
      ImageView mediaGridImage4 = rootView.findViewById(id);
      if (mediaGridImage4 == null) {
        break missingId;
      }

      id = R.id.multiImagePicLayout;
      RelativeLayout multiImagePicLayout = rootView.findViewById(id);
      if (multiImagePicLayout == null) {
        break missingId;
      }

      id = R.id.totalImagesTxt;
      TextView totalImagesTxt = rootView.findViewById(id);
      if (totalImagesTxt == null) {
        break missingId;
      }

      id = R.id.transparentImageView;
      ImageView transparentImageView = rootView.findViewById(id);
      if (transparentImageView == null) {
        break missingId;
      }

      return new ItemChatAlbumRightBinding((LinearLayout) rootView, imagesGridLayout,
          mediaGridImage1, mediaGridImage2, mediaGridImage3, mediaGridImage4, multiImagePicLayout,
          totalImagesTxt, transparentImageView);
    }
    // id still holds the failing lookup's value, because each assignment comes just before its
    // check and the break leaves at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
