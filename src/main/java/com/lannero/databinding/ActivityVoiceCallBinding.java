/*
 * Holds typed references to the seven views of the activity_voice_call layout under a
 * RelativeLayout root: two images, three text views and two RelativeLayouts. These use the same
 * ids and types as the first seven views of ActivityVideoCallReceiveEndBinding. Either inflate
 * overload creates the tree and calls bind, which checks each id in field order and either
 * constructs the binding or throws naming the first missing view. After that, callers use getRoot
 * and the final fields.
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

public final class ActivityVoiceCallBinding implements ViewBinding {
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

  /**
   * Only bind calls this, once all seven lookups are non-null. Keep the parameter order in step
   * with the call at the end of bind.
   */
  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favIcon,
      @NonNull ImageView liveNameBoardIcon, @NonNull RelativeLayout liveNameSpaceLayout,
      @NonNull TextView liveRoomBroadcasterUid, @NonNull TextView liveRoomName,
      @NonNull RelativeLayout liveRoomTopLayout, @NonNull TextView quickTipsWhenUseAgoraSdk) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.liveNameBoardIcon = liveNameBoardIcon;
    this.liveNameSpaceLayout = liveNameSpaceLayout;
    this.liveRoomBroadcasterUid = liveRoomBroadcasterUid;
    this.liveRoomName = liveRoomName;
    this.liveRoomTopLayout = liveRoomTopLayout;
    this.quickTipsWhenUseAgoraSdk = quickTipsWhenUseAgoraSdk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation and done manually below, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if fav_icon is found but live_name_space_layout is not, id holds
      // R.id.live_name_space_layout at the break, the last four views are skipped, and the message
      // names that entry.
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

      id = R.id.quick_tips_when_use_agora_sdk;
      TextView quickTipsWhenUseAgoraSdk = (TextView) rootView.findViewById(id);
      if (quickTipsWhenUseAgoraSdk == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast requires a RelativeLayout
      // root.
      return new ActivityVoiceCallBinding((RelativeLayout) rootView, favIcon, liveNameBoardIcon,
          liveNameSpaceLayout, liveRoomBroadcasterUid, liveRoomName, liveRoomTopLayout,
          quickTipsWhenUseAgoraSdk);
    }
    // Converts the id recorded before the break into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
