/*
 * Gives typed access to the views of bottom_sheet_layout: four LinearLayouts for private and
 * social rooms and their posts, plus a TextView text1, under a RelativeLayout root. inflate builds
 * the layout from resources and passes its root to bind. bind resolves the five ids in field
 * order, stops at the first one missing and throws a NullPointerException that names it. Every
 * field of a returned instance therefore refers to a view inside the tree that getRoot returns.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createPrivateRoom;

  @NonNull
  public final LinearLayout createPrivateRoomPost;

  @NonNull
  public final LinearLayout createSocialRoom;

  @NonNull
  public final LinearLayout createSocialRoomPost;

  @NonNull
  public final TextView text1;

  private BottomSheetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createPrivateRoom, @NonNull LinearLayout createPrivateRoomPost,
      @NonNull LinearLayout createSocialRoom, @NonNull LinearLayout createSocialRoomPost,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.createPrivateRoom = createPrivateRoom;
    this.createPrivateRoomPost = createPrivateRoomPost;
    this.createSocialRoom = createSocialRoom;
    this.createSocialRoomPost = createSocialRoomPost;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here, and false makes inflate hand back the
    // layout root itself, so bind always receives the RelativeLayout and never the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If both createSocialRoom and text1 are absent, the break after createSocialRoom leaves id at
    // that value, so text1 is never looked up or reported.
    missingId: {
      id = R.id.createPrivateRoom;
      LinearLayout createPrivateRoom = rootView.findViewById(id);
      if (createPrivateRoom == null) {
        break missingId;
      }

      id = R.id.createPrivateRoomPost;
      LinearLayout createPrivateRoomPost = rootView.findViewById(id);
      if (createPrivateRoomPost == null) {
        break missingId;
      }

      id = R.id.createSocialRoom;
      LinearLayout createSocialRoom = rootView.findViewById(id);
      if (createSocialRoom == null) {
        break missingId;
      }

      id = R.id.createSocialRoomPost;
      LinearLayout createSocialRoomPost = rootView.findViewById(id);
      if (createSocialRoomPost == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException after all five lookups have passed.
      return new BottomSheetLayoutBinding((RelativeLayout) rootView, createPrivateRoom,
          createPrivateRoomPost, createSocialRoom, createSocialRoomPost, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
