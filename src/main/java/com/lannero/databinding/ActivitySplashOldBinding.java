/*
 * Gives typed access to three views of the activity_splash_old layout, two TextViews and an
 * ImageView, under a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind finds the three views by id and returns a binding only if all are present; otherwise it
 * throws with the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class ActivitySplashOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTvSplashAct;

  @NonNull
  public final ImageView iconImgSplashAct;

  @NonNull
  public final TextView titleTvSplashAct;

  private ActivitySplashOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTvSplashAct, @NonNull ImageView iconImgSplashAct,
      @NonNull TextView titleTvSplashAct) {
    this.rootView = rootView;
    this.descTvSplashAct = descTvSplashAct;
    this.iconImgSplashAct = iconImgSplashAct;
    this.titleTvSplashAct = titleTvSplashAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from the XML are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashOldBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookup order is description, icon, title; if two are missing, only the earlier one is named
    // in the exception.
    missingId: {
      id = R.id.descTvSplashAct;
      TextView descTvSplashAct = ViewBindings.findChildViewById(rootView, id);
      if (descTvSplashAct == null) {
        break missingId;
      }

      id = R.id.iconImgSplashAct;
      ImageView iconImgSplashAct = ViewBindings.findChildViewById(rootView, id);
      if (iconImgSplashAct == null) {
        break missingId;
      }

      id = R.id.titleTvSplashAct;
      TextView titleTvSplashAct = ViewBindings.findChildViewById(rootView, id);
      if (titleTvSplashAct == null) {
        break missingId;
      }

      return new ActivitySplashOldBinding((ConstraintLayout) rootView, descTvSplashAct,
          iconImgSplashAct, titleTvSplashAct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
