/*
 * Inflates or wraps the chat_view_right_row layout and holds typed references to its root
 * LinearLayout and 15 views inside it. Both inflate overloads end in bind. bind finds each view by
 * id in alphabetical field order and builds the instance only when all 15 are present; otherwise
 * it throws a NullPointerException naming the first missing id. Its fields match
 * ChatViewLeftRowBinding in names and view types, but it lacks nine of that class's fields, among
 * them the image grid views and transparentImageView.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ChatViewRightRowBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout for this field, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final AppCompatSeekBar audioSeekBar;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final LinearLayout layout;

  /**
   * Found through R.id.message_layout, so a missing-view error for this field names message_layout
   * rather than messageLayout.
   */
  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageSender;

  @NonNull
  public final TextView messageSenderName;

  @NonNull
  public final ImageView micAudioImg;

  @NonNull
  public final ImageView pauseImg;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView replyImg;

  @NonNull
  public final ImageView seenImg;

  @NonNull
  public final ImageView senderMediaImage;

  @NonNull
  public final ImageView senderProfilePic;

  @NonNull
  public final TextView totalAudioTime;

  /**
   * Private, so bind is the only caller, and it passes each view only after a non-null check. Each
   * reference is stored as given.
   */
  private ChatViewRightRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioLayout, @NonNull AppCompatSeekBar audioSeekBar,
      @NonNull TextView dateTimeView, @NonNull LinearLayout layout,
      @NonNull LinearLayout messageLayout, @NonNull TextView messageSender,
      @NonNull TextView messageSenderName, @NonNull ImageView micAudioImg,
      @NonNull ImageView pauseImg, @NonNull ImageView playImg, @NonNull ImageView replyImg,
      @NonNull ImageView seenImg, @NonNull ImageView senderMediaImage,
      @NonNull ImageView senderProfilePic, @NonNull TextView totalAudioTime) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioSeekBar = audioSeekBar;
    this.dateTimeView = dateTimeView;
    this.layout = layout;
    this.messageLayout = messageLayout;
    this.messageSender = messageSender;
    this.messageSenderName = messageSenderName;
    this.micAudioImg = micAudioImg;
    this.pauseImg = pauseImg;
    this.playImg = playImg;
    this.replyImg = replyImg;
    this.seenImg = seenImg;
    this.senderMediaImage = senderMediaImage;
    this.senderProfilePic = senderProfilePic;
    this.totalAudioTime = totalAudioTime;
  }

  /**
   * Returns the view bind was called with. After inflate with attachToParent true, it is already
   * inside the given parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no parent-derived LayoutParams
   * and the caller must add it to a container itself.
   */
  @NonNull
  public static ChatViewRightRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams, because attach is passed as false. bind must
   * receive the row root, which the inflater would not return if it attached the row itself.
   */
  @NonNull
  public static ChatViewRightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_view_right_row, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, for example one inflated elsewhere.
   * findViewById searches that view and its descendants.
   */
  @NonNull
  public static ChatViewRightRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Leaving this block by break skips the return, so the lines after it run only on a failed
    // lookup, while id still holds the id that failed.
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audioSeekBar;
      AppCompatSeekBar audioSeekBar = rootView.findViewById(id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.dateTimeView;
      TextView dateTimeView = rootView.findViewById(id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageSender;
      TextView messageSender = rootView.findViewById(id);
      if (messageSender == null) {
        break missingId;
      }

      id = R.id.messageSenderName;
      TextView messageSenderName = rootView.findViewById(id);
      if (messageSenderName == null) {
        break missingId;
      }

      id = R.id.micAudioImg;
      ImageView micAudioImg = rootView.findViewById(id);
      if (micAudioImg == null) {
        break missingId;
      }

      id = R.id.pauseImg;
      ImageView pauseImg = rootView.findViewById(id);
      if (pauseImg == null) {
        break missingId;
      }

      id = R.id.playImg;
      ImageView playImg = rootView.findViewById(id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.replyImg;
      ImageView replyImg = rootView.findViewById(id);
      if (replyImg == null) {
        break missingId;
      }

      id = R.id.seenImg;
      ImageView seenImg = rootView.findViewById(id);
      if (seenImg == null) {
        break missingId;
      }

      id = R.id.senderMediaImage;
      ImageView senderMediaImage = rootView.findViewById(id);
      if (senderMediaImage == null) {
        break missingId;
      }

      id = R.id.senderProfilePic;
      ImageView senderProfilePic = rootView.findViewById(id);
      if (senderProfilePic == null) {
        break missingId;
      }

      id = R.id.totalAudioTime;
      TextView totalAudioTime = rootView.findViewById(id);
      if (totalAudioTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // lookup succeeded.
      return new ChatViewRightRowBinding((LinearLayout) rootView, audioLayout, audioSeekBar,
          dateTimeView, layout, messageLayout, messageSender, messageSenderName, micAudioImg,
          pauseImg, playImg, replyImg, seenImg, senderMediaImage, senderProfilePic, totalAudioTime);
    }
    // If only totalAudioTime is absent, the 14 earlier lookups succeed, id ends as
    // R.id.totalAudioTime, and getResourceName yields text ending in id/totalAudioTime for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
