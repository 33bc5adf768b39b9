/*
 * Wraps the image_slider_layout_item layout, exposing a circular image, a post image and a
 * JzvdStdVolume video view under a RelativeLayout root. The inflate overloads create the tree and
 * call bind, which finds each child by ID and throws with the resource name of the first one
 * missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  /**
   * Holds the same object as rootView; bind assigns the root here rather than finding a child.
   */
  @NonNull
  public final RelativeLayout layoutid;

  @NonNull
  public final ImageView postImageview;

  @NonNull
  public final JzvdStdVolume postVideo;

  private ImageSliderLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull RelativeLayout layoutid,
      @NonNull ImageView postImageview, @NonNull JzvdStdVolume postVideo) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.layoutid = layoutid;
    this.postImageview = postImageview;
    this.postVideo = postVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attaching happens on the next lines when
    // requested.
    View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      // No lookup takes place, so id still holds R.id.circleImageView, but this step cannot break;
      // a non-RelativeLayout root fails the cast instead.
      RelativeLayout layoutid = (RelativeLayout) rootView;

      id = R.id.postImageview;
      ImageView postImageview = rootView.findViewById(id);
      if (postImageview == null) {
        break missingId;
      }

      id = R.id.postVideo;
      JzvdStdVolume postVideo = rootView.findViewById(id);
      if (postVideo == null) {
        break missingId;
      }

      return new ImageSliderLayoutItemBinding((RelativeLayout) rootView, circleImageView, layoutid,
          postImageview, postVideo);
    }
    // For example, if postVideo is missing, circleImageView and postImageview were found and id is
    // R.id.postVideo, named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
