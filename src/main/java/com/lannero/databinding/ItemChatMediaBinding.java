/*
 * Binds the item_chat_media layout, exposing the media image and the play icon inside a
 * FrameLayout root. Both inflate overloads end in bind, which finds the two children by id and
 * throws NullPointerException naming the first one that is missing.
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

import com.lannero.R;

public final class ItemChatMediaBinding implements ViewBinding {
  /**
   * Typed FrameLayout because the layout's root is cast to that class in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageMedia;

  @NonNull
  public final ImageView playImg;

  private ItemChatMediaBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageMedia,
      @NonNull ImageView playImg) {
    this.rootView = rootView;
    this.imageMedia = imageMedia;
    this.playImg = playImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the item itself; parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMediaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageMedia;
      ImageView imageMedia = rootView.findViewById(id);
      if (imageMedia == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = rootView.findViewById(id);
      if (playImg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups have
      // passed.
      return new ItemChatMediaBinding((FrameLayout) rootView, imageMedia, playImg);
    }
    // If imageMedia and playImg are both missing, imageMedia is the one reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
