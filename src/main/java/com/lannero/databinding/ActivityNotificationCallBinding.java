/*
 * Binds the activity_notification_call layout through thirteen typed view references. They cover
 * the user name and profile image, the receive and end call images with their containers, and
 * several live-room labels and layouts. Instances come only from bind, called directly or through
 * either inflate overload, and every field is final. bind walks the IDs in a fixed order, stops at
 * the first view it cannot find and reports that ID in a NullPointerException. Otherwise it hands
 * every reference to the private constructor.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityNotificationCallBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; in this binding, none of the public fields is taken
   * from the root, so each of them is a separate child found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callStartedLayout;

  @NonNull
  public final ImageView endcallImag;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final ImageView liveNameBoardIcon;

  @NonNull
  public final RelativeLayout liveNameSpaceLayout;

  @NonNull
  public final TextView liveRoomBroadcasterUid;

  @NonNull
  public final TextView liveRoomName;

  @NonNull
  public final RelativeLayout liveRoomTopLayout;

  @NonNull
  public final TextView quickTipsWhenUseAgoraSdk;

  @NonNull
  public final ImageView receiveCallImg;

  @NonNull
  public final LinearLayout receiveCallLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImg;

  /**
   * Stores the references exactly as bind passes them; argument order is the only link between
   * each view and its field.
   */
  private ActivityNotificationCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callStartedLayout, @NonNull ImageView endcallImag,
      @NonNull ImageView favIcon, @NonNull ImageView liveNameBoardIcon,
      @NonNull RelativeLayout liveNameSpaceLayout, @NonNull TextView liveRoomBroadcasterUid,
      @NonNull TextView liveRoomName, @NonNull RelativeLayout liveRoomTopLayout,
      @NonNull TextView quickTipsWhenUseAgoraSdk, @NonNull ImageView receiveCallImg,
      @NonNull LinearLayout receiveCallLayout, @NonNull TextView userName,
      @NonNull ImageView userProfileImg) {
    this.rootView = rootView;
    this.callStartedLayout = callStartedLayout;
    this.endcallImag = endcallImag;
    this.favIcon = favIcon;
    this.liveNameBoardIcon = liveNameBoardIcon;
    this.liveNameSpaceLayout = liveNameSpaceLayout;
    this.liveRoomBroadcasterUid = liveRoomBroadcasterUid;
    this.liveRoomName = liveRoomName;
    this.liveRoomTopLayout = liveRoomTopLayout;
    this.quickTipsWhenUseAgoraSdk = quickTipsWhenUseAgoraSdk;
    this.receiveCallImg = receiveCallImg;
    this.receiveCallLayout = receiveCallLayout;
    this.userName = userName;
    this.userProfileImg = userProfileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must place getRoot into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_notification_call, parent, false);
    // parent is used only on this branch, so null is accepted when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break below follows an assignment to id, so the code after this block always knows
    // which lookup failed.
    missingId: {
      id = R.id.callStartedLayout;
      LinearLayout callStartedLayout = rootView.findViewById(id);
      if (callStartedLayout == null) {
        break missingId;
      }

      id = R.id.endcallImag;
      ImageView endcallImag = rootView.findViewById(id);
      if (endcallImag == null) {
        break missingId;
      }

      // Layout IDs use snake_case while the fields use camelCase, so fav_icon maps to favIcon;
      // renaming an ID in the layout needs the matching R.id reference here changed too.
      id = R.id.fav_icon;
      ImageView favIcon = rootView.findViewById(id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.live_name_board_icon;
      ImageView liveNameBoardIcon = rootView.findViewById(id);
      if (liveNameBoardIcon == null) {
        break missingId;
      }

      id = R.id.live_name_space_layout;
      RelativeLayout liveNameSpaceLayout = rootView.findViewById(id);
      if (liveNameSpaceLayout == null) {
        break missingId;
      }

      id = R.id.live_room_broadcaster_uid;
      TextView liveRoomBroadcasterUid = rootView.findViewById(id);
      if (liveRoomBroadcasterUid == null) {
        break missingId;
      }

      id = R.id.live_room_name;
      TextView liveRoomName = rootView.findViewById(id);
      if (liveRoomName == null) {
        break missingId;
      }

      id = R.id.live_room_top_layout;
      RelativeLayout liveRoomTopLayout = rootView.findViewById(id);
      if (liveRoomTopLayout == null) {
        break missingId;
      }

      id = R.id.quick_tips_when_use_agora_sdk;
      TextView quickTipsWhenUseAgoraSdk = rootView.findViewById(id);
      if (quickTipsWhenUseAgoraSdk == null) {
        break missingId;
      }

      id = R.id.receiveCallImg;
      ImageView receiveCallImg = rootView.findViewById(id);
      if (receiveCallImg == null) {
        break missingId;
      }

      id = R.id.receiveCallLayout;
      LinearLayout receiveCallLayout = rootView.findViewById(id);
      if (receiveCallLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfileImg;
      ImageView userProfileImg = rootView.findViewById(id);
      if (userProfileImg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type (four TextViews
      // and five ImageViews), so a swap here would compile and bind the wrong view to a field.
      return new ActivityNotificationCallBinding((RelativeLayout) rootView, callStartedLayout,
          endcallImag, favIcon, liveNameBoardIcon, liveNameSpaceLayout, liveRoomBroadcasterUid,
          liveRoomName, liveRoomTopLayout, quickTipsWhenUseAgoraSdk, receiveCallImg,
          receiveCallLayout, userName, userProfileImg);
    }
    // For example, if receiveCallImg is missing, the nine earlier lookups succeed, id holds
    // R.id.receiveCallImg and the message names that resource; the later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
