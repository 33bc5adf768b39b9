/*
 * Holds typed references to the views of the activity_video_call layout under a RelativeLayout
 * root: two RelativeLayout containers, a ConstraintLayout bar, three images and four text views.
 * Either inflate overload creates the tree and calls bind. Bind is the only caller of the private
 * constructor; it resolves all ten views in declaration order and stops at the first absent one.
 * Afterwards callers use getRoot as the content view and the public final fields, which cannot be
 * reassigned, so a new tree needs a new binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id audience_layout. Several ids here are snake_case while the fields are
   * camelCase, for example img_2 and text_1, so search the layout for the id spelling, not the
   * field name.
   */
  @NonNull
  public final RelativeLayout audienceLayout;

  @NonNull
  public final RelativeLayout broadcasterLayout;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView tvAppTitle;

  /**
   * Called only from bind, once every view is known to be non-null. Parameters follow the same
   * order as the lookups.
   */
  private ActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audienceLayout, @NonNull RelativeLayout broadcasterLayout,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView img,
      @NonNull ImageView img2, @NonNull ImageView imgBack, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textSelect, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.audienceLayout = audienceLayout;
    this.broadcasterLayout = broadcasterLayout;
    this.constraintActionbar = constraintActionbar;
    this.img = img;
    this.img2 = img2;
    this.imgBack = imgBack;
    this.text1 = text1;
    this.text2 = text2;
    this.textSelect = textSelect;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding afterwards keeps the value passed to bind the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if img_2 is absent, id equals R.id.img_2 at the break, imgBack and the four text
      // views are not searched, and the exception carries the img_2 entry name.
      id = R.id.audience_layout;
      RelativeLayout audienceLayout = (RelativeLayout) rootView.findViewById(id);
      if (audienceLayout == null) {
        break missingId;
      }

      id = R.id.broadcaster_layout;
      RelativeLayout broadcasterLayout = (RelativeLayout) rootView.findViewById(id);
      if (broadcasterLayout == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      // This cast expects the view with id constraintActionbar to be a ConstraintLayout; any other
      // type throws ClassCastException instead of the missing-view error.
      ConstraintLayout constraintActionbar = (ConstraintLayout) rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.textSelect;
      TextView textSelect = (TextView) rootView.findViewById(id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = (TextView) rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed; the root cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityVideoCallBinding((RelativeLayout) rootView, audienceLayout,
          broadcasterLayout, constraintActionbar, img, img2, imgBack, text1, text2, textSelect,
          tvAppTitle);
    }
    // Converts the id captured at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
