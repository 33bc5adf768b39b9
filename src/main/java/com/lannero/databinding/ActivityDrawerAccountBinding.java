/*
 * Gives code typed access to 26 required parts of the activity_drawer_account layout, plus its
 * RelativeLayout root, as final fields on one object. 25 of these parts are views, and call_banner
 * is exposed as a nested ActiveCallBannerBinding. The inflate overloads build that layout and pass
 * the root to bind, which can also take a tree inflated elsewhere. bind looks every id up in a
 * fixed order and wraps the call_banner view with ActiveCallBannerBinding.bind. It then either
 * passes everything to the private constructor or throws for the first id it could not find, so a
 * built instance has no null field.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityDrawerAccountBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; every lookup starts from it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LanguageRLayout;

  /**
   * Holds the binding object that ActiveCallBannerBinding.bind built over the view found at
   * call_banner, not that view itself.
   */
  @NonNull
  public final ActiveCallBannerBinding callBanner;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final RelativeLayout countryRLayout;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final RelativeLayout deleteRoomRLayout;

  @NonNull
  public final TextView edtCountry;

  @NonNull
  public final LinearLayout edtCountryLayout;

  @NonNull
  public final TextView edtEmailAddress;

  @NonNull
  public final TextView edtLanguage;

  @NonNull
  public final RelativeLayout emailRLayout;

  @NonNull
  public final RelativeLayout friendRequestRLayout;

  @NonNull
  public final RelativeLayout friendblockRLayout;

  @NonNull
  public final TextView friendblocklist;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final RelativeLayout postLikedRLayout;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView tvAppTitle;

  /**
   * Private, so bind is its only caller, and bind reaches it only after every lookup returned a
   * view; arguments follow the lookup order.
   */
  private ActivityDrawerAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LanguageRLayout, @NonNull ActiveCallBannerBinding callBanner,
      @NonNull ConstraintLayout constraintActionbar, @NonNull RelativeLayout countryRLayout,
      @NonNull TextView deleteAccount, @NonNull RelativeLayout deleteRoomRLayout,
      @NonNull TextView edtCountry, @NonNull LinearLayout edtCountryLayout,
      @NonNull TextView edtEmailAddress, @NonNull TextView edtLanguage,
      @NonNull RelativeLayout emailRLayout, @NonNull RelativeLayout friendRequestRLayout,
      @NonNull RelativeLayout friendblockRLayout, @NonNull TextView friendblocklist,
      @NonNull ImageView imgBack, @NonNull LinearLayout l1, @NonNull LinearLayout l3,
      @NonNull RelativeLayout postLikedRLayout, @NonNull Spinner spinnerLanguage,
      @NonNull TextView text1, @NonNull TextView text10, @NonNull TextView text11,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.LanguageRLayout = LanguageRLayout;
    this.callBanner = callBanner;
    this.constraintActionbar = constraintActionbar;
    this.countryRLayout = countryRLayout;
    this.deleteAccount = deleteAccount;
    this.deleteRoomRLayout = deleteRoomRLayout;
    this.edtCountry = edtCountry;
    this.edtCountryLayout = edtCountryLayout;
    this.edtEmailAddress = edtEmailAddress;
    this.edtLanguage = edtLanguage;
    this.emailRLayout = emailRLayout;
    this.friendRequestRLayout = friendRequestRLayout;
    this.friendblockRLayout = friendblockRLayout;
    this.friendblocklist = friendblocklist;
    this.imgBack = imgBack;
    this.l1 = l1;
    this.l3 = l3;
    this.postLikedRLayout = postLikedRLayout;
    this.spinnerLanguage = spinnerLanguage;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvAppTitle = tvAppTitle;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout, matching the cast bind applies to its
   * argument, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and without layout params from any
   * container.
   */
  @NonNull
  public static ActivityDrawerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false so it can still supply layout params
   * for the root. The root is added by hand only when attachToParent is true, which needs a
   * non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivityDrawerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drawer_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerAccountBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. Since id is
    // assigned just before each lookup, it then holds the id that was not found, and the exception
    // names that first missing view.
    missingId: {
      id = R.id.LanguageRLayout;
      RelativeLayout LanguageRLayout = rootView.findViewById(id);
      if (LanguageRLayout == null) {
        break missingId;
      }

      id = R.id.call_banner;
      // Found as a plain View, since this code needs no particular type for it; it is only
      // null-checked and then handed to ActiveCallBannerBinding.bind.
      View callBanner = rootView.findViewById(id);
      if (callBanner == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. Nothing here catches
      // what that call throws, so any exception from it propagates out of this bind unchanged.
      ActiveCallBannerBinding binding_callBanner = ActiveCallBannerBinding.bind(callBanner);

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.countryRLayout;
      RelativeLayout countryRLayout = rootView.findViewById(id);
      if (countryRLayout == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteRoomRLayout;
      RelativeLayout deleteRoomRLayout = rootView.findViewById(id);
      if (deleteRoomRLayout == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      TextView edtCountry = rootView.findViewById(id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtCountryLayout;
      LinearLayout edtCountryLayout = rootView.findViewById(id);
      if (edtCountryLayout == null) {
        break missingId;
      }

      id = R.id.edtEmailAddress;
      TextView edtEmailAddress = rootView.findViewById(id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edtLanguage;
      TextView edtLanguage = rootView.findViewById(id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.emailRLayout;
      RelativeLayout emailRLayout = rootView.findViewById(id);
      if (emailRLayout == null) {
        break missingId;
      }

      id = R.id.friendRequestRLayout;
      RelativeLayout friendRequestRLayout = rootView.findViewById(id);
      if (friendRequestRLayout == null) {
        break missingId;
      }

      id = R.id.friendblockRLayout;
      RelativeLayout friendblockRLayout = rootView.findViewById(id);
      if (friendblockRLayout == null) {
        break missingId;
      }

      id = R.id.friendblocklist;
      TextView friendblocklist = rootView.findViewById(id);
      if (friendblocklist == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // Ids containing underscores map to fields without them, as l_1 to l1 here and text_10 to
      // text10 below. The exception reports the id name, not the field name.
      id = R.id.l_1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l_3;
      LinearLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.postLikedRLayout;
      RelativeLayout postLikedRLayout = rootView.findViewById(id);
      if (postLikedRLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = rootView.findViewById(id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      // Checks follow the order the id names sort in as strings, so text_10 and text_11 are looked
      // up before text_2. If text_2 and text_11 were both missing, the error would name text_11.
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

      id = R.id.text_11;
      TextView text11 = rootView.findViewById(id);
      if (text11 == null) {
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

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; binding_callBanner is stored here rather
      // than the raw call_banner view.
      return new ActivityDrawerAccountBinding((RelativeLayout) rootView, LanguageRLayout,
          binding_callBanner, constraintActionbar, countryRLayout, deleteAccount, deleteRoomRLayout,
          edtCountry, edtCountryLayout, edtEmailAddress, edtLanguage, emailRLayout,
          friendRequestRLayout, friendblockRLayout, friendblocklist, imgBack, l1, l3,
          postLikedRLayout, spinnerLanguage, text1, text10, text11, text2, text3, text4,
          tvAppTitle);
    }
    // Reached only by a break from the labeled block. Converts the int id that failed into its
    // full resource name, of the form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
