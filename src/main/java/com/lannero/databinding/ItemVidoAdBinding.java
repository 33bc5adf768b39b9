/*
 * Holds typed references to the twelve views of the item_vido_ad layout, whose root must be a
 * LinearLayout. Both inflate overloads create the layout and hand its root to bind. bind can also
 * be called on a view that is already inflated. bind looks up each child by id and builds the
 * holder only when every lookup succeeds; otherwise it throws with the resource name of the first
 * missing id. All fields are final and set once in the private constructor, so a holder never has
 * a null view.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;
import com.lannero.util.JzvdStdVolume;

public final class ItemVidoAdBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adCountDislike;

  @NonNull
  public final TextView adCountLike;

  @NonNull
  public final TextView adCountViews;

  @NonNull
  public final LinearLayout adsDislikedRLayout;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final LinearLayout adsLikedRLayout;

  @NonNull
  public final TextView adsSlug;

  /**
   * Typed as the project's JzvdStdVolume class, so if the view at R.id.adsVideo is some other
   * class, the assignment in bind throws a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final JzvdStdVolume adsVideo;

  @NonNull
  public final LinearLayout adsViewsRLayout;

  @NonNull
  public final ImageView imgActionDislike;

  @NonNull
  public final ImageView imgActionLike;

  @NonNull
  public final ImageView imgActionView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after checking
   * each argument for null.
   */
  private ItemVidoAdBinding(@NonNull LinearLayout rootView, @NonNull TextView adCountDislike,
      @NonNull TextView adCountLike, @NonNull TextView adCountViews,
      @NonNull LinearLayout adsDislikedRLayout, @NonNull ImageView adsImage,
      @NonNull LinearLayout adsLikedRLayout, @NonNull TextView adsSlug,
      @NonNull JzvdStdVolume adsVideo, @NonNull LinearLayout adsViewsRLayout,
      @NonNull ImageView imgActionDislike, @NonNull ImageView imgActionLike,
      @NonNull ImageView imgActionView) {
    this.rootView = rootView;
    this.adCountDislike = adCountDislike;
    this.adCountLike = adCountLike;
    this.adCountViews = adCountViews;
    this.adsDislikedRLayout = adsDislikedRLayout;
    this.adsImage = adsImage;
    this.adsLikedRLayout = adsLikedRLayout;
    this.adsSlug = adsSlug;
    this.adsVideo = adsVideo;
    this.adsViewsRLayout = adsViewsRLayout;
    this.imgActionDislike = imgActionDislike;
    this.imgActionLike = imgActionLike;
    this.imgActionView = imgActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVidoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVidoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the call returning the new root itself; with true, LayoutInflater would
    // return the parent, and bind would then search and cast the parent. A non-null parent is
    // still used to turn the root's layout attributes into layout params.
    View root = inflater.inflate(R.layout.item_vido_ad, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVidoAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and that order decides which view is reported when several are
    // absent: with both adsImage and adsVideo gone, id holds R.id.adsImage when the break happens.
    missingId: {
      id = R.id.adCountDislike;
      TextView adCountDislike = ViewBindings.findChildViewById(rootView, id);
      if (adCountDislike == null) {
        break missingId;
      }

      id = R.id.adCountLike;
      TextView adCountLike = ViewBindings.findChildViewById(rootView, id);
      if (adCountLike == null) {
        break missingId;
      }

      id = R.id.adCountViews;
      TextView adCountViews = ViewBindings.findChildViewById(rootView, id);
      if (adCountViews == null) {
        break missingId;
      }

      id = R.id.adsDislikedRLayout;
      LinearLayout adsDislikedRLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsDislikedRLayout == null) {
        break missingId;
      }

      id = R.id.adsImage;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.adsLikedRLayout;
      LinearLayout adsLikedRLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLikedRLayout == null) {
        break missingId;
      }

      id = R.id.adsSlug;
      TextView adsSlug = ViewBindings.findChildViewById(rootView, id);
      if (adsSlug == null) {
        break missingId;
      }

      id = R.id.adsVideo;
      JzvdStdVolume adsVideo = ViewBindings.findChildViewById(rootView, id);
      if (adsVideo == null) {
        break missingId;
      }

      id = R.id.adsViewsRLayout;
      LinearLayout adsViewsRLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsViewsRLayout == null) {
        break missingId;
      }

      id = R.id.imgActionDislike;
      ImageView imgActionDislike = ViewBindings.findChildViewById(rootView, id);
      if (imgActionDislike == null) {
        break missingId;
      }

      id = R.id.imgActionLike;
      ImageView imgActionLike = ViewBindings.findChildViewById(rootView, id);
      if (imgActionLike == null) {
        break missingId;
      }

      id = R.id.imgActionView;
      ImageView imgActionView = ViewBindings.findChildViewById(rootView, id);
      if (imgActionView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. It runs only after all twelve
      // lookups have found their views.
      return new ItemVidoAdBinding((LinearLayout) rootView, adCountDislike, adCountLike,
          adCountViews, adsDislikedRLayout, adsImage, adsLikedRLayout, adsSlug, adsVideo,
          adsViewsRLayout, imgActionDislike, imgActionLike, imgActionView);
    }
    // The name reads as package:type/entry, for example "com.lannero:id/adsVideo", so the message
    // points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
