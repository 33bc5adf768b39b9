/*
 * Gives code typed access to the five required views of the activity_delete_room layout as final
 * fields on one object. Either inflate overload builds the view tree and hands its root to bind;
 * bind also accepts a tree inflated elsewhere. bind finds each view by id and passes them, with
 * the root, to the private constructor. An instance exists only when every lookup succeeded, so no
 * field is ever null.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

public final class ActivityDeleteRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDeleteRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAppTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintActionbar = constraintActionbar;
    this.imgBack = imgBack;
    this.tabLayout = tabLayout;
    this.tvAppTitle = tvAppTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent with attachToRoot false so the parent can still supply layout params for the
   * root, then adds the root itself only when attachToParent is true; that case needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static ActivityDeleteRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below. Because id is
    // set before each lookup, it still holds the id that failed, so the message names the first
    // missing view.
    missingId: {
      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDeleteRoomBinding((ConstraintLayout) rootView, constraintActionbar,
          imgBack, tabLayout, tvAppTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
