/*
 * Holds typed references to the twelve views of the activity_video_call_receive_end layout under a
 * RelativeLayout root: five ImageViews, four TextViews, two RelativeLayouts and a LinearLayout.
 * Its first seven views use the same ids and types as ActivityVoiceCallBinding. Both inflate
 * overloads produce a tree and call bind. Bind looks up every view in field order, throws on the
 * first missing id, and otherwise builds the binding through the private constructor. Callers then
 * use getRoot as the content view and read views from the final fields.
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

public final class ActivityVideoCallReceiveEndBinding implements ViewBinding {
  /**
   * Kept private so it is reached only through getRoot, typed as RelativeLayout to match the cast
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView rejectcall;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImg;

  /**
   * Invoked solely by bind after all twelve lookups return non-null, so no field is ever null
   * here. Argument order mirrors the lookup order.
   */
  private ActivityVideoCallReceiveEndBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favIcon, @NonNull ImageView liveNameBoardIcon,
      @NonNull RelativeLayout liveNameSpaceLayout, @NonNull TextView liveRoomBroadcasterUid,
      @NonNull TextView liveRoomName, @NonNull RelativeLayout liveRoomTopLayout,
      @NonNull TextView quickTipsWhenUseAgoraSdk, @NonNull ImageView receiveCallImg,
      @NonNull LinearLayout receiveCallLayout, @NonNull ImageView rejectcall,
      @NonNull TextView userName, @NonNull ImageView userProfileImg) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.liveNameBoardIcon = liveNameBoardIcon;
    this.liveNameSpaceLayout = liveNameSpaceLayout;
    this.liveRoomBroadcasterUid = liveRoomBroadcasterUid;
    this.liveRoomName = liveRoomName;
    this.liveRoomTopLayout = liveRoomTopLayout;
    this.quickTipsWhenUseAgoraSdk = quickTipsWhenUseAgoraSdk;
    this.receiveCallImg = receiveCallImg;
    this.receiveCallLayout = receiveCallLayout;
    this.rejectcall = rejectcall;
    this.userName = userName;
    this.userProfileImg = userProfileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallReceiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallReceiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attaching is left to the branch below,
    // so bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_video_call_receive_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallReceiveEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if receiveCallLayout is missing, the eight earlier lookups have passed, id is
    // R.id.receiveCallLayout at the break, and rejectcall, userName and userProfileImg are never
    // searched.
    missingId: {
      id = R.id.fav_icon;
      ImageView favIcon = (ImageView) rootView.findViewById(id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.live_name_board_icon;
      ImageView liveNameBoardIcon = (ImageView) rootView.findViewById(id);
      if (liveNameBoardIcon == null) {
        break missingId;
      }

      id = R.id.live_name_space_layout;
      RelativeLayout liveNameSpaceLayout = (RelativeLayout) rootView.findViewById(id);
      if (liveNameSpaceLayout == null) {
        break missingId;
      }

      id = R.id.live_room_broadcaster_uid;
      TextView liveRoomBroadcasterUid = (TextView) rootView.findViewById(id);
      if (liveRoomBroadcasterUid == null) {
        break missingId;
      }

      id = R.id.live_room_name;
      TextView liveRoomName = (TextView) rootView.findViewById(id);
      if (liveRoomName == null) {
        break missingId;
      }

      id = R.id.live_room_top_layout;
      RelativeLayout liveRoomTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (liveRoomTopLayout == null) {
        break missingId;
      }

      // Both the id quick_tips_when_use_agora_sdk and the field keep the spelling used in the
      // layout, so look the id up exactly as written.
      id = R.id.quick_tips_when_use_agora_sdk;
      TextView quickTipsWhenUseAgoraSdk = (TextView) rootView.findViewById(id);
      if (quickTipsWhenUseAgoraSdk == null) {
        break missingId;
      }

      id = R.id.receiveCallImg;
      ImageView receiveCallImg = (ImageView) rootView.findViewById(id);
      if (receiveCallImg == null) {
        break missingId;
      }

      id = R.id.receiveCallLayout;
      LinearLayout receiveCallLayout = (LinearLayout) rootView.findViewById(id);
      if (receiveCallLayout == null) {
        break missingId;
      }

      // The id rejectcall is all lowercase, unlike the camelCase ids next to it, and bind searches
      // for it under exactly that spelling.
      id = R.id.rejectcall;
      ImageView rejectcall = (ImageView) rootView.findViewById(id);
      if (rejectcall == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfileImg;
      ImageView userProfileImg = (ImageView) rootView.findViewById(id);
      if (userProfileImg == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. A root that is not a RelativeLayout fails on
      // this cast with ClassCastException.
      return new ActivityVideoCallReceiveEndBinding((RelativeLayout) rootView, favIcon,
          liveNameBoardIcon, liveNameSpaceLayout, liveRoomBroadcasterUid, liveRoomName,
          liveRoomTopLayout, quickTipsWhenUseAgoraSdk, receiveCallImg, receiveCallLayout, rejectcall,
          userName, userProfileImg);
    }
    // Turns the id recorded at the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
