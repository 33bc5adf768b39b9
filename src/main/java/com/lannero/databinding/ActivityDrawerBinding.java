/*
 * Binds the drawer layout to typed fields: `inflate` builds the view tree from
 * `R.layout.activity_drawer`, and `bind` finds each required child by id and passes them all to
 * the private constructor. An instance exists only if every lookup found its view, so a caller can
 * use any field without a null check. If any view is absent, `bind` stops at the first one and
 * throws, naming that id. `getRoot` hands back the outer `RelativeLayout` so the caller can
 * install it, for example as an activity's content view.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * Holds one reference per required view of the layout, fixed at construction; the class keeps no
 * other state and does no work after `bind` returns.
 */
public final class ActivityDrawerBinding implements ViewBinding {
  /**
   * Outermost view of the layout, set from the view given to `bind` after a cast to
   * `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AppURL;

  /**
   * This field has the same name as its class; Java keeps type names and variable names apart, so
   * every later `RelativeLayout` declaration and cast still refers to the widget class.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final RelativeLayout aboutUsRLayout;

  @NonNull
  public final RelativeLayout accountRLayout;

  @NonNull
  public final SwitchCompat allowNotificationSwitch;

  @NonNull
  public final RelativeLayout allowPushNotificationRLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final RelativeLayout changePasswordRLayout;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final RelativeLayout contactUsRLayout;

  @NonNull
  public final RelativeLayout helpCenterRLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout privacyPolicyRLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout seeJoinedRoomsRLayout;

  @NonNull
  public final SwitchCompat seeJoinedRoomsSwitch;

  @NonNull
  public final RelativeLayout shareSkipRoomsRLayout;

  @NonNull
  public final RelativeLayout termsAndConditionRLayout;

  /**
   * Fields come in string order, so `text10` sits between `text1` and `text2`; their ids are
   * `text_1` through `text_10`, with the underscore dropped in the field names.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final RelativeLayout ver;

  /**
   * Private, so `bind` is the only way in, which is what guarantees the non-null fields; arguments
   * are positional and many share a type, so swapping two `TextView` arguments would still compile
   * but bind the wrong views.
   */
  private ActivityDrawerBinding(@NonNull RelativeLayout rootView, @NonNull TextView AppURL,
      @NonNull RelativeLayout RelativeLayout, @NonNull RelativeLayout aboutUsRLayout,
      @NonNull RelativeLayout accountRLayout, @NonNull SwitchCompat allowNotificationSwitch,
      @NonNull RelativeLayout allowPushNotificationRLayout, @NonNull TextView appVersion,
      @NonNull RelativeLayout changePasswordRLayout,
      @NonNull ConstraintLayout constraintActionbar, @NonNull RelativeLayout contactUsRLayout,
      @NonNull RelativeLayout helpCenterRLayout, @NonNull ImageView imgBack,
      @NonNull RelativeLayout privacyPolicyRLayout, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout seeJoinedRoomsRLayout, @NonNull SwitchCompat seeJoinedRoomsSwitch,
      @NonNull RelativeLayout shareSkipRoomsRLayout,
      @NonNull RelativeLayout termsAndConditionRLayout, @NonNull TextView text1,
      @NonNull TextView text10, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView tvAppTitle, @NonNull TextView tvLogOut, @NonNull RelativeLayout ver) {
    this.rootView = rootView;
    this.AppURL = AppURL;
    this.RelativeLayout = RelativeLayout;
    this.aboutUsRLayout = aboutUsRLayout;
    this.accountRLayout = accountRLayout;
    this.allowNotificationSwitch = allowNotificationSwitch;
    this.allowPushNotificationRLayout = allowPushNotificationRLayout;
    this.appVersion = appVersion;
    this.changePasswordRLayout = changePasswordRLayout;
    this.constraintActionbar = constraintActionbar;
    this.contactUsRLayout = contactUsRLayout;
    this.helpCenterRLayout = helpCenterRLayout;
    this.imgBack = imgBack;
    this.privacyPolicyRLayout = privacyPolicyRLayout;
    this.scrollView = scrollView;
    this.seeJoinedRoomsRLayout = seeJoinedRoomsRLayout;
    this.seeJoinedRoomsSwitch = seeJoinedRoomsSwitch;
    this.shareSkipRoomsRLayout = shareSkipRoomsRLayout;
    this.termsAndConditionRLayout = termsAndConditionRLayout;
    this.text1 = text1;
    this.text10 = text10;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.tvAppTitle = tvAppTitle;
    this.tvLogOut = tvLogOut;
    this.ver = ver;
  }

