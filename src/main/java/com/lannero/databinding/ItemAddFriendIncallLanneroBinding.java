/*
 * Wraps one item_add_friend_incall_lannero row, giving typed access to the friend image, friend
 * name, send control and sent-request text under a LinearLayout root. Both inflate overloads
 * create the row and hand it to bind, which resolves the children in field order and throws on the
 * first missing ID.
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

/**
 * Holds typed references for item_add_friend_incall_lannero. After bind() all four child fields
 * are non-null.
 */
public final class ItemAddFriendIncallLanneroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFriendImage;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView sentRequest;

  @NonNull
  public final TextView tvFriendName;

  private ItemAddFriendIncallLanneroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFriendImage, @NonNull TextView sendBtn, @NonNull TextView sentRequest,
      @NonNull TextView tvFriendName) {
    this.rootView = rootView;
    this.ivFriendImage = ivFriendImage;
    this.sendBtn = sendBtn;
    this.sentRequest = sentRequest;
    this.tvFriendName = tvFriendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFriendIncallLanneroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFriendIncallLanneroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created first and attached on the following lines only when requested, so the
    // returned root is always the row, never parent.
    View root = inflater.inflate(R.layout.item_add_friend_incall_lannero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFriendIncallLanneroBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies exactly the view that was
    // not found.
    missingId: {
      id = R.id.ivFriendImage;
      ImageView ivFriendImage = rootView.findViewById(id);
      if (ivFriendImage == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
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

      // Reached once all four lookups passed; the cast throws ClassCastException if the row's root
      // is not a LinearLayout.
      return new ItemAddFriendIncallLanneroBinding((LinearLayout) rootView, ivFriendImage, sendBtn,
          sentRequest, tvFriendName);
    }
    // For example, if sentRequest is missing, ivFriendImage and sendBtn were found, id equals
    // R.id.sentRequest, and tvFriendName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
