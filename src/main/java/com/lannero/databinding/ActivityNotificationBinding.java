/*
 * Gives typed access to the views of the activity_notification layout: the action bar container,
 * back and menu images, title text, the notification list and the empty-list message. inflate
 * builds the tree and passes its root to bind. bind checks each required ID in order and either
 * constructs the binding or throws for the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final RecyclerView notificationRecyclerview;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvNoNotificationFound;

  /**
   * Only bind calls this, after each of the six looked-up views has passed its null check.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
      @NonNull ImageView imgMenu, @NonNull RecyclerView notificationRecyclerview,
      @NonNull TextView tvAppTitle, @NonNull TextView tvNoNotificationFound) {
    this.rootView = rootView;
    this.constraintActionbar = constraintActionbar;
    this.imgBack = imgBack;
    this.imgMenu = imgMenu;
    this.notificationRecyclerview = notificationRecyclerview;
    this.tvAppTitle = tvAppTitle;
    this.tvNoNotificationFound = tvNoNotificationFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the root rather than the parent, while the
    // parent still supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.notificationRecyclerview;
      RecyclerView notificationRecyclerview = rootView.findViewById(id);
      if (notificationRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvNoNotificationFound;
      TextView tvNoNotificationFound = rootView.findViewById(id);
      if (tvNoNotificationFound == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a root of any other type throws
      // ClassCastException.
      return new ActivityNotificationBinding((RelativeLayout) rootView, constraintActionbar,
          imgBack, imgMenu, notificationRecyclerview, tvAppTitle, tvNoNotificationFound);
    }
    // For example, a layout without tvAppTitle breaks out with id equal to R.id.tvAppTitle, and
    // the message names that resource; views after the first missing one are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
