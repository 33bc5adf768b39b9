/*
 * Gives code typed access to 22 views of the activity_demo layout, plus its LinearLayout root, as
 * final fields on one object. The inflate overloads build the tree from that layout and pass its
 * root to bind, and bind can also be handed a tree that is already inflated. bind looks each view
 * up by id in a fixed order and stops at the first one that is absent, throwing an exception.
 * Otherwise it passes all of them to the private constructor, so a built instance never has a null
 * field.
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

public final class ActivityDemoBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot; every public field below was found by
   * findViewById starting from this view.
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
  public final LinearLayout imagesGridLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView mediaImage1;

  @NonNull
  public final ImageView mediaImage2;

  @NonNull
  public final ImageView mediaImage3;

  @NonNull
  public final ImageView mediaImage4;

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

  /**
   * Private, so bind is the only caller and the non-null annotations hold: it runs only after all
   * 22 lookups returned a view. Arguments follow the same order as the lookups in bind.
   */
  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioLayout,
      @NonNull AppCompatSeekBar audioSeekBar, @NonNull TextView dateTimeView,
      @NonNull LinearLayout imagesGridLayout, @NonNull LinearLayout layout,
      @NonNull ImageView mediaImage1, @NonNull ImageView mediaImage2, @NonNull ImageView mediaImage3,
      @NonNull ImageView mediaImage4, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageSender, @NonNull TextView messageSenderName,
      @NonNull ImageView micAudioImg, @NonNull RelativeLayout multiImagePicLayout,
      @NonNull ImageView pauseImg, @NonNull ImageView playImg, @NonNull ImageView replyImg,
      @NonNull ImageView seenImg, @NonNull ImageView senderMediaImage,
      @NonNull ImageView senderProfilePic, @NonNull TextView totalAudioTime,
      @NonNull TextView totalImagesTxt) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioSeekBar = audioSeekBar;
    this.dateTimeView = dateTimeView;
    this.imagesGridLayout = imagesGridLayout;
    this.layout = layout;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaImage4 = mediaImage4;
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
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout, the type bind casts its
   * argument to, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned detached and without layout params from a container;
   * the caller has to add it somewhere itself.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even though attachToRoot is false, so it can build layout
   * params for the root. The root is then added only when attachToParent is true, which requires
   * parent to be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first absent one ends the block, so only that view is
    // reported. For example, if both mediaImage3 and playImg are missing, the exception names
    // mediaImage3 because its check comes first. The id variable is reassigned before every lookup
    // so it always holds the one being tried.
    missingId: {
      id = R.id.audioLayout;
      // findViewById's result is cast to the declared local type, so a view that has this id but
      // another class throws ClassCastException instead of reaching the missing-view error.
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

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mediaImage1;
      ImageView mediaImage1 = rootView.findViewById(id);
      if (mediaImage1 == null) {
        break missingId;
      }

      id = R.id.mediaImage2;
      ImageView mediaImage2 = rootView.findViewById(id);
      if (mediaImage2 == null) {
        break missingId;
      }

      id = R.id.mediaImage3;
      ImageView mediaImage3 = rootView.findViewById(id);
      if (mediaImage3 == null) {
        break missingId;
      }

      id = R.id.mediaImage4;
      ImageView mediaImage4 = rootView.findViewById(id);
      if (mediaImage4 == null) {
        break missingId;
      }

      // The resource id is message_layout while the field is messageLayout. The error message uses
      // the resource name, so a missing view here is reported with a name of the form
      // package:id/message_layout.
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

      // The root must be a LinearLayout for this cast; the same object is what getRoot later
      // returns.
      return new ActivityDemoBinding((LinearLayout) rootView, audioLayout, audioSeekBar,
          dateTimeView, imagesGridLayout, layout, mediaImage1, mediaImage2, mediaImage3,
          mediaImage4, messageLayout, messageSender, messageSenderName, micAudioImg,
          multiImagePicLayout, pauseImg, playImg, replyImg, seenImg, senderMediaImage,
          senderProfilePic, totalAudioTime, totalImagesTxt);
    }
    // Converts the int id left by the failed check into its full resource name so the message is
    // readable; this runs only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
