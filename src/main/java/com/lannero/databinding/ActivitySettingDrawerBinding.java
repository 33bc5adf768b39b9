/*
 * Gives typed access to the views of the activity_setting_drawer layout: a ScrollView root holding
 * fifteen referenced children, ten RelativeLayouts, three ImageViews and two TextViews. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves each child by id
 * in the same order as the fields and builds the binding only when every lookup succeeds. The
 * first id that cannot be found is named in a NullPointerException, so no instance exists with a
 * view missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class ActivitySettingDrawerBinding implements ViewBinding {
  /**
   * Root of the tree, a ScrollView; bind casts its argument to this type, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor from bind's lookups, so it
   * always refers to a view inside rootView's tree.
   */
  @NonNull
  public final RelativeLayout aboutAppRvDrawerSettingAct;

  @NonNull
  public final RelativeLayout accountSetRvDrawerSettingAct;

  @NonNull
  public final ImageView backImgDrawerSettingAct;

  @NonNull
  public final RelativeLayout changePassRvDrawerSettingAct;

  @NonNull
  public final RelativeLayout contactUsRvDrawerSettingAct;

  @NonNull
  public final RelativeLayout faqRvDrawerSettingAct;

  @NonNull
  public final ImageView notifImgDrawerSettingAct;

  @NonNull
  public final RelativeLayout notifRvDrawerSettingAct;

  @NonNull
  public final RelativeLayout policyRvDrawerSettingAct;

  @NonNull
  public final ImageView seeRoomsImgDrawerSettingAct;

  @NonNull
  public final RelativeLayout seeRoomsRvDrawerSettingAct;

  @NonNull
  public final RelativeLayout shareAppRvDrawerSettingAct;

  @NonNull
  public final TextView skipOutTvDrawerSettingAct;

  @NonNull
  public final RelativeLayout termsRvDrawerSettingAct;

  /**
   * Looked up under the id txt_versionName. The field name is that id with the underscore removed
   * and the next letter capitalised, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final TextView txtVersionName;

  /**
   * Takes the root and the fifteen children in field order. It is private, so bind is its only
   * caller and none of the arguments are null there.
   */
  private ActivitySettingDrawerBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout aboutAppRvDrawerSettingAct,
      @NonNull RelativeLayout accountSetRvDrawerSettingAct,
      @NonNull ImageView backImgDrawerSettingAct,
      @NonNull RelativeLayout changePassRvDrawerSettingAct,
      @NonNull RelativeLayout contactUsRvDrawerSettingAct,
      @NonNull RelativeLayout faqRvDrawerSettingAct, @NonNull ImageView notifImgDrawerSettingAct,
      @NonNull RelativeLayout notifRvDrawerSettingAct,
      @NonNull RelativeLayout policyRvDrawerSettingAct,
      @NonNull ImageView seeRoomsImgDrawerSettingAct,
      @NonNull RelativeLayout seeRoomsRvDrawerSettingAct,
      @NonNull RelativeLayout shareAppRvDrawerSettingAct,
      @NonNull TextView skipOutTvDrawerSettingAct,
      @NonNull RelativeLayout termsRvDrawerSettingAct, @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.aboutAppRvDrawerSettingAct = aboutAppRvDrawerSettingAct;
    this.accountSetRvDrawerSettingAct = accountSetRvDrawerSettingAct;
    this.backImgDrawerSettingAct = backImgDrawerSettingAct;
    this.changePassRvDrawerSettingAct = changePassRvDrawerSettingAct;
    this.contactUsRvDrawerSettingAct = contactUsRvDrawerSettingAct;
    this.faqRvDrawerSettingAct = faqRvDrawerSettingAct;
    this.notifImgDrawerSettingAct = notifImgDrawerSettingAct;
    this.notifRvDrawerSettingAct = notifRvDrawerSettingAct;
    this.policyRvDrawerSettingAct = policyRvDrawerSettingAct;
    this.seeRoomsImgDrawerSettingAct = seeRoomsImgDrawerSettingAct;
    this.seeRoomsRvDrawerSettingAct = seeRoomsRvDrawerSettingAct;
    this.shareAppRvDrawerSettingAct = shareAppRvDrawerSettingAct;
    this.skipOutTvDrawerSettingAct = skipOutTvDrawerSettingAct;
    this.termsRvDrawerSettingAct = termsRvDrawerSettingAct;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return the parent, not the
    // inflated root that bind needs. Passing the parent still lets it build matching layout
    // params. Attaching happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDrawerBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in field order, and each break leaves the block before the return. The thrown
    // message therefore names only the first missing view, and later ids are not checked.
    missingId: {
      id = R.id.aboutAppRvDrawerSettingAct;
      // findChildViewById returns null when no descendant has the id. If the view found is of
      // another class, the assignment to the declared type throws ClassCastException rather than
      // breaking out.
      RelativeLayout aboutAppRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.accountSetRvDrawerSettingAct;
      RelativeLayout accountSetRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (accountSetRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.backImgDrawerSettingAct;
      ImageView backImgDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (backImgDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.changePassRvDrawerSettingAct;
      RelativeLayout changePassRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (changePassRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.contactUsRvDrawerSettingAct;
      RelativeLayout contactUsRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (contactUsRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.faqRvDrawerSettingAct;
      RelativeLayout faqRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (faqRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.notifImgDrawerSettingAct;
      ImageView notifImgDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (notifImgDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.notifRvDrawerSettingAct;
      RelativeLayout notifRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (notifRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.policyRvDrawerSettingAct;
      RelativeLayout policyRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (policyRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.seeRoomsImgDrawerSettingAct;
      ImageView seeRoomsImgDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (seeRoomsImgDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.seeRoomsRvDrawerSettingAct;
      RelativeLayout seeRoomsRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (seeRoomsRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.shareAppRvDrawerSettingAct;
      RelativeLayout shareAppRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (shareAppRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.skipOutTvDrawerSettingAct;
      TextView skipOutTvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (skipOutTvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.termsRvDrawerSettingAct;
      RelativeLayout termsRvDrawerSettingAct = ViewBindings.findChildViewById(rootView, id);
      if (termsRvDrawerSettingAct == null) {
        break missingId;
      }

      id = R.id.txt_versionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast of rootView to ScrollView
      // throws ClassCastException if bind was handed a view of another type.
      return new ActivitySettingDrawerBinding((ScrollView) rootView, aboutAppRvDrawerSettingAct,
          accountSetRvDrawerSettingAct, backImgDrawerSettingAct, changePassRvDrawerSettingAct,
          contactUsRvDrawerSettingAct, faqRvDrawerSettingAct, notifImgDrawerSettingAct,
          notifRvDrawerSettingAct, policyRvDrawerSettingAct, seeRoomsImgDrawerSettingAct,
          seeRoomsRvDrawerSettingAct, shareAppRvDrawerSettingAct, skipOutTvDrawerSettingAct,
          termsRvDrawerSettingAct, txtVersionName);
    }
    // Resolves the id recorded at the failing step into its resource name. For example, the name
    // ends in id/txt_versionName if that last lookup failed after the other fourteen succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
