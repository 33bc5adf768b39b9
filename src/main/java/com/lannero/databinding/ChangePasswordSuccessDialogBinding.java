/*
 * Binds the change_password_success_dialog layout, a RelativeLayout holding an ImageView, a Button
 * and two TextViews, to an object with one final field per view. bind looks up img, okBtn, text1
 * and tvAppTitle in that order and throws a NullPointerException naming the first absent id.
 * inflate builds the layout and delegates to bind, attaching the result to a parent only when
 * asked.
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

public final class ChangePasswordSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvAppTitle;

  private ChangePasswordSuccessDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull Button okBtn, @NonNull TextView text1, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.img = img;
    this.okBtn = okBtn;
    this.text1 = text1;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: nothing is attached, and the root's layout attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, so bind can cast it to
    // RelativeLayout whether or not it is attached below.
    View root = inflater.inflate(R.layout.change_password_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordSuccessDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup jumps past the return below, so only the throw after this block deals
    // with a missing view.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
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

      return new ChangePasswordSuccessDialogBinding((RelativeLayout) rootView, img, okBtn, text1,
          tvAppTitle);
    }
    // getResourceName on the last id assigned yields a qualified name such as
    // com.lannero:id/okBtn, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
