/*
 * Holds references to the change password layout's fourteen required children under a
 * RelativeLayout root: a nested RelativeLayout, a ConstraintLayout, three TextInputEditText fields
 * with three TextInputLayouts, two ImageViews, three TextViews and a Button. The layout is
 * inflated without attaching, optionally added to a parent, then passed to bind, which looks up
 * every child by id in a fixed order. The private constructor runs only when every lookup
 * succeeds, so callers never see a partly bound instance.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannero.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Has the same type as rootView but is a separate field, filled from the lookup of
   * R.id.RelativeLayout rather than from the cast root.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  /**
   * Each password edit text and its TextInputLayout are looked up under separate ids into separate
   * fields, and all six must be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordEditTextLayout;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordEditTextLayout;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  @NonNull
  public final TextInputLayout newPasswordEditTextLayout;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final Button updateBtn;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout, @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordEditTextLayout,
      @NonNull ConstraintLayout constraintActionbar,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordEditTextLayout,
      @NonNull TextView forgotPasswordText, @NonNull ImageView img, @NonNull ImageView imgBack,
      @NonNull TextInputEditText newPasswordEditText,
      @NonNull TextInputLayout newPasswordEditTextLayout, @NonNull TextView tvAppTitle,
      @NonNull TextView tvChangePassword, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.RelativeLayout = RelativeLayout;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordEditTextLayout = confirmPasswordEditTextLayout;
    this.constraintActionbar = constraintActionbar;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordEditTextLayout = currentPasswordEditTextLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.img = img;
    this.imgBack = imgBack;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordEditTextLayout = newPasswordEditTextLayout;
    this.tvAppTitle = tvAppTitle;
    this.tvChangePassword = tvChangePassword;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so the returned view is the layout itself,
    // while supplying parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups follow in field order, and the first failure wins. A layout missing both
    // img and updateBtn reports img, because its lookup comes earlier and the break skips the
    // rest.
    missingId: {
      id = R.id.RelativeLayout;
      RelativeLayout RelativeLayout = rootView.findViewById(id);
      if (RelativeLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      TextInputEditText confirmPasswordEditText = rootView.findViewById(id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditTextLayout;
      TextInputLayout confirmPasswordEditTextLayout = rootView.findViewById(id);
      if (confirmPasswordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditText;
      TextInputEditText currentPasswordEditText = rootView.findViewById(id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditTextLayout;
      TextInputLayout currentPasswordEditTextLayout = rootView.findViewById(id);
      if (currentPasswordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      // The found view is cast to the Material TextInputEditText class, so an ordinary EditText
      // under this id throws ClassCastException rather than being treated as missing.
      TextInputEditText newPasswordEditText = rootView.findViewById(id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordEditTextLayout;
      TextInputLayout newPasswordEditTextLayout = rootView.findViewById(id);
      if (newPasswordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      // Any Button subclass satisfies this cast, but a plain TextView or ImageView with this id
      // would not.
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      // All fourteen views are passed in constructor parameter order. The root is cast only here,
      // so a root that is not a RelativeLayout still fails even after every child was found.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, RelativeLayout,
          confirmPasswordEditText, confirmPasswordEditTextLayout, constraintActionbar,
          currentPasswordEditText, currentPasswordEditTextLayout, forgotPasswordText, img,
          imgBack, newPasswordEditText, newPasswordEditTextLayout, tvAppTitle, tvChangePassword,
          updateBtn);
    }
    // On the failure path id is the last value assigned, the id whose lookup returned null, and
    // getResourceName maps it back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
