/*
 * Inflates or wraps the contact_fav_item layout and exposes its root LinearLayout plus two
 * ImageViews and two TextViews found by id. Both inflate overloads delegate to bind. bind checks
 * favtbtn, ivFriendImage, sentRequest and tvFriendName in that order and throws a
 * NullPointerException naming the first one that is absent. Because of this, a constructed
 * instance never has a null field.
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

public final class ContactFavItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favtbtn;

  @NonNull
  public final ImageView ivFriendImage;

  @NonNull
  public final TextView sentRequest;

  @NonNull
  public final TextView tvFriendName;

  private ContactFavItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView favtbtn,
      @NonNull ImageView ivFriendImage, @NonNull TextView sentRequest,
      @NonNull TextView tvFriendName) {
    this.rootView = rootView;
    this.favtbtn = favtbtn;
    this.ivFriendImage = ivFriendImage;
    this.sentRequest = sentRequest;
    this.tvFriendName = tvFriendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the item is left detached and has no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static ContactFavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams. If attachToParent is true, parent must not be
   * null, because addView is then called on it directly.
   */
  @NonNull
  public static ContactFavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_fav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFavItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // For example, if sentRequest is missing, favtbtn and ivFriendImage have already been found.
    // id is then R.id.sentRequest, tvFriendName is never searched, and the message ends with
    // id/sentRequest.
    missingId: {
      id = R.id.favtbtn;
      ImageView favtbtn = rootView.findViewById(id);
      if (favtbtn == null) {
        break missingId;
      }

      id = R.id.ivFriendImage;
      ImageView ivFriendImage = rootView.findViewById(id);
      if (ivFriendImage == null) {
        break missingId;
      }

      id = R.id.sentRequest;
      TextView sentRequest = rootView.findViewById(id);
      if (sentRequest == null) {
        break missingId;
      }

      id = R.id.tvFriendName;
      TextView tvFriendName = rootView.findViewById(id);
      if (tvFriendName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ContactFavItemBinding((LinearLayout) rootView, favtbtn, ivFriendImage, sentRequest,
          tvFriendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
