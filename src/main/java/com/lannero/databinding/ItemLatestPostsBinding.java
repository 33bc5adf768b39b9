/*
 * Wraps one inflated item_latest_posts layout and exposes its 27 required child views as typed
 * final fields, so callers read them without looking each one up again. Both inflate overloads
 * lead into bind, which is the only caller of the private constructor. bind resolves every ID
 * under the given root and then either builds the instance or throws, naming the first ID it could
 * not find. So any binding that exists holds non-null references to all listed views, and getRoot
 * returns the same LinearLayout that bind received.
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

public final class ItemLatestPostsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Its type is LinearLayout because bind casts the
   * root to that type, so a root of another class fails with a ClassCastException before the
   * constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, from a lookup that bind has
   * already checked for null, so code reading these fields needs no null checks.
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
  public final LinearLayout linearPostHeader;

  @NonNull
  public final LinearLayout morelayout;

  @NonNull
  public final LinearLayout postCommentRLayout;

  /**
   * Typed as the slider widget. If the view carrying this ID were some other class, the typed
   * assignment in bind would throw a ClassCastException rather than reach the null check.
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

  @NonNull
  public final SocialTextView tvPostCaption;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It just stores the
   * references and does no checking of its own.
   */
  private ItemLatestPostsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewContent,
      @NonNull LinearLayout commentLikeLayout, @NonNull ImageView imgActionComment,
      @NonNull ImageView imgActionLike, @NonNull ImageView imgActionShare,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull ImageView imgProfilePicture,
      @NonNull ImageView imgmore, @NonNull LinearLayout linearPostHeader,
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
    this.linearPostHeader = linearPostHeader;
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
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root gets no layout params from a parent and is attached
   * nowhere, so whoever adds it later decides its params.
   */
  @NonNull
  public static ItemLatestPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout params are built for that
   * container. attachToRoot is always false so the inflater returns the item root rather than the
   * parent, which is the view bind needs. When attachment is requested it is done afterwards with
   * addView, so a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ItemLatestPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_latest_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required ID in a fixed order under rootView and stops at the first miss. For
   * example, if the layout lacked imgEdit, the six lookups from cardViewContent to imgDelete would
   * succeed. id would then hold R.id.imgEdit, the null check would leave the block, and the
   * exception would name the imgEdit resource.
   */
  @NonNull
  public static ItemLatestPostsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error code after it. id is set just
    // before each lookup, so after a break it still identifies the view that was absent.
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

      // This ID is required here, while the grid item binding checks the same IDs except this one.
      id = R.id.linearPostHeader;
      LinearLayout linearPostHeader = rootView.findViewById(id);
      if (linearPostHeader == null) {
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

      // Reached only when all 27 lookups returned views. The cast requires the layout's root
      // element to be a LinearLayout.
      return new ItemLatestPostsBinding((LinearLayout) rootView, cardViewContent,
          commentLikeLayout, imgActionComment, imgActionLike, imgActionShare, imgDelete, imgEdit,
          imgProfilePicture, imgmore, linearPostHeader, morelayout, postCommentRLayout, postImage,
          postLikedRLayout, postShareRLayout, readmore, reposttext, roomName, roomsharedlayout,
          roomsharedtext, tvCountComment, tvCountLike, tvCountShare, tvDateLocation, tvJoinNow,
          tvPostCaption, tvPostTitle);
    }
    // Turns the id left by the failed lookup into its full resource name, in package:type/entry
    // form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates to whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
