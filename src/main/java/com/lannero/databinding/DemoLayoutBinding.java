/*
 * Holds typed references to the views of the demo_layout layout so callers reach them without
 * their own findViewById calls. A caller gets an instance from one of the inflate overloads, which
 * build the view tree and hand its top view to bind, or calls bind directly on a tree it already
 * has. bind looks up each required id in a fixed order and throws on the first one not found
 * instead of returning a partly filled object, so every public field of a returned instance is
 * non-null. The fields are final and set once, in the private constructor.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.lannero.R;
import com.lannero.helpers.MenuEditText;

/**
 * Implements ViewBinding, whose one required method is getRoot; everything else is reached through
 * the public final fields.
 */
public final class DemoLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out by getRoot, which narrows the return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentMediaImg;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final RecyclerView chatConversationRecyclerview;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final FrameLayout emojiFrame;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgVoiceCall;

  @NonNull
  public final FrameLayout menuChatContainer;

  @NonNull
  public final MenuEditText messageText;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  /**
   * Filled in bind from the root itself rather than from a lookup, so this field and rootView
   * refer to the same view object.
   */
  @NonNull
  public final ConstraintLayout rootViewChat;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes views it has already found; the
   * constructor does no checking of its own.
   */
  private DemoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attachmentMediaImg,
      @NonNull ImageView backImg, @NonNull ImageView cameraImg,
      @NonNull RecyclerView chatConversationRecyclerview, @NonNull TextView chatUserName,
      @NonNull FrameLayout emojiFrame, @NonNull ImageView emojiImg,
      @NonNull ImageView imgProfilePicture, @NonNull ImageView imgVideoCall,
      @NonNull ImageView imgVoiceCall, @NonNull FrameLayout menuChatContainer,
      @NonNull MenuEditText messageText, @NonNull RecordButton recordButton,
      @NonNull RecordView recordView, @NonNull ConstraintLayout rootViewChat,
      @NonNull ImageView sendBtn, @NonNull LinearLayout toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.attachmentMediaImg = attachmentMediaImg;
    this.backImg = backImg;
    this.cameraImg = cameraImg;
    this.chatConversationRecyclerview = chatConversationRecyclerview;
    this.chatUserName = chatUserName;
    this.emojiFrame = emojiFrame;
    this.emojiImg = emojiImg;
    this.imgProfilePicture = imgProfilePicture;
    this.imgVideoCall = imgVideoCall;
    this.imgVoiceCall = imgVoiceCall;
    this.menuChatContainer = menuChatContainer;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's top view gets no layout params from a container and is not
   * attached anywhere; where getRoot() goes is up to the caller.
   */
  @NonNull
  public static DemoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets LayoutInflater build layout params from parent,
   * while returning the layout's own top view, which bind must receive; inflating with true would
   * return parent instead. Attaching is then a separate addView, so when attachToParent is true
   * parent must be non-null.
   */
  @NonNull
  public static DemoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.demo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so any tree that holds all required ids is
   * accepted. The root itself must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static DemoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break leaves id set to the lookup that failed, so the order of these assignments decides
    // which id is reported; if both backImg and sendBtn are absent, the message names backImg and
    // sendBtn is never looked up.
    missingId: {
      id = R.id.attachmentMediaImg;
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

      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.emojiFrame;
      FrameLayout emojiFrame = rootView.findViewById(id);
      if (emojiFrame == null) {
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

      id = R.id.menuChatContainer;
      FrameLayout menuChatContainer = rootView.findViewById(id);
      if (menuChatContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      MenuEditText messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The id is record_button, in a different spelling from the recordButton field it fills.
      id = R.id.record_button;
      RecordButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordView;
      RecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out of the block; the cast throws
      // ClassCastException if the root is some other type.
      ConstraintLayout rootViewChat = (ConstraintLayout) rootView;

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

      // Looked up as a plain View, so any widget type carrying this id satisfies it.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all 17 lookups have returned non-null views.
      return new DemoLayoutBinding((ConstraintLayout) rootView, attachmentMediaImg, backImg,
          cameraImg, chatConversationRecyclerview, chatUserName, emojiFrame, emojiImg,
          imgProfilePicture, imgVideoCall, imgVoiceCall, menuChatContainer, messageText,
          recordButton, recordView, rootViewChat, sendBtn, toolbar, view);
    }
    // This is reached only by a break, so id holds the value whose lookup returned null.
    // getResourceName turns it into the "package:type/entry" form, for example
    // "com.lannero:id/backImg".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved id name, so a layout that drops or renames one of these ids
    // fails here when bind runs rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
