/*
 * Binds the fullscreen image preview layout, whose root is a RelativeLayout, to typed fields for
 * its close and delete buttons, its image and its progress bar. Both inflate overloads end in
 * bind, which looks up four views in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class LayoutFullscfreenPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loading;

  /**
   * Not looked up: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlCustomLayout;

  private LayoutFullscfreenPreviewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull ImageButton ibDelete, @NonNull ImageView image,
      @NonNull ProgressBar loading, @NonNull RelativeLayout rlCustomLayout) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ibDelete = ibDelete;
    this.image = image;
    this.loading = loading;
    this.rlCustomLayout = rlCustomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscfreenPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscfreenPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout params.
    // The addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fullscfreen_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscfreenPreviewImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id check applies here. A root that is not
      // a RelativeLayout throws ClassCastException at this point, before the instance is built.
      RelativeLayout rlCustomLayout = (RelativeLayout) rootView;

      return new LayoutFullscfreenPreviewImageBinding((RelativeLayout) rootView, ibClose, ibDelete,
          image, loading, rlCustomLayout);
    }
    // id holds the value from the lookup that failed, which is one of the four set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