  /**
   * Returns the same root on every call; it never inflates again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root's own layout_ attributes have no parent to
   * build LayoutParams from; the caller must give it params when adding it somewhere.
   */
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root gets LayoutParams fitting that parent; `attachToParent` decides only
   * whether it is also added as a child.
   */
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater stays false even when attaching is asked for, because an
    // attaching inflate returns the parent rather than the new root, and `bind` needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      // `parent` is marked nullable, but a true `attachToParent` with a null parent throws
      // NullPointerException here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree built elsewhere; `rootView` must be a `RelativeLayout` holding
   * every required id, or a ClassCastException or the missing-view NullPointerException results.
   */
  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A `break` skips the constructor call and lands on the throw below; for example, if
    // `appVersion` is missing, `id` still holds `R.id.appVersion`, and the six views already found
    // are dropped.
    missingId: {
      id = R.id.AppURL;
      // `findViewById` checks `rootView` itself and then its descendants, returning the first
      // match or null; the result is cast to the local's declared type, so a view of the wrong
      // class under this id throws ClassCastException instead of reaching the null check.
      TextView AppURL = rootView.findViewById(id);
      if (AppURL == null) {
        break missingId;
      }

      id = R.id.RelativeLayout;
      RelativeLayout RelativeLayout = rootView.findViewById(id);
      if (RelativeLayout == null) {
        break missingId;
      }

      id = R.id.aboutUsRLayout;
      RelativeLayout aboutUsRLayout = rootView.findViewById(id);
      if (aboutUsRLayout == null) {
        break missingId;
      }

      id = R.id.accountRLayout;
      RelativeLayout accountRLayout = rootView.findViewById(id);
      if (accountRLayout == null) {
        break missingId;
      }

      id = R.id.allowNotificationSwitch;
      SwitchCompat allowNotificationSwitch = rootView.findViewById(id);
      if (allowNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.allowPushNotificationRLayout;
      RelativeLayout allowPushNotificationRLayout = rootView.findViewById(id);
      if (allowPushNotificationRLayout == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.changePasswordRLayout;
      RelativeLayout changePasswordRLayout = rootView.findViewById(id);
      if (changePasswordRLayout == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.contactUsRLayout;
      RelativeLayout contactUsRLayout = rootView.findViewById(id);
      if (contactUsRLayout == null) {
        break missingId;
      }

      id = R.id.helpCenterRLayout;
      RelativeLayout helpCenterRLayout = rootView.findViewById(id);
      if (helpCenterRLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRLayout;
      RelativeLayout privacyPolicyRLayout = rootView.findViewById(id);
      if (privacyPolicyRLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeJoinedRoomsRLayout;
      RelativeLayout seeJoinedRoomsRLayout = rootView.findViewById(id);
      if (seeJoinedRoomsRLayout == null) {
        break missingId;
      }

      id = R.id.seeJoinedRoomsSwitch;
      SwitchCompat seeJoinedRoomsSwitch = rootView.findViewById(id);
      if (seeJoinedRoomsSwitch == null) {
        break missingId;
      }

      id = R.id.shareSkipRoomsRLayout;
      RelativeLayout shareSkipRoomsRLayout = rootView.findViewById(id);
      if (shareSkipRoomsRLayout == null) {
        break missingId;
      }

      id = R.id.termsAndConditionRLayout;
      RelativeLayout termsAndConditionRLayout = rootView.findViewById(id);
      if (termsAndConditionRLayout == null) {
        break missingId;
      }

      // From here on, ids are read with underscores while the locals drop them.
      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_10;
      TextView text10 = rootView.findViewById(id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text_7;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text_8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text_9;
      TextView text9 = rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds does control reach the constructor below.
      id = R.id.ver;
      RelativeLayout ver = rootView.findViewById(id);
      if (ver == null) {
        break missingId;
      }

      // Casting `rootView` here rather than taking a `RelativeLayout` parameter lets `bind` accept
      // a plain `View`; the cast only runs after every lookup has succeeded.
      return new ActivityDrawerBinding((RelativeLayout) rootView, AppURL, RelativeLayout,
          aboutUsRLayout, accountRLayout, allowNotificationSwitch, allowPushNotificationRLayout,
          appVersion, changePasswordRLayout, constraintActionbar, contactUsRLayout,
          helpCenterRLayout, imgBack, privacyPolicyRLayout, scrollView, seeJoinedRoomsRLayout,
          seeJoinedRoomsSwitch, shareSkipRoomsRLayout, termsAndConditionRLayout, text1, text10,
          text2, text3, text4, text5, text6, text7, text8, text9, tvAppTitle, tvLogOut, ver);
    }
    // Resolves the id of the failed lookup to its resource name, in the "package:type/entry" form,
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
