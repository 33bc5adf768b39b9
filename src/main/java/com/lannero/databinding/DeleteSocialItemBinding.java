/*
 * Inflates or wraps the delete_social_item layout and exposes its root RelativeLayout with two
 * ImageViews and two TextViews found by id. Its root is a RelativeLayout, unlike the LinearLayout
 * roots of the chat row, contact and tab bindings, so bind casts to that type. bind checks
 * imgDelete, imgUserProfilePic, tvMembersCount and tvRoomTitle in that order. It throws a
 * NullPointerException naming the first one missing.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class DeleteSocialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgUserProfilePic;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvRoomTitle;

  private DeleteSocialItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgUserProfilePic, @NonNull TextView tvMembersCount,
      @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgUserProfilePic = imgUserProfilePic;
    this.tvMembersCount = tvMembersCount;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller receives a detached item without
   * parent-derived LayoutParams.
   */
  @NonNull
  public static DeleteSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams. When attachToParent is true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static DeleteSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSocialItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // For example, if tvMembersCount is absent, the two image lookups succeed, id becomes
    // R.id.tvMembersCount, and tvRoomTitle is never searched. The message then ends with
    // id/tvMembersCount.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgUserProfilePic;
      ImageView imgUserProfilePic = rootView.findViewById(id);
      if (imgUserProfilePic == null) {
        break missingId;
      }

      id = R.id.tvMembersCount;
      TextView tvMembersCount = rootView.findViewById(id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = rootView.findViewById(id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's top element is any
      // other type, such as a LinearLayout.
      return new DeleteSocialItemBinding((RelativeLayout) rootView, imgDelete, imgUserProfilePic,
          tvMembersCount, tvRoomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
