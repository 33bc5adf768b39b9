/*
 * Collects the item_tiktok layout's two TextViews and a JzvdStdSpeed player under a root
 * FrameLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up the
 * three views in order and throws, naming the first missing id, rather than return a partial
 * binding.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;
import com.lannero.util.JzvdStdSpeed;

public final class ItemTiktokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvViews;

  /**
   * This field is typed JzvdStdSpeed, so the view with id videoplayer must be that class or a
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final JzvdStdSpeed videoplayer;

  private ItemTiktokBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLikes,
      @NonNull TextView tvViews, @NonNull JzvdStdSpeed videoplayer) {
    this.rootView = rootView;
    this.tvLikes = tvLikes;
    this.tvViews = tvViews;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params, since attachToRoot is false. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTiktokBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids tv_likes and tv_views are stored in the fields tvLikes and tvViews.
      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStdSpeed videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      return new ItemTiktokBinding((FrameLayout) rootView, tvLikes, tvViews, videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
