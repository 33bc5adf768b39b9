/*
 * Gives the activity_live_video_call layout a typed wrapper: a RelativeLayout root plus twelve
 * child views. Six are ImageViews, three RelativeLayouts, two TextViews and one a
 * VideoGridContainer from the app's own util package. Inflation flows into bind, which resolves
 * the twelve ids one after another and only then calls the private constructor, so a binding
 * exists only when the layout contains all of them.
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
import com.lannero.util.agora.ui.VideoGridContainer;

public final class ActivityLiveVideoCallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final ImageView favIcon;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView liveBtnMuteAudio;

    @NonNull
    public final ImageView liveBtnMuteVideo;

    @NonNull
    public final ImageView liveBtnSwitchCamera;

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

    /**
     * Its type is the app's VideoGridContainer, so the layout element with this id must be that
     * class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final VideoGridContainer liveVideoGridLayout;

    /**
     * Arguments are positional and several share a type, so two swapped ImageViews would still
     * compile; bind passes them in field declaration order.
     */
    private ActivityLiveVideoCallBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomContainer, @NonNull ImageView favIcon, @NonNull ImageView imgBack,
            @NonNull ImageView liveBtnMuteAudio, @NonNull ImageView liveBtnMuteVideo,
            @NonNull ImageView liveBtnSwitchCamera, @NonNull ImageView liveNameBoardIcon,
            @NonNull RelativeLayout liveNameSpaceLayout, @NonNull TextView liveRoomBroadcasterUid,
            @NonNull TextView liveRoomName, @NonNull RelativeLayout liveRoomTopLayout,
            @NonNull VideoGridContainer liveVideoGridLayout) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.favIcon = favIcon;
        this.imgBack = imgBack;
        this.liveBtnMuteAudio = liveBtnMuteAudio;
        this.liveBtnMuteVideo = liveBtnMuteVideo;
        this.liveBtnSwitchCamera = liveBtnSwitchCamera;
        this.liveNameBoardIcon = liveNameBoardIcon;
        this.liveNameSpaceLayout = liveNameSpaceLayout;
        this.liveRoomBroadcasterUid = liveRoomBroadcasterUid;
        this.liveRoomName = liveRoomName;
        this.liveRoomTopLayout = liveRoomTopLayout;
        this.liveVideoGridLayout = liveVideoGridLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveVideoCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in this call. The parent, if given, only supplies layout params,
        // and the addView below attaches the root when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_live_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLiveVideoCallBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
            // The ids here are snake_case while the fields are camelCase, for example
            // bottom_container becomes bottomContainer; only imgBack keeps the same spelling, so
            // search the layout XML by the id names used in bind.
            id = R.id.bottom_container;
            RelativeLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.fav_icon;
            ImageView favIcon = rootView.findViewById(id);
            if (favIcon == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.live_btn_mute_audio;
            ImageView liveBtnMuteAudio = rootView.findViewById(id);
            if (liveBtnMuteAudio == null) {
                break missingId;
            }

            id = R.id.live_btn_mute_video;
            ImageView liveBtnMuteVideo = rootView.findViewById(id);
            if (liveBtnMuteVideo == null) {
                break missingId;
            }

            id = R.id.live_btn_switch_camera;
            ImageView liveBtnSwitchCamera = rootView.findViewById(id);
            if (liveBtnSwitchCamera == null) {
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

            id = R.id.live_video_grid_layout;
            VideoGridContainer liveVideoGridLayout = rootView.findViewById(id);
            if (liveVideoGridLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root cast throws
            // ClassCastException if the layout's top element is not a RelativeLayout.
            return new ActivityLiveVideoCallBinding((RelativeLayout) rootView, bottomContainer, favIcon, imgBack,
                    liveBtnMuteAudio, liveBtnMuteVideo, liveBtnSwitchCamera, liveNameBoardIcon, liveNameSpaceLayout,
                    liveRoomBroadcasterUid, liveRoomName, liveRoomTopLayout, liveVideoGridLayout);
        }
        // Example: if the first six views exist but live_name_board_icon does not, id stays
        // R.id.live_name_board_icon, the message shows that resource name, and the five views
        // after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
