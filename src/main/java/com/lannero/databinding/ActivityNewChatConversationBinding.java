/*
 * Holds typed references to the views of the activity_new_chat_conversation layout, so callers
 * reach them as fields instead of repeating lookups. Callers get an instance from inflate, which
 * builds the view tree and passes its root to bind, or they call bind directly on a tree inflated
 * elsewhere. bind looks up each required ID in turn. It then either passes all of them to the
 * private constructor or throws, naming the first ID it could not find. Every field is final and
 * set once, so an instance never changes after construction.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.lannero.R;
import com.lannero.helpers.MenuEditText;

public final class ActivityNewChatConversationBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * as rootViewChat.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachmentMediaImg;

  @NonNull
  public final ImageView backImg;

  /**
   * Holds the nested ActiveCallBannerBinding that bind creates from the call_banner view, not that
   * view itself.
   */
  @NonNull
  public final ActiveCallBannerBinding callBanner;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final RecyclerView chatConversationRecyclerview;

  @NonNull
  public final FrameLayout chatMenuContainer;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final FrameLayout contextFrameLayout;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgVoiceCall;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final MenuEditText messageText;

  @NonNull
  public final GridView mobicomMultimedia;

  @NonNull
  public final TextView noConversations;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  /**
   * Refers to the same RelativeLayout as rootView, because bind takes it by casting the root
   * instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout rootViewChat;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final Spinner spinnerShow;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes each looked-up view only after its
   * null check; the constructor itself just stores the references.
   */
  private ActivityNewChatConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachmentMediaImg, @NonNull ImageView backImg,
      @NonNull ActiveCallBannerBinding callBanner, @NonNull ImageView cameraImg,
      @NonNull RecyclerView chatConversationRecyclerview,
      @NonNull FrameLayout chatMenuContainer, @NonNull TextView chatUserName,
      @NonNull FrameLayout contextFrameLayout, @NonNull ImageView emojiImg,
      @NonNull LinearLayout footerAd, @NonNull ImageView imgProfilePicture,
      @NonNull ImageView imgVideoCall, @NonNull ImageView imgVoiceCall,
      @NonNull LinearLayout messageLayout, @NonNull MenuEditText messageText,
      @NonNull GridView mobicomMultimedia, @NonNull TextView noConversations,
      @NonNull RecordButton recordButton, @NonNull RecordView recordView,
      @NonNull RelativeLayout rootViewChat, @NonNull ImageView sendBtn,
      @NonNull Spinner spinnerShow, @NonNull TextView status,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout toolbar,
      @NonNull View view) {
    this.rootView = rootView;
    this.attachmentMediaImg = attachmentMediaImg;
    this.backImg = backImg;
    this.callBanner = callBanner;
    this.cameraImg = cameraImg;
    this.chatConversationRecyclerview = chatConversationRecyclerview;
    this.chatMenuContainer = chatMenuContainer;
    this.chatUserName = chatUserName;
    this.contextFrameLayout = contextFrameLayout;
    this.emojiImg = emojiImg;
    this.footerAd = footerAd;
    this.imgProfilePicture = imgProfilePicture;
    this.imgVideoCall = imgVideoCall;
    this.imgVoiceCall = imgVoiceCall;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.mobicomMultimedia = mobicomMultimedia;
    this.noConversations = noConversations;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.rootViewChat = rootViewChat;
    this.sendBtn = sendBtn;
    this.spinnerShow = spinnerShow;
    this.status = status;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the parent supply layout params for the
    // root while bind still receives the inflated root; with true, LayoutInflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_new_chat_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChatConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // still holds the ID that failed; only a full pass reaches the return inside the block.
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

      // The included banner is found as a plain View and then wrapped by
      // ActiveCallBannerBinding.bind, so the callBanner field holds a binding rather than the
      // view.
      id = R.id.call_banner;
      View callBanner = rootView.findViewById(id);
      if (callBanner == null) {
        break missingId;
      }
      ActiveCallBannerBinding binding_callBanner = ActiveCallBannerBinding.bind(callBanner);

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

      id = R.id.contextFrameLayout;
      FrameLayout contextFrameLayout = rootView.findViewById(id);
      if (contextFrameLayout == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      ImageView emojiImg = rootView.findViewById(id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.footer_Ad;
      LinearLayout footerAd = rootView.findViewById(id);
      if (footerAd == null) {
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

      id = R.id.mobicom_multimedia;
      GridView mobicomMultimedia = rootView.findViewById(id);
      if (mobicomMultimedia == null) {
        break missingId;
      }

      id = R.id.noConversations;
      TextView noConversations = rootView.findViewById(id);
      if (noConversations == null) {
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

      // No lookup or null check is needed here: the root itself serves as rootViewChat, so it
      // cannot be missing.
      RelativeLayout rootViewChat = (RelativeLayout) rootView;

      id = R.id.sendBtn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.spinner_show;
      Spinner spinnerShow = rootView.findViewById(id);
      if (spinnerShow == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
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

      // Arguments must follow the constructor's parameter order, and many share a type, so a swap
      // would still compile; the root is passed twice, once as rootView and once as rootViewChat.
      return new ActivityNewChatConversationBinding((RelativeLayout) rootView, attachmentMediaImg,
          backImg, binding_callBanner, cameraImg, chatConversationRecyclerview, chatMenuContainer,
          chatUserName, contextFrameLayout, emojiImg, footerAd, imgProfilePicture, imgVideoCall,
          imgVoiceCall, messageLayout, messageText, mobicomMultimedia, noConversations,
          recordButton, recordView, rootViewChat, sendBtn, spinnerShow, status, swipeContainer,
          toolbar, view);
    }
    // Reached only after a break. For example, if backImg is absent, id is R.id.backImg and
    // getResourceName gives a name in package:type/entry form ending in id/backImg. The local
    // variable may share the label's name because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one ID is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
