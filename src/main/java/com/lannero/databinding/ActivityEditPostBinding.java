/*
 * Binds the post-editing layout to typed fields: `inflate` builds the tree from
 * `R.layout.activity_edit_post`, and `bind` looks up each required child by id and passes them to
 * the private constructor. An instance exists only once every lookup has found its view, so no
 * field is ever null. The first absent view stops binding and raises an exception naming its id.
 * The root is a `ConstraintLayout`, and the views include widgets from the autocomplete-text and
 * image-slider libraries, plus one id taken from the `cn.jzvd` library's resources.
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
import androidx.viewbinding.ViewBinding;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import com.lannero.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Keeps one final reference per required view; the class does nothing after `bind` returns except
 * hand out its root and its fields.
 */
public final class ActivityEditPostBinding implements ViewBinding {
  /**
   * The layout's outer view, set from the argument to `bind` after a cast to `ConstraintLayout`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * The post text field is the autocomplete widget from the `com.hendraanggrian` library, so its
   * id must sit on that exact class for the lookup's cast to pass.
   */
  @NonNull
  public final SocialAutoCompleteTextView edtPostDescription;

  /**
   * Guidelines are ConstraintLayout helper views; they still count as required here, so removing
   * one from the layout makes `bind` throw.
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

  /**
   * Slider widget from the `smarteist` library; a plain `ImageView` under this id would fail the
   * cast in `bind`.
   */
  @NonNull
  public final SliderView postImage;

  @NonNull
  public final TextView reposttext;

  @NonNull
  public final LinearLayout roomsharedlayout;

  @NonNull
  public final TextView roomsharedtext;

  /**
   * Found through the `cn.jzvd` id noted in `bind`, not through this app's `R`.
   */
  @NonNull
  public final TextView text;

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
   * Private, so only `bind` creates instances, after every view is confirmed present; arguments
   * are matched by position, and with eight `ImageView` parameters in a row a swap would compile
   * and silently mix up views.
   */
  private ActivityEditPostBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPost,
      @NonNull Button btnPreview, @NonNull CardView cardViewContent,
      @NonNull ConstraintLayout constraintActionbar, @NonNull LinearLayout editLayout,
      @NonNull SocialAutoCompleteTextView edtPostDescription, @NonNull Guideline guidelineThirty,
      @NonNull Guideline guidelineTwenty, @NonNull ImageView imgBack,
      @NonNull ImageView imgPostCamera, @NonNull ImageView imgPostCameraCenter,
      @NonNull RelativeLayout imgPostCameraRLayout, @NonNull ImageView imgPostImage,
      @NonNull ImageView imgPostImageCenter, @NonNull RelativeLayout imgPostPostRLayout,
      @NonNull ImageView imgPostVideo, @NonNull ImageView imgPostVideoCenter,
      @NonNull RelativeLayout imgPostVideoRLayout,
      @NonNull LinearLayout linearPostAttachmentContainer,
      @NonNull RelativeLayout multiImagePicLayout, @NonNull SliderView postImage,
      @NonNull TextView reposttext, @NonNull LinearLayout roomsharedlayout,
      @NonNull TextView roomsharedtext, @NonNull TextView text, @NonNull LinearLayout textlayout,
      @NonNull TextView totalImagesTxt, @NonNull TextView tvAppTitle,
      @NonNull TextView tvCreatePostLabel, @NonNull TextView tvCreateRoomLabel,
      @NonNull TextView tvSkipThisScreen) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.btnPreview = btnPreview;
    this.cardViewContent = cardViewContent;
    this.constraintActionbar = constraintActionbar;
    this.editLayout = editLayout;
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
    this.postImage = postImage;
    this.reposttext = reposttext;
    this.roomsharedlayout = roomsharedlayout;
    this.roomsharedtext = roomsharedtext;
    this.text = text;
    this.textlayout = textlayout;
    this.totalImagesTxt = totalImagesTxt;
    this.tvAppTitle = tvAppTitle;
    this.tvCreatePostLabel = tvCreatePostLabel;
    this.tvCreateRoomLabel = tvCreateRoomLabel;
    this.tvSkipThisScreen = tvSkipThisScreen;
  }

  /**
   * Returns the root kept from `bind`, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes are not turned into LayoutParams; the caller
   * supplies them when attaching.
   */
  @NonNull
  public static ActivityEditPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null `parent` lets the inflater build fitting LayoutParams for the root;
   * `attachToParent` controls only whether it is added.
   */
  @NonNull
  public static ActivityEditPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the next step, because an inflate that attaches returns the
    // parent, and `bind` needs the inflated root.
    View root = inflater.inflate(R.layout.activity_edit_post, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true, `parent` must be non-null, or this call throws
      // NullPointerException before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a `ConstraintLayout` containing all the required ids; a
   * different root class throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityEditPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a failed lookup, `break` leaves this block with `id` still holding that lookup's id; for
    // example, a missing `btnPreview` leaves `id` as `R.id.btnPreview`, and `btnPost`, already
    // found, is discarded.
    missingId: {
      id = R.id.btnPost;
      // `findViewById` searches `rootView` and its subtree and returns null when nothing matches;
      // a match of another class fails the implicit cast before the null check.
      Button btnPost = rootView.findViewById(id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edtPostDescription;
      SocialAutoCompleteTextView edtPostDescription = rootView.findViewById(id);
      if (edtPostDescription == null) {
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

      // The slider is looked up like any other view, so its library must be on the classpath for
      // this class to load.
      id = R.id.postImage;
      SliderView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.reposttext;
      TextView reposttext = rootView.findViewById(id);
      if (reposttext == null) {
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

      // This id comes from the cn.jzvd library's R class, not com.lannero.R. The lookup succeeds
      // only if the layout gives a TextView exactly that id value.
      id = cn.jzvd.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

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

      // The final lookup; passing it is the only path to the constructor.
      id = R.id.tvSkipThisScreen;
      TextView tvSkipThisScreen = rootView.findViewById(id);
      if (tvSkipThisScreen == null) {
        break missingId;
      }

      // The cast to `ConstraintLayout` happens only after all lookups succeed, which lets `bind`
      // accept a plain `View`.
      return new ActivityEditPostBinding((ConstraintLayout) rootView, btnPost, btnPreview,
          cardViewContent, constraintActionbar, editLayout, edtPostDescription, guidelineThirty,
          guidelineTwenty, imgBack, imgPostCamera, imgPostCameraCenter, imgPostCameraRLayout,
          imgPostImage, imgPostImageCenter, imgPostPostRLayout, imgPostVideo, imgPostVideoCenter,
          imgPostVideoRLayout, linearPostAttachmentContainer, multiImagePicLayout, postImage,
          reposttext, roomsharedlayout, roomsharedtext, text, textlayout, totalImagesTxt,
          tvAppTitle, tvCreatePostLabel, tvCreateRoomLabel, tvSkipThisScreen);
    }
    // Turns the failed id into a "package:type/entry" resource name; for the `cn.jzvd` id, that
    // name carries the package the resource table assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException with that name appended, the same type
    // and message format as the drawer binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
