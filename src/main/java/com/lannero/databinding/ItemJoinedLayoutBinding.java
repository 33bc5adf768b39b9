/*
 * Binds the item_joined_layout layout, giving typed access to its seven child views: two nested
 * LinearLayouts, two images and three text labels. inflate creates the tree and passes it to bind,
 * which must find every child before it builds the binding, so a returned object never holds a
 * null view. Callers that already hold an inflated tree can call bind directly.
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

import com.lannero.R;

public final class ItemJoinedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, unlike rootView, which is the argument passed to bind.
   */
  @NonNull
  public final LinearLayout acceptRejectLayout;

  @NonNull
  public final ImageView imgActionDelete;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final LinearLayout linearPostHeader;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvReject;

  private ItemJoinedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptRejectLayout, @NonNull ImageView imgActionDelete,
      @NonNull ImageView imgProfilePicture, @NonNull LinearLayout linearPostHeader,
      @NonNull TextView tvAccept, @NonNull TextView tvPostTitle, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.acceptRejectLayout = acceptRejectLayout;
    this.imgActionDelete = imgActionDelete;
    this.imgProfilePicture = imgProfilePicture;
    this.linearPostHeader = linearPostHeader;
    this.tvAccept = tvAccept;
    this.tvPostTitle = tvPostTitle;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the view as the inflater
    // would, but bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_joined_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The seven lookups run in order, and the first null breaks out with id set. For example, a
    // missing tvAccept leaves id at R.id.tvAccept, and tvPostTitle and tvReject are never looked
    // up.
    missingId: {
      id = R.id.acceptRejectLayout;
      // Assigning to LinearLayout casts the result, so a different view type under this id throws
      // ClassCastException before the null check.
      LinearLayout acceptRejectLayout = rootView.findViewById(id);
      if (acceptRejectLayout == null) {
        break missingId;
      }

      id = R.id.imgActionDelete;
      ImageView imgActionDelete = rootView.findViewById(id);
      if (imgActionDelete == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.linearPostHeader;
      LinearLayout linearPostHeader = rootView.findViewById(id);
      if (linearPostHeader == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvPostTitle;
      TextView tvPostTitle = rootView.findViewById(id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // The root cast requires the root of item_joined_layout to be a LinearLayout.
      return new ItemJoinedLayoutBinding((LinearLayout) rootView, acceptRejectLayout,
          imgActionDelete, imgProfilePicture, linearPostHeader, tvAccept, tvPostTitle, tvReject);
    }
    // Only a break reaches here, and the id is converted to its resource name so that the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
