/*
 * Inflates or wraps the chat_view_left_row layout and holds typed references to its root
 * LinearLayout and 24 views inside it. Both inflate overloads end in bind. bind looks up each view
 * by id in alphabetical field order and only then calls the private constructor, so an instance
 * exists only when every listed view was found. A layout that lacks any of these ids fails at once
 * with a NullPointerException that names the first missing id. The caller never gets a partly
 * filled binding.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ChatViewLeftRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to LinearLayout, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final AppCompatSeekBar audioSeekBar;

  @NonNull
  public final TextView dateTimeView;

  /**
   * imagesGridLayout, imgArrow, the four mediaGridImage fields, multiImagePicLayout,
   * totalImagesTxt and transparentImageView exist only in this binding. ChatViewRightRowBinding
   * has none of these nine, so code written against that class cannot reach them.
   */
  @NonNull
  public final LinearLayout imagesGridLayout;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView mediaGridImage1;

  @NonNull
  public final ImageView mediaGridImage2;

  @NonNull
  public final ImageView mediaGridImage3;

  @NonNull
  public final ImageView mediaGridImage4;

  /**
   * Found through R.id.message_layout, whose name is not spelled like the field, so a missing-view
   * error for this field reports message_layout.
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
  public final RelativeLayout multiImagePicLayout;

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

  @NonNull
  public final TextView totalImagesTxt;

  @NonNull
  public final ImageView transparentImageView;

  /**
   * Private, so an instance can only come from bind, which passes each argument only after its
   * null check. It stores the references as given and does no checks of its own.
   */
  private ChatViewLeftRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioLayout,
      @NonNull AppCompatSeekBar audioSeekBar, @NonNull TextView dateTimeView,
      @NonNull LinearLayout imagesGridLayout, @NonNull ImageView imgArrow,
      @NonNull LinearLayout layout, @NonNull ImageView mediaGridImage1,
      @NonNull ImageView mediaGridImage2, @NonNull ImageView mediaGridImage3,
      @NonNull ImageView mediaGridImage4, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageSender, @NonNull TextView messageSenderName,
      @NonNull ImageView micAudioImg, @NonNull RelativeLayout multiImagePicLayout,
      @NonNull ImageView pauseImg, @NonNull ImageView playImg, @NonNull ImageView replyImg,
      @NonNull ImageView seenImg, @NonNull ImageView senderMediaImage,
      @NonNull ImageView senderProfilePic, @NonNull TextView totalAudioTime,
      @NonNull TextView totalImagesTxt, @NonNull ImageView transparentImageView) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioSeekBar = audioSeekBar;
    this.dateTimeView = dateTimeView;
    this.imagesGridLayout = imagesGridLayout;
    this.imgArrow = imgArrow;
    this.layout = layout;
    this.mediaGridImage1 = mediaGridImage1;
    this.mediaGridImage2 = mediaGridImage2;
    this.mediaGridImage3 = mediaGridImage3;
    this.mediaGridImage4 = mediaGridImage4;
    this.messageLayout = messageLayout;
    this.messageSender = messageSender;
    this.messageSenderName = messageSenderName;
    this.micAudioImg = micAudioImg;
    this.multiImagePicLayout = multiImagePicLayout;
    this.pauseImg = pauseImg;
    this.playImg = playImg;
    this.replyImg = replyImg;
    this.seenImg = seenImg;
    this.senderMediaImage = senderMediaImage;
    this.senderProfilePic = senderProfilePic;
    this.totalAudioTime = totalAudioTime;
    this.totalImagesTxt = totalImagesTxt;
    this.transparentImageView = transparentImageView;
  }

  /**
   * Returns the same view object that bind received. When inflate was called with attachToParent
   * true, that view is already a child of the given parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build the
   * root's LayoutParams from, and the row stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ChatViewLeftRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root gets LayoutParams suited to that parent;
   * attach is always passed as false. The inflater returns the parent rather than the new row when
   * it attaches, so attaching here is done separately with addView, and bind still receives the
   * row root.
   */
  @NonNull
  public static ChatViewLeftRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_view_left_row, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, and searches the root and its
   * descendants with findViewById.
   */
  @NonNull
  public static ChatViewLeftRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break from this labeled block skips the constructor call. The code after the block
    // therefore runs only when a lookup failed, and id still holds the id that failed.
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

      id = R.id.imagesGridLayout;
      LinearLayout imagesGridLayout = rootView.findViewById(id);
      if (imagesGridLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mediaGridImage1;
      ImageView mediaGridImage1 = rootView.findViewById(id);
      if (mediaGridImage1 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage2;
      ImageView mediaGridImage2 = rootView.findViewById(id);
      if (mediaGridImage2 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage3;
      ImageView mediaGridImage3 = rootView.findViewById(id);
      if (mediaGridImage3 == null) {
        break missingId;
      }

      id = R.id.mediaGridImage4;
      ImageView mediaGridImage4 = rootView.findViewById(id);
      if (mediaGridImage4 == null) {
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

      id = R.id.multiImagePicLayout;
      RelativeLayout multiImagePicLayout = rootView.findViewById(id);
      if (multiImagePicLayout == null) {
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

      id = R.id.totalImagesTxt;
      TextView totalImagesTxt = rootView.findViewById(id);
      if (totalImagesTxt == null) {
        break missingId;
      }

      id = R.id.transparentImageView;
      ImageView transparentImageView = rootView.findViewById(id);
      if (transparentImageView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all 24 lookups have passed.
      return new ChatViewLeftRowBinding((LinearLayout) rootView, audioLayout, audioSeekBar,
          dateTimeView, imagesGridLayout, imgArrow, layout, mediaGridImage1, mediaGridImage2,
          mediaGridImage3, mediaGridImage4, messageLayout, messageSender, messageSenderName,
          micAudioImg, multiImagePicLayout, pauseImg, playImg, replyImg, seenImg, senderMediaImage,
          senderProfilePic, totalAudioTime, totalImagesTxt, transparentImageView);
    }
    // getResourceName turns the int id into text of the form package:id/name. For example, if
    // every view before seenImg is found but seenImg is absent, id is R.id.seenImg and the message
    // ends with id/seenImg. The six lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
