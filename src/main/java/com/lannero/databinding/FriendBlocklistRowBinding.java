/*
 * Wraps one friend_blocklist_row layout, giving typed access to its thirteen child views, among
 * them the contact image, name, status text, unblock icon and time, plus the LinearLayout root.
 * Both inflate overloads create the row and hand it to bind, which looks each child up by ID and
 * either returns a fully populated binding or throws naming the first ID it could not find. The
 * fields are final and public, so code holding a binding reads views directly without further
 * searching.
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

public final class FriendBlocklistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphabeticImage;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final ImageView friendUnblock;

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
  public final TextView smTime;

  @NonNull
  public final TextView status;

  private FriendBlocklistRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alphabeticImage, @NonNull ImageView attachmentIcon,
      @NonNull ImageView contactImage, @NonNull TextView friendName,
      @NonNull ImageView friendUnblock, @NonNull LinearLayout messageUnread,
      @NonNull LinearLayout nameTime, @NonNull TextView onlineTextView,
      @NonNull RelativeLayout profileImageRelativeLayout, @NonNull TextView selfDestruct,
      @NonNull ImageView sentOrReceivedIcon, @NonNull TextView smTime, @NonNull TextView status) {
    this.rootView = rootView;
    this.alphabeticImage = alphabeticImage;
    this.attachmentIcon = attachmentIcon;
    this.contactImage = contactImage;
    this.friendName = friendName;
    this.friendUnblock = friendUnblock;
    this.messageUnread = messageUnread;
    this.nameTime = nameTime;
    this.onlineTextView = onlineTextView;
    this.profileImageRelativeLayout = profileImageRelativeLayout;
    this.selfDestruct = selfDestruct;
    this.sentOrReceivedIcon = sentOrReceivedIcon;
    this.smTime = smTime;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendBlocklistRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container and stays detached from any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendBlocklistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the returned View is the row itself; a supplied parent
    // is still used to create the row's layout params.
    View root = inflater.inflate(R.layout.friend_blocklist_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendBlocklistRowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below with id
    // still holding that lookup's resource ID.
    missingId: {
      id = R.id.alphabeticImage;
      // findViewById casts its result to the declared type, so an ID that exists on a different
      // widget class throws ClassCastException instead of reaching the missing-view error.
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

      // Layout IDs in snake case map to camelCase fields, so friend_name fills friendName and
      // name_time fills nameTime.
      id = R.id.friend_name;
      TextView friendName = rootView.findViewById(id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_unblock;
      ImageView friendUnblock = rootView.findViewById(id);
      if (friendUnblock == null) {
        break missingId;
      }

      id = R.id.messageUnread;
      LinearLayout messageUnread = rootView.findViewById(id);
      if (messageUnread == null) {
        break missingId;
      }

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

      // Reached only after all thirteen lookups returned non-null views; the root cast throws
      // ClassCastException if the row's root is not a LinearLayout.
      return new FriendBlocklistRowBinding((LinearLayout) rootView, alphabeticImage,
          attachmentIcon, contactImage, friendName, friendUnblock, messageUnread, nameTime,
          onlineTextView, profileImageRelativeLayout, selfDestruct, sentOrReceivedIcon, smTime,
          status);
    }
    // For example, if smTime is missing, eleven lookups passed, id equals R.id.smTime, and its
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
