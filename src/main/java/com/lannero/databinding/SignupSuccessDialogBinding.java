/*
 * Binds the signup_success_dialog tree: a continue Button, an ImageView, three TextViews and the
 * RelativeLayout root. Both inflate overloads delegate to bind, which resolves the five children
 * in field order and throws a NullPointerException naming the first missing id. The private
 * constructor runs only once all five were found.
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
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class SignupSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvAppTitle;

  private SignupSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueBtn, @NonNull ImageView img, @NonNull TextView text,
      @NonNull TextView text1, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.img = img;
    this.text = text;
    this.text1 = text1;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; attaching is then
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.signup_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was absent, and
    // later lookups are skipped.
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // This id constant comes from the cn.jzvd library's R class, not the app's R, so the
      // TextView must carry the id declared there for the lookup to succeed.
      id = cn.jzvd.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root of the wrong type shows up as
      // ClassCastException, not as the missing-view message.
      return new SignupSuccessDialogBinding((RelativeLayout) rootView, continueBtn, img, text,
          text1, tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
