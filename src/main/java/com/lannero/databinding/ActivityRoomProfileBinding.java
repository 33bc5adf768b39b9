/*
 * Holds typed references to the room profile screen's views so callers can use fields instead of
 * repeated lookups. There are two ways in: inflate expands R.layout.activity_room_profile and
 * passes the new root to bind, or a caller that already has the inflated root calls bind directly.
 * bind looks up each required id under that root and stops at the first one it cannot find. If all
 * are found, it passes every view to the private constructor, which only stores them. After that
 * the object is read-only, and getRoot hands the root back so an activity or parent can display
 * it.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once, so a binding always points at one fixed view tree and never swaps views later.
 */
public final class ActivityRoomProfileBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A layout whose top
   * element is some other class makes bind fail with ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardViewGrid;

  @NonNull
  public final CardView cardViewList;

  @NonNull
  public final CardView cardViewWhatsNewHere;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final ImageView gridButtonImage;

  /**
   * Guidelines are looked up and null-checked like the other views, so removing one from the
   * layout makes bind throw even if no screen code reads the field.
   */
  @NonNull
  public final Guideline guidelineThirty;

  @NonNull
  public final Guideline guidelineTwenty;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgImageContent;

  @NonNull
  public final ImageView imgImageContentCenter;

  @NonNull
  public final RelativeLayout imgImageContentRLayout;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgmore;

  @NonNull
  public final RelativeLayout joinedMediaRLayout;

  @NonNull
  public final LinearLayout joinedRoomLayout;

  @NonNull
  public final LinearLayout layoutGrid;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView listButtonImage;

  @NonNull
  public final RecyclerView listLatestPosts;

  @NonNull
  public final RelativeLayout liveLl1;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noPosts;

  /**
   * Declared as plain View, and bind stores whatever view carries this id without a cast. Its
   * element type can therefore change in the layout without breaking bind, but callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View notificationBell;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView roomDescription;

  @NonNull
  public final TextView totalJoined;

  @NonNull
  public final TextView totalMedia;

  @NonNull
  public final LinearLayout totalMediaLayout;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final TextView tvJoinednow;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout whatsNewHereLayout;

  /**
   * Takes the root followed by the views in the same order bind finds them. It performs no checks
   * of its own and relies on bind having already rejected any null lookup.
   */
  private ActivityRoomProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPublish, @NonNull CardView cardView1, @NonNull CardView cardViewGrid,
      @NonNull CardView cardViewList, @NonNull CardView cardViewWhatsNewHere,
      @NonNull ConstraintLayout constraintActionbar, @NonNull TextView createdAt,
      @NonNull ImageView gridButtonImage, @NonNull Guideline guidelineThirty,
      @NonNull Guideline guidelineTwenty, @NonNull ImageView img1, @NonNull ImageView imgBack,
      @NonNull ImageView imgEdit, @NonNull ImageView imgImageContent,
      @NonNull ImageView imgImageContentCenter, @NonNull RelativeLayout imgImageContentRLayout,
      @NonNull ImageView imgProfilePicture, @NonNull ImageView imgShare, @NonNull ImageView imgmore,
      @NonNull RelativeLayout joinedMediaRLayout, @NonNull LinearLayout joinedRoomLayout,
      @NonNull LinearLayout layoutGrid, @NonNull LinearLayout linearLayout1,
      @NonNull ImageView listButtonImage, @NonNull RecyclerView listLatestPosts,
      @NonNull RelativeLayout liveLl1, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noPosts, @NonNull View notificationBell,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView roomDescription,
      @NonNull TextView totalJoined, @NonNull TextView totalMedia,
      @NonNull LinearLayout totalMediaLayout, @NonNull TextView tvAppTitle,
      @NonNull TextView tvJoined, @NonNull TextView tvJoinednow, @NonNull TextView tvRoomTitle,
      @NonNull TextView userName, @NonNull LinearLayout whatsNewHereLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPublish = btnPublish;
    this.cardView1 = cardView1;
    this.cardViewGrid = cardViewGrid;
    this.cardViewList = cardViewList;
    this.cardViewWhatsNewHere = cardViewWhatsNewHere;
    this.constraintActionbar = constraintActionbar;
    this.createdAt = createdAt;
    this.gridButtonImage = gridButtonImage;
    this.guidelineThirty = guidelineThirty;
    this.guidelineTwenty = guidelineTwenty;
    this.img1 = img1;
    this.imgBack = imgBack;
    this.imgEdit = imgEdit;
    this.imgImageContent = imgImageContent;
    this.imgImageContentCenter = imgImageContentCenter;
    this.imgImageContentRLayout = imgImageContentRLayout;
    this.imgProfilePicture = imgProfilePicture;
    this.imgShare = imgShare;
    this.imgmore = imgmore;
    this.joinedMediaRLayout = joinedMediaRLayout;
    this.joinedRoomLayout = joinedRoomLayout;
    this.layoutGrid = layoutGrid;
    this.linearLayout1 = linearLayout1;
    this.listButtonImage = listButtonImage;
    this.listLatestPosts = listLatestPosts;
    this.liveLl1 = liveLl1;
    this.nestedScrollView = nestedScrollView;
    this.noPosts = noPosts;
    this.notificationBell = notificationBell;
    this.relativeLayout1 = relativeLayout1;
    this.roomDescription = roomDescription;
    this.totalJoined = totalJoined;
    this.totalMedia = totalMedia;
    this.totalMediaLayout = totalMediaLayout;
    this.tvAppTitle = tvAppTitle;
    this.tvJoined = tvJoined;
    this.tvJoinednow = tvJoinednow;
    this.tvRoomTitle = tvRoomTitle;
    this.userName = userName;
    this.whatsNewHereLayout = whatsNewHereLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was given to bind, narrowed from ViewBinding's View to
    // ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityRoomProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its layout_ attributes until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type from the
    // root's layout_ attributes. attachToRoot stays false so the returned view is the layout's own
    // root rather than the parent, which keeps bind's root cast valid.
    View root = inflater.inflate(R.layout.activity_room_profile, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true the parent must be
    // non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree already contains these ids, without inflating anything itself.
   */
  @NonNull
  public static ActivityRoomProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error path can name it.
    int id;
    // The labeled block acts as a forward jump: a null lookup breaks out, skipping every later
    // lookup and the return, and control falls through to the throw below. The label and the later
    // String can both be called missingId because Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in a fixed order, and only the first absent id is reported. For example, if
      // cardViewList were missing, the btnCancel, btnPublish, cardView_1 and cardViewGrid lookups
      // succeed, the fifth returns null, and id is left as R.id.cardViewList.
      id = R.id.btnCancel;
      // findViewById searches the root and its descendants. If a view carries the id but is of a
      // different class, the cast throws ClassCastException instead of taking the missing-view
      // path.
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      Button btnPublish = (Button) rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cardView_1;
      CardView cardView1 = (CardView) rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardViewGrid;
      CardView cardViewGrid = (CardView) rootView.findViewById(id);
      if (cardViewGrid == null) {
        break missingId;
      }

      id = R.id.cardViewList;
      CardView cardViewList = (CardView) rootView.findViewById(id);
      if (cardViewList == null) {
        break missingId;
      }

      id = R.id.cardView_whatsNewHere;
      CardView cardViewWhatsNewHere = (CardView) rootView.findViewById(id);
      if (cardViewWhatsNewHere == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = (ConstraintLayout) rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = (TextView) rootView.findViewById(id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.gridButtonImage;
      ImageView gridButtonImage = (ImageView) rootView.findViewById(id);
      if (gridButtonImage == null) {
        break missingId;
      }

      id = R.id.guidelineThirty;
      Guideline guidelineThirty = (Guideline) rootView.findViewById(id);
      if (guidelineThirty == null) {
        break missingId;
      }

      id = R.id.guidelineTwenty;
      Guideline guidelineTwenty = (Guideline) rootView.findViewById(id);
      if (guidelineTwenty == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = (ImageView) rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgImageContent;
      ImageView imgImageContent = (ImageView) rootView.findViewById(id);
      if (imgImageContent == null) {
        break missingId;
      }

      id = R.id.imgImageContentCenter;
      ImageView imgImageContentCenter = (ImageView) rootView.findViewById(id);
      if (imgImageContentCenter == null) {
        break missingId;
      }

      id = R.id.imgImageContentRLayout;
      RelativeLayout imgImageContentRLayout = (RelativeLayout) rootView.findViewById(id);
      if (imgImageContentRLayout == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = (ImageView) rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = (ImageView) rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgmore;
      ImageView imgmore = (ImageView) rootView.findViewById(id);
      if (imgmore == null) {
        break missingId;
      }

      id = R.id.joined_Media_RLayout;
      RelativeLayout joinedMediaRLayout = (RelativeLayout) rootView.findViewById(id);
      if (joinedMediaRLayout == null) {
        break missingId;
      }

      id = R.id.joinedRoomLayout;
      LinearLayout joinedRoomLayout = (LinearLayout) rootView.findViewById(id);
      if (joinedRoomLayout == null) {
        break missingId;
      }

      id = R.id.layout_Grid;
      LinearLayout layoutGrid = (LinearLayout) rootView.findViewById(id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.linearLayout_1;
      LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listButtonImage;
      ImageView listButtonImage = (ImageView) rootView.findViewById(id);
      if (listButtonImage == null) {
        break missingId;
      }

      id = R.id.listLatestPosts;
      RecyclerView listLatestPosts = (RecyclerView) rootView.findViewById(id);
      if (listLatestPosts == null) {
        break missingId;
      }

      id = R.id.live_ll1;
      RelativeLayout liveLl1 = (RelativeLayout) rootView.findViewById(id);
      if (liveLl1 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_posts;
      TextView noPosts = (TextView) rootView.findViewById(id);
      if (noPosts == null) {
        break missingId;
      }

      id = R.id.notification_bell;
      View notificationBell = rootView.findViewById(id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.relativeLayout_1;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.roomDescription;
      TextView roomDescription = (TextView) rootView.findViewById(id);
      if (roomDescription == null) {
        break missingId;
      }

      id = R.id.totalJoined;
      TextView totalJoined = (TextView) rootView.findViewById(id);
      if (totalJoined == null) {
        break missingId;
      }

      id = R.id.totalMedia;
      TextView totalMedia = (TextView) rootView.findViewById(id);
      if (totalMedia == null) {
        break missingId;
      }

      id = R.id.totalMediaLayout;
      LinearLayout totalMediaLayout = (LinearLayout) rootView.findViewById(id);
      if (totalMediaLayout == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = (TextView) rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvJoined;
      TextView tvJoined = (TextView) rootView.findViewById(id);
      if (tvJoined == null) {
        break missingId;
      }

      id = R.id.tvJoinednow;
      TextView tvJoinednow = (TextView) rootView.findViewById(id);
      if (tvJoinednow == null) {
        break missingId;
      }

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = (TextView) rootView.findViewById(id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.whatsNewHereLayout;
      LinearLayout whatsNewHereLayout = (LinearLayout) rootView.findViewById(id);
      if (whatsNewHereLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each constructor argument meets
      // its @NonNull contract. The root is cast here, after all lookups.
      return new ActivityRoomProfileBinding((ConstraintLayout) rootView, btnCancel, btnPublish,
          cardView1, cardViewGrid, cardViewList, cardViewWhatsNewHere, constraintActionbar,
          createdAt, gridButtonImage, guidelineThirty, guidelineTwenty, img1, imgBack, imgEdit,
          imgImageContent, imgImageContentCenter, imgImageContentRLayout, imgProfilePicture, imgShare,
          imgmore, joinedMediaRLayout, joinedRoomLayout, layoutGrid, linearLayout1, listButtonImage,
          listLatestPosts, liveLl1, nestedScrollView, noPosts, notificationBell, relativeLayout1,
          roomDescription, totalJoined, totalMedia, totalMediaLayout, tvAppTitle, tvJoined,
          tvJoinednow, tvRoomTitle, userName, whatsNewHereLayout);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with an absent view. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
