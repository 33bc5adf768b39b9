/*
 * Binds the activity_notification_video_call layout. It exposes the root a second time as
 * activityVideoChatView, alongside two FrameLayout containers and a TextView. inflate passes the
 * inflated root to bind, which casts the root and then looks up the three remaining IDs. bind
 * throws for the first of those IDs that is absent.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityNotificationVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout activityVideoChatView;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final TextView quickTipsWhenUseAgoraSdk;

  @NonNull
  public final FrameLayout remoteVideoViewContainer;

  private ActivityNotificationVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityVideoChatView,
      @NonNull FrameLayout localVideoViewContainer,
      @NonNull TextView quickTipsWhenUseAgoraSdk,
      @NonNull FrameLayout remoteVideoViewContainer) {
    this.rootView = rootView;
    this.activityVideoChatView = activityVideoChatView;
    this.localVideoViewContainer = localVideoViewContainer;
    this.quickTipsWhenUseAgoraSdk = quickTipsWhenUseAgoraSdk;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so bind always gets the layout root; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any id assignment, which is fine because no break can happen until
      // id has been set; a root that is not a RelativeLayout throws ClassCastException here, not
      // the missing-view exception.
      RelativeLayout activityVideoChatView = (RelativeLayout) rootView;

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.quick_tips_when_use_agora_sdk;
      TextView quickTipsWhenUseAgoraSdk = rootView.findViewById(id);
      if (quickTipsWhenUseAgoraSdk == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      FrameLayout remoteVideoViewContainer = rootView.findViewById(id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      return new ActivityNotificationVideoCallBinding((RelativeLayout) rootView,
          activityVideoChatView, localVideoViewContainer, quickTipsWhenUseAgoraSdk,
          remoteVideoViewContainer);
    }
    // If remote_video_view_container is missing, the two earlier lookups succeed, id holds
    // R.id.remote_video_view_container, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
