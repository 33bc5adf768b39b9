/*
 * Binds the item_chat_home_new row layout, keeping typed references to fifteen child views: texts,
 * icons and the containers for the profile image, the name and time, and the unread marker. Both
 * inflate overloads produce the view and hand it to bind. bind resolves each child by id in a
 * fixed order and stops at the first missing one with NullPointerException. Otherwise it passes
 * every reference to the private constructor, so all public fields are non-null once a binding
 * exists. Two fields are filled from underscore-named ids, so a field name does not always match
 * its resource id.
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

public final class ItemChatHomeNewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphabeticImage;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView createdAtTime;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageUnread;

  @NonNull
  public final LinearLayout nameTime;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final RelativeLayout profileImageRelativeLayout;

  @NonNull
  public final TextView selfDestruct;

  @NonNull
  public final ImageView sentOrReceivedIcon;

  @NonNull
  public final TextView smReceivers;

  @NonNull
  public final TextView smTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView unreadSmsCount;

  private ItemChatHomeNewBinding(@NonNull LinearLayout rootView, @NonNull TextView alphabeticImage,
      @NonNull ImageView attachmentIcon, @NonNull ImageView contactImage,
      @NonNull TextView createdAtTime, @NonNull TextView message,
      @NonNull LinearLayout messageUnread, @NonNull LinearLayout nameTime,
      @NonNull TextView onlineTextView, @NonNull RelativeLayout profileImageRelativeLayout,
      @NonNull TextView selfDestruct, @NonNull ImageView sentOrReceivedIcon,
      @NonNull TextView smReceivers, @NonNull TextView smTime, @NonNull TextView status,
      @NonNull TextView unreadSmsCount) {
    this.rootView = rootView;
    this.alphabeticImage = alphabeticImage;
    this.attachmentIcon = attachmentIcon;
    this.contactImage = contactImage;
    this.createdAtTime = createdAtTime;
    this.message = message;
    this.messageUnread = messageUnread;
    this.nameTime = nameTime;
    this.onlineTextView = onlineTextView;
    this.profileImageRelativeLayout = profileImageRelativeLayout;
    this.selfDestruct = selfDestruct;
    this.sentOrReceivedIcon = sentOrReceivedIcon;
    this.smReceivers = smReceivers;
    this.smTime = smTime;
    this.status = status;
    this.unreadSmsCount = unreadSmsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent supplies only layout params; the row is attached by addView
    // below, which fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_chat_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHomeNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first id in this sequence that is not found is the one reported; for example, if both
      // contactImage and status are absent, the message names contactImage.
      id = R.id.alphabeticImage;
      TextView alphabeticImage = rootView.findViewById(id);
      if (alphabeticImage == null) {
        break missingId;
      }

      id = R.id.attachmentIcon;
      ImageView attachmentIcon = rootView.findViewById(id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.contactImage;
      ImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.createdAtTime;
      TextView createdAtTime = rootView.findViewById(id);
      if (createdAtTime == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageUnread;
      LinearLayout messageUnread = rootView.findViewById(id);
      if (messageUnread == null) {
        break missingId;
      }

      // Unlike most ids here, this one uses underscores, which is why the local variable and field
      // names differ from it.
      id = R.id.name_time;
      LinearLayout nameTime = rootView.findViewById(id);
      if (nameTime == null) {
        break missingId;
      }

      id = R.id.onlineTextView;
      TextView onlineTextView = rootView.findViewById(id);
      if (onlineTextView == null) {
        break missingId;
      }

      // The second underscore-named id; the variable takes the camel-case name used for the field.
      id = R.id.profile_image_relative_layout;
      RelativeLayout profileImageRelativeLayout = rootView.findViewById(id);
      if (profileImageRelativeLayout == null) {
        break missingId;
      }

      id = R.id.selfDestruct;
      TextView selfDestruct = rootView.findViewById(id);
      if (selfDestruct == null) {
        break missingId;
      }

      id = R.id.sentOrReceivedIcon;
      ImageView sentOrReceivedIcon = rootView.findViewById(id);
      if (sentOrReceivedIcon == null) {
        break missingId;
      }

      id = R.id.smReceivers;
      TextView smReceivers = rootView.findViewById(id);
      if (smReceivers == null) {
        break missingId;
      }

      id = R.id.smTime;
      TextView smTime = rootView.findViewById(id);
      if (smTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.unreadSmsCount;
      TextView unreadSmsCount = rootView.findViewById(id);
      if (unreadSmsCount == null) {
        break missingId;
      }

      // Casting only after all lookups means a non-LinearLayout root passes every child check and
      // then throws ClassCastException here.
      return new ItemChatHomeNewBinding((LinearLayout) rootView, alphabeticImage, attachmentIcon,
          contactImage, createdAtTime, message, messageUnread, nameTime, onlineTextView,
          profileImageRelativeLayout, selfDestruct, sentOrReceivedIcon, smReceivers, smTime, status,
          unreadSmsCount);
    }
    // Converts the last assigned id, the one whose lookup failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
