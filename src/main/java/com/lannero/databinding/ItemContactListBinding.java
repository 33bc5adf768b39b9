/*
 * Wraps the item_contact_list layout so callers reach its seven child views through typed final
 * fields rather than repeated lookups. inflate builds the view tree and hands it to bind, and bind
 * can also be called on a tree the caller already holds. bind resolves every child before it
 * builds the binding and throws if any is absent, so a returned instance never holds a null view.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favtbtn;

  @NonNull
  public final ImageView ivContactImage;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private ItemContactListBinding(@NonNull LinearLayout rootView, @NonNull ImageView favtbtn,
      @NonNull ImageView ivContactImage, @NonNull TextView tvChat, @NonNull TextView tvEmail,
      @NonNull TextView tvInvite, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.favtbtn = favtbtn;
    this.ivContactImage = ivContactImage;
    this.tvChat = tvChat;
    this.tvEmail = tvEmail;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // inflating with attach true would return parent instead. parent still supplies layout params,
    // and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still set to that view, and later
    // lookups are skipped. If tv_email is absent, id holds R.id.tv_email and only that name
    // reaches the exception.
    missingId: {
      id = R.id.favtbtn;
      ImageView favtbtn = rootView.findViewById(id);
      if (favtbtn == null) {
        break missingId;
      }

      id = R.id.iv_contact_Image;
      ImageView ivContactImage = rootView.findViewById(id);
      if (ivContactImage == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemContactListBinding((LinearLayout) rootView, favtbtn, ivContactImage, tvChat,
          tvEmail, tvInvite, tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
