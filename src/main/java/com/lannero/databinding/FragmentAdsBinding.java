/*
 * Gives typed access to nine views of the fragment_ads layout under a ConstraintLayout root: a
 * RecyclerView, an inner ConstraintLayout, three ImageViews, three TextViews and a LinearLayout.
 * inflate builds the tree and passes the root to bind. bind looks up the nine views by id in field
 * order and builds the binding only when all are present. The first id not found is reported by
 * name in a NullPointerException, so every field of an instance is set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class FragmentAdsBinding implements ViewBinding {
  /**
   * The root and constraintActionbar are both ConstraintLayouts. The root is the view bind was
   * called with, while constraintActionbar is a descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adsVideos;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgAddVideo;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView tvAppT1;

  @NonNull
  public final TextView tvAppT2;

  @NonNull
  public final TextView tvAppTitle;

  /**
   * This field is a LinearLayout, not a TextView. Its lookup assigns to LinearLayout, so a layout
   * that gives this id to a text view makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout tvAppTitleLayout;

  private FragmentAdsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView adsVideos,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgAddVideo,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgMenu, @NonNull TextView tvAppT1,
      @NonNull TextView tvAppT2, @NonNull TextView tvAppTitle,
      @NonNull LinearLayout tvAppTitleLayout) {
    this.rootView = rootView;
    this.adsVideos = adsVideos;
    this.constraintActionbar = constraintActionbar;
    this.imgAddVideo = imgAddVideo;
    this.imgDrawer = imgDrawer;
    this.imgMenu = imgMenu;
    this.tvAppT1 = tvAppT1;
    this.tvAppT2 = tvAppT2;
    this.tvAppTitle = tvAppTitle;
    this.tvAppTitleLayout = tvAppTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the returned root has
    // no parent and its XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root rather than the parent. The parent,
    // when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.adsVideos;
      RecyclerView adsVideos = ViewBindings.findChildViewById(rootView, id);
      if (adsVideos == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root itself is not matched here even
      // though it is also a ConstraintLayout.
      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgAddVideo;
      ImageView imgAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgAddVideo == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.tvAppT1;
      TextView tvAppT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppT1 == null) {
        break missingId;
      }

      id = R.id.tvAppT2;
      TextView tvAppT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppT2 == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvAppTitleLayout;
      LinearLayout tvAppTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitleLayout == null) {
        break missingId;
      }

      return new FragmentAdsBinding((ConstraintLayout) rootView, adsVideos, constraintActionbar,
          imgAddVideo, imgDrawer, imgMenu, tvAppT1, tvAppT2, tvAppTitle, tvAppTitleLayout);
    }
    // If imgMenu is absent, id still holds R.id.imgMenu from the step that broke out, and the
    // message ends with id/imgMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
