/*
 * Gives typed access to the list and the pull-to-refresh container of the agora_chat_act layout,
 * whose root is a LinearLayout. inflate builds the tree and hands the root to bind. bind looks up
 * both views and constructs the binding only when both exist, throwing with the missing id's name
 * otherwise.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class AgoraChatActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatConversationRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private AgoraChatActBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatConversationRecyclerview,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.chatConversationRecyclerview = chatConversationRecyclerview;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgoraChatActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgoraChatActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching is done
    // separately and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.agora_chat_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgoraChatActBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      // The resource ids use underscores, chat_conversation_recyclerview and swipe_container,
      // while the fields use the same words in camel case.
      id = R.id.chat_conversation_recyclerview;
      RecyclerView chatConversationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatConversationRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new AgoraChatActBinding((LinearLayout) rootView, chatConversationRecyclerview,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
