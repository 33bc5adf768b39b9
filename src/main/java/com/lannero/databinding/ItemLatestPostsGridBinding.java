/*
 * Wraps one inflated item_latest_posts_grid layout and exposes 26 required child views as typed
 * final fields for a caller that fills in a post. It checks the same IDs as the list item binding
 * except linearPostHeader, which it neither looks up nor holds. Both inflate overloads lead into
 * bind, the only caller of the private constructor. bind either returns a fully populated instance
 * or throws, naming the first missing ID, so no instance ever holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.lannero.R;
import com.smarteist.autoimageslider.SliderView;

public final class ItemLatestPostsGridBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a LinearLayout only because bind casts the passed root to that
   * class, which fails for a layout whose root element is something else.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once from a lookup that bind has already checked, so code
   * holding a binding can read them without null checks.
   */
  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final LinearLayout commentLikeLayout;

  @NonNull
  public final ImageView imgActionComment;

  @NonNull
  public final ImageView imgActionLike;

  @NonNull
  public final ImageView imgActionShare;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgmore;

  @NonNull
  public final LinearLayout morelayout;

  @NonNull
  public final LinearLayout postCommentRLayout;

  /**
   * Assigned from a typed lookup, so a view of another class under this ID throws a
   * ClassCastException inside bind instead of reaching the null check.
   */
  @NonNull
  public final SliderView postImage;

  @NonNull
  public final LinearLayout postLikedRLayout;

  @NonNull
  public final LinearLayout postShareRLayout;

  @NonNull
  public final TextView readmore;

  @NonNull
  public final TextView reposttext;

  @NonNull
  public final LinearLayout roomName;

  @NonNull
  public final LinearLayout roomsharedlayout;

  @NonNull
  public final TextView roomsharedtext;

  @NonNull
  public final TextView tvCountComment;

  @NonNull
  public final TextView tvCountLike;

  @NonNull
  public final TextView tvCountShare;

  @NonNull
  public final TextView tvDateLocation;

  @NonNull
  public final TextView tvJoinNow;

  /**
   * The caption uses the social text widget type, so the layout must declare that widget class for
   * this ID or bind fails on the cast.
   */
  @NonNull
  public final SocialTextView tvPostCaption;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * Only bind constructs this class. The constructor stores the given references and validates
   * none of them, relying on bind's checks.
   */
  private ItemLatestPostsGridBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewContent, @NonNull LinearLayout commentLikeLayout,
      @NonNull ImageView imgActionComment, @NonNull ImageView imgActionLike,
      @NonNull ImageView imgActionShare, @NonNull ImageView imgDelete, @NonNull ImageView imgEdit,
      @NonNull ImageView imgProfilePicture, @NonNull ImageView imgmore,
      @NonNull LinearLayout morelayout, @NonNull LinearLayout postCommentRLayout,
      @NonNull SliderView postImage, @NonNull LinearLayout postLikedRLayout,
      @NonNull LinearLayout postShareRLayout, @NonNull TextView readmore,
      @NonNull TextView reposttext, @NonNull LinearLayout roomName,
      @NonNull LinearLayout roomsharedlayout, @NonNull TextView roomsharedtext,
      @NonNull TextView tvCountComment, @NonNull TextView tvCountLike,
      @NonNull TextView tvCountShare, @NonNull TextView tvDateLocation,
      @NonNull TextView tvJoinNow, @NonNull SocialTextView tvPostCaption,
      @NonNull TextView tvPostTitle) {
    this.rootView = rootView;
    this.cardViewContent = cardViewContent;
    this.commentLikeLayout = commentLikeLayout;
    this.imgActionComment = imgActionComment;
    this.imgActionLike = imgActionLike;
    this.imgActionShare = imgActionShare;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgProfilePicture = imgProfilePicture;
    this.imgmore = imgmore;
    this.morelayout = morelayout;
    this.postCommentRLayout = postCommentRLayout;
    this.postImage = postImage;
    this.postLikedRLayout = postLikedRLayout;
    this.postShareRLayout = postShareRLayout;
    this.readmore = readmore;
    this.reposttext = reposttext;
    this.roomName = roomName;
    this.roomsharedlayout = roomsharedlayout;
    this.roomsharedtext = roomsharedtext;
    this.tvCountComment = tvCountComment;
    this.tvCountLike = tvCountLike;
    this.tvCountShare = tvCountShare;
    this.tvDateLocation = tvDateLocation;
    this.tvJoinNow = tvJoinNow;
    this.tvPostCaption = tvPostCaption;
    this.tvPostTitle = tvPostTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout for callers that need layout-specific
   * calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no container, the inflated root has no parent-specific layout params and stays detached
   * until a caller adds it.
   */
  @NonNull
  public static ItemLatestPostsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params, because attachToRoot is passed as false. That
   * keeps the returned view the item root that bind expects, not the parent. A true attachToParent
   * needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ItemLatestPostsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_latest_posts_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing view raises the exception after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves the 26 IDs in declaration order and stops at the first null. For example, if roomName
   * were absent, the seventeen lookups before it would succeed, id would hold R.id.roomName at the
   * break, and the exception would name that resource.
   */
  @NonNull
  public static ItemLatestPostsGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block and goes straight to the exception code. Writing id before
    // every lookup keeps it pointing at the ID that failed.
    missingId: {
      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.commentLikeLayout;
      LinearLayout commentLikeLayout = rootView.findViewById(id);
      if (commentLikeLayout == null) {
        break missingId;
      }

      id = R.id.imgActionComment;
      ImageView imgActionComment = rootView.findViewById(id);
      if (imgActionComment == null) {
        break missingId;
      }

      id = R.id.imgActionLike;
      ImageView imgActionLike = rootView.findViewById(id);
      if (imgActionLike == null) {
        break missingId;
      }

      id = R.id.imgActionShare;
      ImageView imgActionShare = rootView.findViewById(id);
      if (imgActionShare == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgmore;
      ImageView imgmore = rootView.findViewById(id);
      if (imgmore == null) {
        break missingId;
      }

      id = R.id.morelayout;
      LinearLayout morelayout = rootView.findViewById(id);
      if (morelayout == null) {
        break missingId;
      }

      id = R.id.postCommentRLayout;
      LinearLayout postCommentRLayout = rootView.findViewById(id);
      if (postCommentRLayout == null) {
        break missingId;
      }

      id = R.id.postImage;
      SliderView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postLikedRLayout;
      LinearLayout postLikedRLayout = rootView.findViewById(id);
      if (postLikedRLayout == null) {
        break missingId;
      }

      id = R.id.postShareRLayout;
      LinearLayout postShareRLayout = rootView.findViewById(id);
      if (postShareRLayout == null) {
        break missingId;
      }

      id = R.id.readmore;
      TextView readmore = rootView.findViewById(id);
      if (readmore == null) {
        break missingId;
      }

      id = R.id.reposttext;
      TextView reposttext = rootView.findViewById(id);
      if (reposttext == null) {
        break missingId;
      }

      id = R.id.roomName;
      LinearLayout roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.roomsharedlayout;
      LinearLayout roomsharedlayout = rootView.findViewById(id);
      if (roomsharedlayout == null) {
        break missingId;
      }

      id = R.id.roomsharedtext;
      TextView roomsharedtext = rootView.findViewById(id);
      if (roomsharedtext == null) {
        break missingId;
      }

      id = R.id.tvCountComment;
      TextView tvCountComment = rootView.findViewById(id);
      if (tvCountComment == null) {
        break missingId;
      }

      id = R.id.tvCountLike;
      TextView tvCountLike = rootView.findViewById(id);
      if (tvCountLike == null) {
        break missingId;
      }

      id = R.id.tvCountShare;
      TextView tvCountShare = rootView.findViewById(id);
      if (tvCountShare == null) {
        break missingId;
      }

      id = R.id.tvDateLocation;
      TextView tvDateLocation = rootView.findViewById(id);
      if (tvDateLocation == null) {
        break missingId;
      }

      id = R.id.tvJoinNow;
      TextView tvJoinNow = rootView.findViewById(id);
      if (tvJoinNow == null) {
        break missingId;
      }

      id = R.id.tvPostCaption;
      SocialTextView tvPostCaption = rootView.findViewById(id);
      if (tvPostCaption == null) {
        break missingId;
      }

      id = R.id.tvPostTitle;
      TextView tvPostTitle = rootView.findViewById(id);
      if (tvPostTitle == null) {
        break missingId;
      }

      // Runs only after all 26 views were found. The cast assumes the root element is a
      // LinearLayout.
      return new ItemLatestPostsGridBinding((LinearLayout) rootView, cardViewContent,
          commentLikeLayout, imgActionComment, imgActionLike, imgActionShare, imgDelete, imgEdit,
          imgProfilePicture, imgmore, morelayout, postCommentRLayout, postImage, postLikedRLayout,
          postShareRLayout, readmore, reposttext, roomName, roomsharedlayout, roomsharedtext,
          tvCountComment, tvCountLike, tvCountShare, tvDateLocation, tvJoinNow, tvPostCaption,
          tvPostTitle);
    }
    // Converts the failing id into its package:type/entry resource name so the error shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught in this class and reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
