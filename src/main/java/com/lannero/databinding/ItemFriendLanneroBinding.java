/*
 * Gives typed access to the image view and three text views of the item_friend_lannero row layout.
 * inflate turns the layout into a view tree and passes it to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when all are found. Calling bind directly lets a
 * caller reuse a tree it has already inflated.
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
 * Holds the four child views of item_friend_lannero. bind fails unless all four exist under the
 * root.
 */
public final class ItemFriendLanneroBinding implements ViewBinding {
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

  private ItemFriendLanneroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFriendImage,
      @NonNull TextView sendBtn, @NonNull TextView sentRequest, @NonNull TextView tvFriendName) {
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
  public static ItemFriendLanneroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendLanneroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_lannero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendLanneroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup. With ivFriendImage present but sendBtn absent,
    // id is R.id.sendBtn and the two later lookups never run.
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

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new ItemFriendLanneroBinding((LinearLayout) rootView, ivFriendImage, sendBtn,
          sentRequest, tvFriendName);
    }
    // The resource name, not the number, goes into the message so the missing view can be matched
    // to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
