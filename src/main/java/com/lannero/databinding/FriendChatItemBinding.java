/*
 * Gives typed access to the friend_chat_item layout. bind finds two TextViews by id under the root
 * LinearLayout and stores them with the root, and both inflate overloads create the view tree and
 * then delegate to bind. If either view is missing, no binding is made and a NullPointerException
 * names the id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class FriendChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendNameBtnItemChat;

  @NonNull
  public final TextView friendNameTvItemChat;

  private FriendChatItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView friendNameBtnItemChat, @NonNull TextView friendNameTvItemChat) {
    this.rootView = rootView;
    this.friendNameBtnItemChat = friendNameBtnItemChat;
    this.friendNameTvItemChat = friendNameTvItemChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendChatItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.friendNameBtnItemChat;
      TextView friendNameBtnItemChat = ViewBindings.findChildViewById(rootView, id);
      if (friendNameBtnItemChat == null) {
        break missingId;
      }

      // This lookup runs only after friendNameBtnItemChat was found, so when both views are
      // missing the error names friendNameBtnItemChat.
      id = R.id.friendNameTvItemChat;
      TextView friendNameTvItemChat = ViewBindings.findChildViewById(rootView, id);
      if (friendNameTvItemChat == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout as the layout's top view; any other type throws
      // ClassCastException.
      return new FriendChatItemBinding((LinearLayout) rootView, friendNameBtnItemChat,
          friendNameTvItemChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
