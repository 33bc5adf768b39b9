/*
 * Binds the item_chat_home row layout, holding the time, the unread total, the user name, the
 * profile picture and the last message text. Each inflate overload inflates the layout and passes
 * it to bind, and existing views can be passed to bind directly. bind checks the five children one
 * at a time and builds the binding only when none is missing.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemChatHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the private constructor is the only writer, and only bind calls it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final TextView chatUnreadMessageTotal;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final TextView lastUnreadMessage;

  /**
   * Reachable only from bind, so every argument has been checked for null before it is stored.
   */
  private ItemChatHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTime,
      @NonNull TextView chatUnreadMessageTotal, @NonNull TextView chatUserName,
      @NonNull ImageView imgProfilePicture, @NonNull TextView lastUnreadMessage) {
    this.rootView = rootView;
    this.chatTime = chatTime;
    this.chatUnreadMessageTotal = chatUnreadMessageTotal;
    this.chatUserName = chatUserName;
    this.imgProfilePicture = imgProfilePicture;
    this.lastUnreadMessage = lastUnreadMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied; use the three-argument form
    // when the row goes into a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below attaches it only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these ids need not be direct
      // children.
      id = R.id.chatTime;
      TextView chatTime = rootView.findViewById(id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.chatUnreadMessageTotal;
      TextView chatUnreadMessageTotal = rootView.findViewById(id);
      if (chatUnreadMessageTotal == null) {
        break missingId;
      }

      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.lastUnreadMessage;
      TextView lastUnreadMessage = rootView.findViewById(id);
      if (lastUnreadMessage == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException if the layout's root is of
      // any other type, even when every child was found.
      return new ItemChatHomeBinding((LinearLayout) rootView, chatTime, chatUnreadMessageTotal,
          chatUserName, imgProfilePicture, lastUnreadMessage);
    }
    // Turns the failing numeric id into its resource name, so the message shows which view the
    // layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
