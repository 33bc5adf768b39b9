/*
 * Binds the item_comment_like_layout row, giving typed access to the like and more icons, the
 * profile picture, and the date, comment, reply and like-count texts. The inflate overloads build
 * the view and pass it to bind, or callers pass an existing view to bind directly. bind finds the
 * seven children in a fixed order, then either builds the binding or throws NullPointerException
 * for the first missing id. The root is a RelativeLayout, unlike the LinearLayout roots of the
 * chat rows.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemCommentLikeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot() with the RelativeLayout type, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgActionLike;

  @NonNull
  public final ImageView imgActionMore;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final TextView tvPostCommentDate;

  @NonNull
  public final TextView tvPostCommentsAndName;

  @NonNull
  public final TextView tvPostReply;

  @NonNull
  public final TextView tvPostTotalLikes;

  /**
   * Private, so every instance comes from bind with seven non-null children already checked.
   */
  private ItemCommentLikeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgActionLike, @NonNull ImageView imgActionMore,
      @NonNull ImageView imgProfilePicture, @NonNull TextView tvPostCommentDate,
      @NonNull TextView tvPostCommentsAndName, @NonNull TextView tvPostReply,
      @NonNull TextView tvPostTotalLikes) {
    this.rootView = rootView;
    this.imgActionLike = imgActionLike;
    this.imgActionMore = imgActionMore;
    this.imgProfilePicture = imgProfilePicture;
    this.tvPostCommentDate = tvPostCommentDate;
    this.tvPostCommentsAndName = tvPostCommentsAndName;
    this.tvPostReply = tvPostReply;
    this.tvPostTotalLikes = tvPostTotalLikes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the row's root layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the item root as the return value; attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_like_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLikeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checks run top to bottom, so with imgActionMore and tvPostReply both absent, the exception
      // names imgActionMore.
      id = R.id.imgActionLike;
      ImageView imgActionLike = rootView.findViewById(id);
      if (imgActionLike == null) {
        break missingId;
      }

      id = R.id.imgActionMore;
      ImageView imgActionMore = rootView.findViewById(id);
      if (imgActionMore == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvPostCommentDate;
      TextView tvPostCommentDate = rootView.findViewById(id);
      if (tvPostCommentDate == null) {
        break missingId;
      }

      id = R.id.tvPostCommentsAndName;
      TextView tvPostCommentsAndName = rootView.findViewById(id);
      if (tvPostCommentsAndName == null) {
        break missingId;
      }

      id = R.id.tvPostReply;
      TextView tvPostReply = rootView.findViewById(id);
      if (tvPostReply == null) {
        break missingId;
      }

      id = R.id.tvPostTotalLikes;
      TextView tvPostTotalLikes = rootView.findViewById(id);
      if (tvPostTotalLikes == null) {
        break missingId;
      }

      // The unchecked cast runs after the child checks, so a root of another type still reaches
      // this line and throws ClassCastException.
      return new ItemCommentLikeLayoutBinding((RelativeLayout) rootView, imgActionLike,
          imgActionMore, imgProfilePicture, tvPostCommentDate, tvPostCommentsAndName, tvPostReply,
          tvPostTotalLikes);
    }
    // Maps the failing id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
