/*
 * Binds the views of the layout_create_social_room layout to typed, non-null fields, so callers
 * can reach each button, text field, image and container without their own lookups. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up every required ID, wraps
 * the included call banner in its own binding, and passes everything to the private constructor. A
 * missing view makes bind throw instead of returning a partial object, so an existing binding
 * always has every field set. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and as the public rootLayout field.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class LayoutCreateSocialRoomBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and returned by getRoot, and it is the same
   * object that bind also stores in the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPreview;

  /**
   * Binding for the included call banner rather than a raw view. bind creates it from the view
   * found under R.id.call_banner, so the banner's own child views are reached through this object.
   */
  @NonNull
  public final ActiveCallBannerBinding callBanner;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final EditText edtPostDescription;

  @NonNull
  public final EditText edtRoomDescription;

  @NonNull
  public final EditText edtSocialRoomName;

  /**
   * The three guidelines are ConstraintLayout helpers that position other children. They are still
   * required, so removing one from the XML makes bind fail even if no code reads the field.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineThirty;

  @NonNull
  public final Guideline guidelineTwenty;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgImageContent;

  @NonNull
  public final ImageView imgImageContentCenter;

  @NonNull
  public final RelativeLayout imgImageContentRLayout;

  @NonNull
  public final ImageView imgPostCamera;

  @NonNull
  public final ImageView imgPostCameraCenter;

  @NonNull
  public final RelativeLayout imgPostCameraRLayout;

  @NonNull
  public final ImageView imgPostImage;

  @NonNull
  public final ImageView imgPostImageCenter;

  @NonNull
  public final RelativeLayout imgPostPostRLayout;

  @NonNull
  public final ImageView imgPostVideo;

  @NonNull
  public final ImageView imgPostVideoCenter;

  @NonNull
  public final RelativeLayout imgPostVideoRLayout;

  @NonNull
  public final ImageView imgVideoContent;

  @NonNull
  public final ImageView imgVideoContentCenter;

  @NonNull
  public final RelativeLayout imgVideoContentRLayout;

  @NonNull
  public final SwitchCompat invisibleToPublicSwitch;

  @NonNull
  public final LinearLayout linearHeaderLayout;

  @NonNull
  public final LinearLayout linearPostAttachmentContainer;

  @NonNull
  public final RelativeLayout multiImagePicLayout;

  @NonNull
  public final LinearLayout postLinearLayout;

  @NonNull
  public final LinearLayout privateRoomLayout;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it always equals
   * getRoot() and needs no android:id of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textMaxPicture;

  @NonNull
  public final TextView totalImagesTxt;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvCreatePostLabel;

  @NonNull
  public final TextView tvCreateRoomLabel;

  @NonNull
  public final TextView tvInvisibleToPublic;

  private LayoutCreateSocialRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnOk, @NonNull Button btnPreview, @NonNull ActiveCallBannerBinding callBanner,
      @NonNull ConstraintLayout constraintActionbar, @NonNull EditText edtPostDescription,
      @NonNull EditText edtRoomDescription, @NonNull EditText edtSocialRoomName,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineThirty,
      @NonNull Guideline guidelineTwenty, @NonNull ImageView imgBack,
      @NonNull ImageView imgImageContent, @NonNull ImageView imgImageContentCenter,
      @NonNull RelativeLayout imgImageContentRLayout, @NonNull ImageView imgPostCamera,
      @NonNull ImageView imgPostCameraCenter, @NonNull RelativeLayout imgPostCameraRLayout,
      @NonNull ImageView imgPostImage, @NonNull ImageView imgPostImageCenter,
      @NonNull RelativeLayout imgPostPostRLayout, @NonNull ImageView imgPostVideo,
      @NonNull ImageView imgPostVideoCenter, @NonNull RelativeLayout imgPostVideoRLayout,
      @NonNull ImageView imgVideoContent, @NonNull ImageView imgVideoContentCenter,
      @NonNull RelativeLayout imgVideoContentRLayout,
      @NonNull SwitchCompat invisibleToPublicSwitch, @NonNull LinearLayout linearHeaderLayout,
      @NonNull LinearLayout linearPostAttachmentContainer,
      @NonNull RelativeLayout multiImagePicLayout, @NonNull LinearLayout postLinearLayout,
      @NonNull LinearLayout privateRoomLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textMaxPicture, @NonNull TextView totalImagesTxt,
      @NonNull TextView tvAppTitle, @NonNull TextView tvCreatePostLabel,
      @NonNull TextView tvCreateRoomLabel, @NonNull TextView tvInvisibleToPublic) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnOk = btnOk;
    this.btnPreview = btnPreview;
    this.callBanner = callBanner;
    this.constraintActionbar = constraintActionbar;
    this.edtPostDescription = edtPostDescription;
    this.edtRoomDescription = edtRoomDescription;
    this.edtSocialRoomName = edtSocialRoomName;
    this.guidelineCenter = guidelineCenter;
    this.guidelineThirty = guidelineThirty;
    this.guidelineTwenty = guidelineTwenty;
    this.imgBack = imgBack;
    this.imgImageContent = imgImageContent;
    this.imgImageContentCenter = imgImageContentCenter;
    this.imgImageContentRLayout = imgImageContentRLayout;
    this.imgPostCamera = imgPostCamera;
    this.imgPostCameraCenter = imgPostCameraCenter;
    this.imgPostCameraRLayout = imgPostCameraRLayout;
    this.imgPostImage = imgPostImage;
    this.imgPostImageCenter = imgPostImageCenter;
    this.imgPostPostRLayout = imgPostPostRLayout;
    this.imgPostVideo = imgPostVideo;
    this.imgPostVideoCenter = imgPostVideoCenter;
    this.imgPostVideoRLayout = imgPostVideoRLayout;
    this.imgVideoContent = imgVideoContent;
    this.imgVideoContentCenter = imgVideoContentCenter;
    this.imgVideoContentRLayout = imgVideoContentRLayout;
    this.invisibleToPublicSwitch = invisibleToPublicSwitch;
    this.linearHeaderLayout = linearHeaderLayout;
    this.linearPostAttachmentContainer = linearPostAttachmentContainer;
    this.multiImagePicLayout = multiImagePicLayout;
    this.postLinearLayout = postLinearLayout;
    this.privateRoomLayout = privateRoomLayout;
    this.rootLayout = rootLayout;
    this.textMaxPicture = textMaxPicture;
    this.totalImagesTxt = totalImagesTxt;
    this.tvAppTitle = tvAppTitle;
    this.tvCreatePostLabel = tvCreatePostLabel;
    this.tvCreateRoomLabel = tvCreateRoomLabel;
    this.tvInvisibleToPublic = tvInvisibleToPublic;
  }

  /**
   * Returns the root that was passed to bind. This is the view to attach or display, since every
   * bound field is either a descendant of it or the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutCreateSocialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateSocialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root.
    // attachToRoot is always false here and attaching is done by hand below, because
    // LayoutInflater.inflate returns the parent rather than the inflated root when it attaches,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.layout_create_social_room, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any root of this layout, whether freshly inflated or already shown. It performs one
   * findViewById per field, and each call searches the root and all of its descendants.
   */
  @NonNull
  public static LayoutCreateSocialRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its ID can be reported.
    int id;
    // The block either returns a finished binding or falls through to the throw after it. id
    // always holds the last ID tried, which is why it is assigned before each lookup rather than
    // passed inline.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        // Leaving the block skips the constructor call entirely, so no partly filled binding can
        // escape.
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      // The banner is looked up as a plain View because it comes from an included layout. Its
      // nested binding is made only after the null check, so the nested bind never receives null.
      id = R.id.call_banner;
      View callBanner = rootView.findViewById(id);
      if (callBanner == null) {
        break missingId;
      }
      // If ActiveCallBannerBinding.bind throws, that exception propagates out of this method
      // unchanged, since nothing here catches it and the missingId path is not taken.
      ActiveCallBannerBinding binding_callBanner = ActiveCallBannerBinding.bind(callBanner);

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.edtPostDescription;
      EditText edtPostDescription = rootView.findViewById(id);
      if (edtPostDescription == null) {
        break missingId;
      }

      id = R.id.edtRoomDescription;
      EditText edtRoomDescription = rootView.findViewById(id);
      if (edtRoomDescription == null) {
        break missingId;
      }

      id = R.id.edtSocialRoomName;
      EditText edtSocialRoomName = rootView.findViewById(id);
      if (edtSocialRoomName == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineThirty;
      Guideline guidelineThirty = rootView.findViewById(id);
      if (guidelineThirty == null) {
        break missingId;
      }

      id = R.id.guidelineTwenty;
      Guideline guidelineTwenty = rootView.findViewById(id);
      if (guidelineTwenty == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgImageContent;
      ImageView imgImageContent = rootView.findViewById(id);
      if (imgImageContent == null) {
        break missingId;
      }

      id = R.id.imgImageContentCenter;
      ImageView imgImageContentCenter = rootView.findViewById(id);
      if (imgImageContentCenter == null) {
        break missingId;
      }

      id = R.id.imgImageContentRLayout;
      RelativeLayout imgImageContentRLayout = rootView.findViewById(id);
      if (imgImageContentRLayout == null) {
        break missingId;
      }

      id = R.id.imgPostCamera;
      ImageView imgPostCamera = rootView.findViewById(id);
      if (imgPostCamera == null) {
        break missingId;
      }

      id = R.id.imgPostCameraCenter;
      ImageView imgPostCameraCenter = rootView.findViewById(id);
      if (imgPostCameraCenter == null) {
        break missingId;
      }

      id = R.id.imgPostCameraRLayout;
      RelativeLayout imgPostCameraRLayout = rootView.findViewById(id);
      if (imgPostCameraRLayout == null) {
        break missingId;
      }

      id = R.id.imgPostImage;
      ImageView imgPostImage = rootView.findViewById(id);
      if (imgPostImage == null) {
        break missingId;
      }

      id = R.id.imgPostImageCenter;
      ImageView imgPostImageCenter = rootView.findViewById(id);
      if (imgPostImageCenter == null) {
        break missingId;
      }

      id = R.id.imgPostPostRLayout;
      RelativeLayout imgPostPostRLayout = rootView.findViewById(id);
      if (imgPostPostRLayout == null) {
        break missingId;
      }

      id = R.id.imgPostVideo;
      ImageView imgPostVideo = rootView.findViewById(id);
      if (imgPostVideo == null) {
        break missingId;
      }

      id = R.id.imgPostVideoCenter;
      ImageView imgPostVideoCenter = rootView.findViewById(id);
      if (imgPostVideoCenter == null) {
        break missingId;
      }

      id = R.id.imgPostVideoRLayout;
      RelativeLayout imgPostVideoRLayout = rootView.findViewById(id);
      if (imgPostVideoRLayout == null) {
        break missingId;
      }

      id = R.id.imgVideoContent;
      ImageView imgVideoContent = rootView.findViewById(id);
      if (imgVideoContent == null) {
        break missingId;
      }

      id = R.id.imgVideoContentCenter;
      ImageView imgVideoContentCenter = rootView.findViewById(id);
      if (imgVideoContentCenter == null) {
        break missingId;
      }

      id = R.id.imgVideoContentRLayout;
      RelativeLayout imgVideoContentRLayout = rootView.findViewById(id);
      if (imgVideoContentRLayout == null) {
        break missingId;
      }

      id = R.id.invisibleToPublicSwitch;
      SwitchCompat invisibleToPublicSwitch = rootView.findViewById(id);
      if (invisibleToPublicSwitch == null) {
        break missingId;
      }

      id = R.id.linearHeaderLayout;
      LinearLayout linearHeaderLayout = rootView.findViewById(id);
      if (linearHeaderLayout == null) {
        break missingId;
      }

      id = R.id.linearPostAttachmentContainer;
      LinearLayout linearPostAttachmentContainer = rootView.findViewById(id);
      if (linearPostAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.multiImagePicLayout;
      RelativeLayout multiImagePicLayout = rootView.findViewById(id);
      if (multiImagePicLayout == null) {
        break missingId;
      }

      id = R.id.postLinearLayout;
      LinearLayout postLinearLayout = rootView.findViewById(id);
      if (postLinearLayout == null) {
        break missingId;
      }

      id = R.id.privateRoomLayout;
      LinearLayout privateRoomLayout = rootView.findViewById(id);
      if (privateRoomLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, so id still holds R.id.privateRoomLayout at this point. A root
      // that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textMaxPicture;
      TextView textMaxPicture = rootView.findViewById(id);
      if (textMaxPicture == null) {
        break missingId;
      }

      id = R.id.totalImagesTxt;
      TextView totalImagesTxt = rootView.findViewById(id);
      if (totalImagesTxt == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvCreatePostLabel;
      TextView tvCreatePostLabel = rootView.findViewById(id);
      if (tvCreatePostLabel == null) {
        break missingId;
      }

      id = R.id.tvCreateRoomLabel;
      TextView tvCreateRoomLabel = rootView.findViewById(id);
      if (tvCreateRoomLabel == null) {
        break missingId;
      }

      id = R.id.tvInvisibleToPublic;
      TextView tvInvisibleToPublic = rootView.findViewById(id);
      if (tvInvisibleToPublic == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the private
      // rootView field, giving the same object as rootLayout.
      return new LayoutCreateSocialRoomBinding((ConstraintLayout) rootView, btnDone, btnOk,
          btnPreview, binding_callBanner, constraintActionbar, edtPostDescription,
          edtRoomDescription, edtSocialRoomName, guidelineCenter, guidelineThirty, guidelineTwenty,
          imgBack, imgImageContent, imgImageContentCenter, imgImageContentRLayout, imgPostCamera,
          imgPostCameraCenter, imgPostCameraRLayout, imgPostImage, imgPostImageCenter,
          imgPostPostRLayout, imgPostVideo, imgPostVideoCenter, imgPostVideoRLayout, imgVideoContent,
          imgVideoContentCenter, imgVideoContentRLayout, invisibleToPublicSwitch, linearHeaderLayout,
          linearPostAttachmentContainer, multiImagePicLayout, postLinearLayout, privateRoomLayout,
          rootLayout, textMaxPicture, totalImagesTxt, tvAppTitle, tvCreatePostLabel,
          tvCreateRoomLabel, tvInvisibleToPublic);
    }
    // Example: if tvAppTitle were absent, id would still be R.id.tvAppTitle, and getResourceName
    // turns it into its full resource name, of the form package:id/tvAppTitle, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type also catch a layout that
    // lacks a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
