/*
 * Gives typed access to the views of the activity_otpverification layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up six child views by id in a fixed
 * order and, only when all are found, hands them to the private constructor. A binding object
 * therefore always has every field set; otherwise bind throws instead.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class ActivityOtpverificationBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImgOtpAct;

  @NonNull
  public final Button confirmBtnOtpAct;

  @NonNull
  public final TextView descTvOtpAct;

  @NonNull
  public final EditText edtPinOtpAct;

  @NonNull
  public final ImageView imgOtpAct;

  @NonNull
  public final TextView resendPassCodeOtpAct;

  private ActivityOtpverificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImgOtpAct, @NonNull Button confirmBtnOtpAct,
      @NonNull TextView descTvOtpAct, @NonNull EditText edtPinOtpAct, @NonNull ImageView imgOtpAct,
      @NonNull TextView resendPassCodeOtpAct) {
    this.rootView = rootView;
    this.backImgOtpAct = backImgOtpAct;
    this.confirmBtnOtpAct = confirmBtnOtpAct;
    this.descTvOtpAct = descTvOtpAct;
    this.edtPinOtpAct = edtPinOtpAct;
    this.imgOtpAct = imgOtpAct;
    this.resendPassCodeOtpAct = resendPassCodeOtpAct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because LayoutInflater would then return the parent rather than
    // the new root. The root is added by hand below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path, so only the first missing view in lookup order is
    // reported.
    missingId: {
      id = R.id.backImgOtpAct;
      ImageView backImgOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (backImgOtpAct == null) {
        break missingId;
      }

      id = R.id.confirmBtnOtpAct;
      Button confirmBtnOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnOtpAct == null) {
        break missingId;
      }

      id = R.id.descTvOtpAct;
      TextView descTvOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (descTvOtpAct == null) {
        break missingId;
      }

      id = R.id.edtPinOtpAct;
      EditText edtPinOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (edtPinOtpAct == null) {
        break missingId;
      }

      id = R.id.imgOtpAct;
      ImageView imgOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (imgOtpAct == null) {
        break missingId;
      }

      id = R.id.resendPassCodeOtpAct;
      TextView resendPassCodeOtpAct = ViewBindings.findChildViewById(rootView, id);
      if (resendPassCodeOtpAct == null) {
        break missingId;
      }

      return new ActivityOtpverificationBinding((ConstraintLayout) rootView, backImgOtpAct,
          confirmBtnOtpAct, descTvOtpAct, edtPinOtpAct, imgOtpAct, resendPassCodeOtpAct);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/edtPinOtpAct if the PIN field was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
