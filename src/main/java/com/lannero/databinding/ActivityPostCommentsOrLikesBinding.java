/*
 * Holds one typed reference to each required view of R.layout.activity_post_comments_or_likes, so
 * callers can skip repeated lookups. Both inflate overloads lead into bind, which looks up every
 * id under the root in a fixed order. If an id is absent, bind throws a NullPointerException
 * naming the first one missing; otherwise it passes every reference to the private constructor.
 * The root must be a RelativeLayout, and that same object is exposed both by getRoot and by the
 * rootViewChat field. All fields are final, so a binding never changes after bind returns.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.lannero.R;
import com.lannero.helpers.MenuEditText;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityPostCommentsOrLikesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GoToRoomProfile;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CardView cardViewContent;

  /**
   * Bound from the layout id comment_container. Several other fields also come from underscored
   * ids: constraintLayout from constraint_layout, messageLayout from message_layout, scrollView
   * from scroll_view and view1 from view_1. Search the layout by those ids, not by the field
   * names.
   */
  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final LinearLayout commentLikeLayout;

  /**
   * Declared as MenuEditText, so the element with id commentText must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MenuEditText commentText;

  @NonNull
  public final RecyclerView commentsRecyclerview;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  /**
   * Held as a LinearLayout, so the element with id constraint_layout must be a LinearLayout or a
   * subclass, or bind fails on the assignment.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final ImageView imgActionComment;

  @NonNull
  public final ImageView imgActionLike;

  @NonNull
  public final ImageView imgActionShare;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgmore;

  @NonNull
  public final LinearLayout linearPostHeader;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout postCommentRLayout;

  @NonNull
  public final SliderView postImage;

  @NonNull
  public final LinearLayout postLikedRLayout;

  @NonNull
  public final LinearLayout postShareRLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same
   * RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootViewChat;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvCountComment;

  @NonNull
  public final TextView tvCountLike;

  @NonNull
  public final TextView tvCountShare;

  @NonNull
  public final TextView tvDateLocation;

  @NonNull
  public final SocialTextView tvPostCaption;

  /**
   * Held as a LinearLayout, so the element with id tvPostReply must be a LinearLayout or a
   * subclass, not a TextView.
   */
  @NonNull
  public final LinearLayout tvPostReply;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * Typed as plain View, so any view class placed under id view_1 satisfies bind.
   */
  @NonNull
  public final View view1;

  private ActivityPostCommentsOrLikesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GoToRoomProfile, @NonNull LinearLayout actionLayout,
      @NonNull Button btnCancel, @NonNull Button btnPublish, @NonNull CardView cardViewContent,
      @NonNull FrameLayout commentContainer, @NonNull LinearLayout commentLikeLayout,
      @NonNull MenuEditText commentText, @NonNull RecyclerView commentsRecyclerview,
      @NonNull ConstraintLayout constraintActionbar, @NonNull LinearLayout constraintLayout,
      @NonNull ImageView emojiImg, @NonNull ImageView imgActionComment,
      @NonNull ImageView imgActionLike, @NonNull ImageView imgActionShare,
      @NonNull ImageView imgBack, @NonNull ImageView imgProfilePicture, @NonNull ImageView imgmore,
      @NonNull LinearLayout linearPostHeader, @NonNull LinearLayout messageLayout,
      @NonNull LinearLayout postCommentRLayout, @NonNull SliderView postImage,
      @NonNull LinearLayout postLikedRLayout, @NonNull LinearLayout postShareRLayout,
      @NonNull RelativeLayout rootViewChat, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvAppTitle,
      @NonNull TextView tvCountComment, @NonNull TextView tvCountLike, @NonNull TextView tvCountShare,
      @NonNull TextView tvDateLocation, @NonNull SocialTextView tvPostCaption,
      @NonNull LinearLayout tvPostReply, @NonNull TextView tvPostTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.GoToRoomProfile = GoToRoomProfile;
    this.actionLayout = actionLayout;
    this.btnCancel = btnCancel;
    this.btnPublish = btnPublish;
    this.cardViewContent = cardViewContent;
    this.commentContainer = commentContainer;
    this.commentLikeLayout = commentLikeLayout;
    this.commentText = commentText;
    this.commentsRecyclerview = commentsRecyclerview;
    this.constraintActionbar = constraintActionbar;
    this.constraintLayout = constraintLayout;
    this.emojiImg = emojiImg;
    this.imgActionComment = imgActionComment;
    this.imgActionLike = imgActionLike;
    this.imgActionShare = imgActionShare;
    this.imgBack = imgBack;
    this.imgProfilePicture = imgProfilePicture;
    this.imgmore = imgmore;
    this.linearPostHeader = linearPostHeader;
    this.messageLayout = messageLayout;
    this.postCommentRLayout = postCommentRLayout;
    this.postImage = postImage;
    this.postLikedRLayout = postLikedRLayout;
    this.postShareRLayout = postShareRLayout;
    this.rootViewChat = rootViewChat;
    this.scrollView = scrollView;
    this.swipeContainer = swipeContainer;
    this.tvAppTitle = tvAppTitle;
    this.tvCountComment = tvCountComment;
    this.tvCountLike = tvCountLike;
    this.tvCountShare = tvCountShare;
    this.tvDateLocation = tvDateLocation;
    this.tvPostCaption = tvPostCaption;
    this.tvPostReply = tvPostReply;
    this.tvPostTitle = tvPostTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, already cast to RelativeLayout; it is the top of the bound
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityPostCommentsOrLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element have no container to
    // resolve against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCommentsOrLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout's own root rather than the
    // parent, which bind needs. A non-null parent still supplies the layout params, and attachment
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_post_comments_or_likes, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws only after root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. rootView itself must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityPostCommentsOrLikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with break. The
    // block can only be left normally through its final return, so the code after it runs only on
    // a missing view.
    missingId: {
      id = R.id.GoToRoomProfile;
      // findViewById checks rootView and then its descendants; if an id appears more than once,
      // the first match found is used.
      LinearLayout GoToRoomProfile = rootView.findViewById(R.id.GoToRoomProfile);
      if (GoToRoomProfile == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(R.id.actionLayout);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = rootView.findViewById(R.id.btnPublish);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(R.id.cardViewContent);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.comment_container;
      FrameLayout commentContainer = rootView.findViewById(R.id.comment_container);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentLikeLayout;
      LinearLayout commentLikeLayout = rootView.findViewById(R.id.commentLikeLayout);
      if (commentLikeLayout == null) {
        break missingId;
      }

      id = R.id.commentText;
      MenuEditText commentText = rootView.findViewById(R.id.commentText);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerview;
      RecyclerView commentsRecyclerview = rootView.findViewById(R.id.commentsRecyclerview);
      if (commentsRecyclerview == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(R.id.constraintActionbar);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      LinearLayout constraintLayout = rootView.findViewById(R.id.constraint_layout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      ImageView emojiImg = rootView.findViewById(R.id.emojiImg);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.imgActionComment;
      ImageView imgActionComment = rootView.findViewById(R.id.imgActionComment);
      if (imgActionComment == null) {
        break missingId;
      }

      id = R.id.imgActionLike;
      ImageView imgActionLike = rootView.findViewById(R.id.imgActionLike);
      if (imgActionLike == null) {
        break missingId;
      }

      id = R.id.imgActionShare;
      ImageView imgActionShare = rootView.findViewById(R.id.imgActionShare);
      if (imgActionShare == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(R.id.imgProfilePicture);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgmore;
      ImageView imgmore = rootView.findViewById(R.id.imgmore);
      if (imgmore == null) {
        break missingId;
      }

      id = R.id.linearPostHeader;
      LinearLayout linearPostHeader = rootView.findViewById(R.id.linearPostHeader);
      if (linearPostHeader == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(R.id.message_layout);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.postCommentRLayout;
      LinearLayout postCommentRLayout = rootView.findViewById(R.id.postCommentRLayout);
      if (postCommentRLayout == null) {
        break missingId;
      }

      id = R.id.postImage;
      SliderView postImage = rootView.findViewById(R.id.postImage);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.postLikedRLayout;
      LinearLayout postLikedRLayout = rootView.findViewById(R.id.postLikedRLayout);
      if (postLikedRLayout == null) {
        break missingId;
      }

      id = R.id.postShareRLayout;
      LinearLayout postShareRLayout = rootView.findViewById(R.id.postShareRLayout);
      if (postShareRLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast. A root that is not a
      // RelativeLayout throws ClassCastException at this point, after the 24 lookups above have
      // passed, instead of taking the NullPointerException path.
      RelativeLayout rootViewChat = (RelativeLayout) rootView;

      // id must be reassigned before every lookup. Without this line, a missing scroll_view would
      // be reported under the previous id, postShareRLayout.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipeContainer);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(R.id.tvAppTitle);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvCountComment;
      TextView tvCountComment = rootView.findViewById(R.id.tvCountComment);
      if (tvCountComment == null) {
        break missingId;
      }

      id = R.id.tvCountLike;
      TextView tvCountLike = rootView.findViewById(R.id.tvCountLike);
      if (tvCountLike == null) {
        break missingId;
      }

      id = R.id.tvCountShare;
      TextView tvCountShare = rootView.findViewById(R.id.tvCountShare);
      if (tvCountShare == null) {
        break missingId;
      }

      id = R.id.tvDateLocation;
      TextView tvDateLocation = rootView.findViewById(R.id.tvDateLocation);
      if (tvDateLocation == null) {
        break missingId;
      }

      id = R.id.tvPostCaption;
      SocialTextView tvPostCaption = rootView.findViewById(R.id.tvPostCaption);
      if (tvPostCaption == null) {
        break missingId;
      }

      id = R.id.tvPostReply;
      LinearLayout tvPostReply = rootView.findViewById(R.id.tvPostReply);
      if (tvPostReply == null) {
        break missingId;
      }

      id = R.id.tvPostTitle;
      TextView tvPostTitle = rootView.findViewById(R.id.tvPostTitle);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all 35 lookups found a view. The root is cast again for the rootView
      // parameter, so both root fields hold the same object.
      return new ActivityPostCommentsOrLikesBinding((RelativeLayout) rootView, GoToRoomProfile,
          actionLayout, btnCancel, btnPublish, cardViewContent, commentContainer, commentLikeLayout,
          commentText, commentsRecyclerview, constraintActionbar, constraintLayout, emojiImg,
          imgActionComment, imgActionLike, imgActionShare, imgBack, imgProfilePicture, imgmore,
          linearPostHeader, messageLayout, postCommentRLayout, postImage, postLikedRLayout,
          postShareRLayout, rootViewChat, scrollView, swipeContainer, tvAppTitle, tvCountComment,
          tvCountLike, tvCountShare, tvDateLocation, tvPostCaption, tvPostReply, tvPostTitle,
          view1);
    }
    // id still holds the value set just before the lookup that returned null, and the lookups
    // after it never ran. For example, if btnCancel is missing, the message ends with the full
    // resource name in package:id/btnCancel form rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
