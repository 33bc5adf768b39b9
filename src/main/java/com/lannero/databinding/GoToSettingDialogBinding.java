/*
 * Maps the go_to_setting_dialog layout to typed fields: two Buttons, an ImageView and a TextView
 * under a root LinearLayout. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the four views in a fixed order and either returns a complete binding or throws, naming
 * the first missing id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class GoToSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed Button, a TextView subclass, so a plain TextView with this id in the
   * layout would make bind throw ClassCastException.
   */
  @NonNull
  public final Button cancelBtnSettingDialog;

  @NonNull
  public final ImageView imgSettingDialog;

  @NonNull
  public final TextView msgTvSettingDialog;

  @NonNull
  public final Button okBtnSettingDialog;

  private GoToSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtnSettingDialog, @NonNull ImageView imgSettingDialog,
      @NonNull TextView msgTvSettingDialog, @NonNull Button okBtnSettingDialog) {
    this.rootView = rootView;
    this.cancelBtnSettingDialog = cancelBtnSettingDialog;
    this.imgSettingDialog = imgSettingDialog;
    this.msgTvSettingDialog = msgTvSettingDialog;
    this.okBtnSettingDialog = okBtnSettingDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoToSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoToSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root layout params from parent without
    // attaching it. addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.go_to_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If cancelBtnSettingDialog and
      // okBtnSettingDialog are both absent, the message names cancelBtnSettingDialog, because the
      // block is left at the first failure.
      id = R.id.cancelBtnSettingDialog;
      Button cancelBtnSettingDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnSettingDialog == null) {
        break missingId;
      }

      id = R.id.imgSettingDialog;
      ImageView imgSettingDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingDialog == null) {
        break missingId;
      }

      id = R.id.msgTvSettingDialog;
      TextView msgTvSettingDialog = ViewBindings.findChildViewById(rootView, id);
      if (msgTvSettingDialog == null) {
        break missingId;
      }

      id = R.id.okBtnSettingDialog;
      Button okBtnSettingDialog = ViewBindings.findChildViewById(rootView, id);
      if (okBtnSettingDialog == null) {
        break missingId;
      }

      return new GoToSettingDialogBinding((LinearLayout) rootView, cancelBtnSettingDialog,
          imgSettingDialog, msgTvSettingDialog, okBtnSettingDialog);
    }
    // Builds the message from the resource name of id; for example, it ends in
    // id/msgTvSettingDialog when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
