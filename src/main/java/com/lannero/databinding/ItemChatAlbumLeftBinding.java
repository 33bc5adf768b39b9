/*
 * Wraps one inflated item_chat_album_left layout and keeps direct references to its four grid
 * images, the relative container, the counter text and the overlay image. Callers can inflate the
 * layout through either inflate overload or pass an existing view to bind. Both paths end in bind,
 * which finds every child by id before calling the private constructor. Because the grid container
 * is the root itself, imagesGridLayout and getRoot() return the same LinearLayout object. If the
 * layout lacks any looked-up id, bind throws instead of returning a partly filled binding.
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

public final class ItemChatAlbumLeftBinding implements ViewBinding {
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

  private ItemChatAlbumLeftBinding(@NonNull LinearLayout rootView,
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
  public static ItemChatAlbumLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, so callers
    // that will add it to a parent later should prefer the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAlbumLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the returned view is the item root rather than the parent; addView below then attaches
    // it. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_album_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAlbumLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Unchecked cast: a root that is not a LinearLayout fails here with ClassCastException
      // before any id is looked up.
      LinearLayout imagesGridLayout = (LinearLayout) rootView;

      id = R.id.mediaGridImage1;
      // findViewById also tests the root view itself, so each id may sit anywhere in the tree, the
      // root included.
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

      return new ItemChatAlbumLeftBinding((LinearLayout) rootView, imagesGridLayout,
          mediaGridImage1, mediaGridImage2, mediaGridImage3, mediaGridImage4, multiImagePicLayout,
          totalImagesTxt, transparentImageView);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null;
    // getResourceName turns it into the readable package:type/entry form. The local variable may
    // share its name with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
