/*
 * Binds the activity_one_to_one_video_call layout with the same four fields and types as the
 * notification video call binding, but it inflates a different layout resource. bind casts the
 * root into activityVideoChatView and finds the two FrameLayout containers and the TextView by ID.
 * It fails on the first one that is absent.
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

public final class ActivityOneToOneVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases the root; bind fills it by cast, so it is never looked up and never missing.
   */
  @NonNull
  public final RelativeLayout activityVideoChatView;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final TextView quickTipsWhenUseAgoraSdk;

  @NonNull
  public final FrameLayout remoteVideoViewContainer;

  private ActivityOneToOneVideoCallBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOneToOneVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneToOneVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout root for bind; attaching, if
    // requested, is done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_to_one_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneToOneVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This runs before id is first set; that is legal because the only exits from the block that
      // read id are the breaks, each placed after an assignment.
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

      return new ActivityOneToOneVideoCallBinding((RelativeLayout) rootView, activityVideoChatView,
          localVideoViewContainer, quickTipsWhenUseAgoraSdk, remoteVideoViewContainer);
    }
    // Only the first missing ID is reported; for example, a missing local_video_view_container
    // stops the search before the other two lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
