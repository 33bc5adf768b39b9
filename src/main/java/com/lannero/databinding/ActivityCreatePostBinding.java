/*
 * Binds the create-post layout to 29 typed child references. The inflate methods build the view
 * tree and pass it to bind. bind looks up each id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. If every id is found, bind passes
 * all the references to the private constructor. Every lookup uses com.lannero.R except the one
 * for text, and the root must be a ConstraintLayout. Once built, the object holds only these final
 * references.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.lannero.R;

public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the root passed to bind, so a root that is not a
   * ConstraintLayout throws ClassCastException once all 29 lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final Button btnPreview;

  /**
   * A ConstraintLayout found by id below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ScrollView createPostScroll;

  /**
   * The layout view with this id must be a SocialAutoCompleteTextView, or the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SocialAutoCompleteTextView edtPostDescription;

  /**
   * Both guidelines are required like any other view: removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineThirty;

  @NonNull
  public final Guideline guidelineTwenty;

  @NonNull
  public final ImageView imgBack;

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

  /**
   * Bound to the id imgPostPostRLayout as written; this binding has no field called
   * imgPostImageRLayout.
   */
  @NonNull
  public final RelativeLayout imgPostPostRLayout;

  @NonNull
  public final ImageView imgPostVideo;

  @NonNull
  public final ImageView imgPostVideoCenter;

  @NonNull
  public final RelativeLayout imgPostVideoRLayout;

  @NonNull
  public final LinearLayout linearPostAttachmentContainer;

  @NonNull
  public final RelativeLayout multiImagePicLayout;

  @NonNull
  public final TextView selectRoomText;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerRoom;

  /**
   * Filled from the lookup of cn.jzvd.R.id.text in bind, not from an id in this app's R class.
   */
  @NonNull
  public final TextView text;

  /**
   * The lower-case l matches the layout id textlayout as written.
   */
  @NonNull
  public final LinearLayout textlayout;

  @NonNull
  public final TextView totalImagesTxt;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvCreatePostLabel;

  @NonNull
  public final TextView tvCreateRoomLabel;

  @NonNull
  public final TextView tvSkipThisScreen;

  /**
   * Private, so only bind creates instances. Several neighbouring parameters share a type, for
   * example the consecutive ImageView and RelativeLayout groups, so a swapped pair in the call
   * would still compile and store the wrong view.
   */
  private ActivityCreatePostBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPost,
      @NonNull Button btnPreview, @NonNull ConstraintLayout constraintActionbar,
      @NonNull ScrollView createPostScroll, @NonNull SocialAutoCompleteTextView edtPostDescription,
      @NonNull Guideline guidelineThirty, @NonNull Guideline guidelineTwenty,
      @NonNull ImageView imgBack, @NonNull ImageView imgPostCamera,
      @NonNull ImageView imgPostCameraCenter, @NonNull RelativeLayout imgPostCameraRLayout,
      @NonNull ImageView imgPostImage, @NonNull ImageView imgPostImageCenter,
      @NonNull RelativeLayout imgPostPostRLayout, @NonNull ImageView imgPostVideo,
      @NonNull ImageView imgPostVideoCenter, @NonNull RelativeLayout imgPostVideoRLayout,
      @NonNull LinearLayout linearPostAttachmentContainer,
      @NonNull RelativeLayout multiImagePicLayout, @NonNull TextView selectRoomText,
      @NonNull LinearLayout spinnerLayout, @NonNull Spinner spinnerRoom, @NonNull TextView text,
      @NonNull LinearLayout textlayout, @NonNull TextView totalImagesTxt,
      @NonNull TextView tvAppTitle, @NonNull TextView tvCreatePostLabel,
      @NonNull TextView tvCreateRoomLabel, @NonNull TextView tvSkipThisScreen) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.btnPreview = btnPreview;
    this.constraintActionbar = constraintActionbar;
    this.createPostScroll = createPostScroll;
    this.edtPostDescription = edtPostDescription;
    this.guidelineThirty = guidelineThirty;
    this.guidelineTwenty = guidelineTwenty;
    this.imgBack = imgBack;
    this.imgPostCamera = imgPostCamera;
    this.imgPostCameraCenter = imgPostCameraCenter;
    this.imgPostCameraRLayout = imgPostCameraRLayout;
    this.imgPostImage = imgPostImage;
    this.imgPostImageCenter = imgPostImageCenter;
    this.imgPostPostRLayout = imgPostPostRLayout;
    this.imgPostVideo = imgPostVideo;
    this.imgPostVideoCenter = imgPostVideoCenter;
    this.imgPostVideoRLayout = imgPostVideoRLayout;
    this.linearPostAttachmentContainer = linearPostAttachmentContainer;
    this.multiImagePicLayout = multiImagePicLayout;
    this.selectRoomText = selectRoomText;
    this.spinnerLayout = spinnerLayout;
    this.spinnerRoom = spinnerRoom;
    this.text = text;
    this.textlayout = textlayout;
    this.totalImagesTxt = totalImagesTxt;
    this.tvAppTitle = tvAppTitle;
    this.tvCreatePostLabel = tvCreatePostLabel;
    this.tvCreateRoomLabel = tvCreateRoomLabel;
    this.tvSkipThisScreen = tvSkipThisScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its XML layout params unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. The parent still shapes the root's layout params, and attaching by
    // hand below keeps the inflated root as the bound view.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves it naming the failed id.
    int id;
    // The String local declared after this block reuses the name missingId, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.btnPost;
      // findViewById casts to the local's type, so a view with this id but another class throws
      // ClassCastException here, not the missing-view error.
      Button btnPost = rootView.findViewById(id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.createPostScroll;
      ScrollView createPostScroll = rootView.findViewById(id);
      if (createPostScroll == null) {
        break missingId;
      }

      id = R.id.edtPostDescription;
      SocialAutoCompleteTextView edtPostDescription = rootView.findViewById(id);
      if (edtPostDescription == null) {
        break missingId;
      }

      // Guideline lookups can fail the same way as visible views; there is no optional path in
      // this method.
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

      id = R.id.selectRoomText;
      TextView selectRoomText = rootView.findViewById(id);
      if (selectRoomText == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      LinearLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Lookup order fixes which id is reported when several are missing: the earliest one in this
      // sequence wins.
      id = R.id.spinnerRoom;
      Spinner spinnerRoom = rootView.findViewById(id);
      if (spinnerRoom == null) {
        break missingId;
      }

      // This id is resolved from cn.jzvd.R, not com.lannero.R. The lookup succeeds only if the
      // layout's view carries that same id value.
      id = cn.jzvd.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Checked after text, so a failed cn.jzvd lookup stops the search before textlayout and the
      // remaining labels are tried.
      id = R.id.textlayout;
      LinearLayout textlayout = rootView.findViewById(id);
      if (textlayout == null) {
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

      id = R.id.tvSkipThisScreen;
      TextView tvSkipThisScreen = rootView.findViewById(id);
      if (tvSkipThisScreen == null) {
        break missingId;
      }

      // The argument order here must mirror the constructor's parameters one for one, and the root
      // is cast to ConstraintLayout only at this point.
      return new ActivityCreatePostBinding((ConstraintLayout) rootView, btnPost, btnPreview,
          constraintActionbar, createPostScroll, edtPostDescription, guidelineThirty, guidelineTwenty,
          imgBack, imgPostCamera, imgPostCameraCenter, imgPostCameraRLayout, imgPostImage,
          imgPostImageCenter, imgPostPostRLayout, imgPostVideo, imgPostVideoCenter,
          imgPostVideoRLayout, linearPostAttachmentContainer, multiImagePicLayout, selectRoomText,
          spinnerLayout, spinnerRoom, text, textlayout, totalImagesTxt, tvAppTitle, tvCreatePostLabel,
          tvCreateRoomLabel, tvSkipThisScreen);
    }
    // Example: if spinnerRoom is absent, the 21 lookups before it succeed and id equals
    // R.id.spinnerRoom when the block is left. The message ends with that id's package:type/entry
    // name, and text, textlayout and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
