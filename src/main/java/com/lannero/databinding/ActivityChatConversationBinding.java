/*
 * Binds the chat conversation layout to typed references to its child views. The inflate methods
 * build the view tree and hand it to bind. bind looks up 17 child ids in a fixed order inside a
 * labeled block and passes every reference to the private constructor. The first id it cannot find
 * stops the search and becomes a NullPointerException naming that id. The root must be a
 * RelativeLayout, because bind casts it to one. After construction the object holds only these
 * final references and has no other state.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.lannero.R;
import com.lannero.helpers.MenuEditText;

public final class ActivityChatConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootViewChat points at this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachmentMediaImg;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final RecyclerView chatConversationRecyclerview;

  @NonNull
  public final FrameLayout chatMenuContainer;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgVoiceCall;

  /**
   * Looked up under the id message_layout, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final MenuEditText messageText;

  /**
   * recordButton and recordView are looked up under record_button and record_view, not under their
   * field names.
   */
  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  /**
   * Not found by id: bind fills it with the root itself cast to RelativeLayout, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rootViewChat;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Typed as plain View, so any widget class carrying the id view satisfies this field.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityChatConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachmentMediaImg, @NonNull ImageView backImg, @NonNull ImageView cameraImg,
      @NonNull RecyclerView chatConversationRecyclerview, @NonNull FrameLayout chatMenuContainer,
      @NonNull TextView chatUserName, @NonNull ImageView emojiImg, @NonNull ImageView imgProfilePicture,
      @NonNull ImageView imgVideoCall, @NonNull ImageView imgVoiceCall,
      @NonNull LinearLayout messageLayout, @NonNull MenuEditText messageText,
      @NonNull RecordButton recordButton, @NonNull RecordView recordView,
      @NonNull RelativeLayout rootViewChat, @NonNull ImageView sendBtn,
      @NonNull LinearLayout toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.attachmentMediaImg = attachmentMediaImg;
    this.backImg = backImg;
    this.cameraImg = cameraImg;
    this.chatConversationRecyclerview = chatConversationRecyclerview;
    this.chatMenuContainer = chatMenuContainer;
    this.chatUserName = chatUserName;
    this.emojiImg = emojiImg;
    this.imgProfilePicture = imgProfilePicture;
    this.imgVideoCall = imgVideoCall;
    this.imgVoiceCall = imgVoiceCall;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.rootViewChat = rootViewChat;
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. The parent is still used to build the root's
    // layout params, and attaching by hand below keeps the inflated root, rather than the parent,
    // as the view that is bound.
    View root = inflater.inflate(R.layout.activity_chat_conversation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatConversationBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break out of the labeled block it still holds
    // the id that failed.
    int id;
    // Any break skips the constructor call and lands on the error path after the block; a full
    // pass returns from inside the block.
    missingId: {
      id = R.id.attachmentMediaImg;
      // findViewById casts the result to the local's type, so a view with this id but another
      // class throws ClassCastException here instead of taking the missing-view path.
      ImageView attachmentMediaImg = rootView.findViewById(id);
      if (attachmentMediaImg == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cameraImg;
      ImageView cameraImg = rootView.findViewById(id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.chatConversationRecyclerview;
      RecyclerView chatConversationRecyclerview = rootView.findViewById(id);
      if (chatConversationRecyclerview == null) {
        break missingId;
      }

      id = R.id.chatMenuContainer;
      FrameLayout chatMenuContainer = rootView.findViewById(id);
      if (chatMenuContainer == null) {
        break missingId;
      }

      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      ImageView emojiImg = rootView.findViewById(id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = rootView.findViewById(id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgVoiceCall;
      ImageView imgVoiceCall = rootView.findViewById(id);
      if (imgVoiceCall == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      MenuEditText messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.record_button;
      RecordButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a RelativeLayout throws ClassCastException
      // here, before sendBtn, toolbar and view are checked.
      RelativeLayout rootViewChat = (RelativeLayout) rootView;

      id = R.id.sendBtn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityChatConversationBinding((RelativeLayout) rootView, attachmentMediaImg,
          backImg, cameraImg, chatConversationRecyclerview, chatMenuContainer, chatUserName,
          emojiImg, imgProfilePicture, imgVideoCall, imgVoiceCall, messageLayout, messageText,
          recordButton, recordView, rootViewChat, sendBtn, toolbar, view);
    }
    // Example: if imgVoiceCall is absent, the nine lookups before it succeed and id still equals
    // R.id.imgVoiceCall. getResourceName turns it into its package:type/entry name ending in
    // id/imgVoiceCall, and the message carries that name. Only the first missing id in lookup
    // order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
