/*
 * Wraps the item_attach_audio layout, giving typed access to the audio title, size and time text,
 * an image, play and pause images, and the LinearLayout root. The inflate overloads create the
 * tree and pass it to bind, which resolves each child once and either returns a full binding or
 * throws naming the first missing ID.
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

public final class ItemAttachAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioSize;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of finding a
   * child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView pauseImg;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView titleAudio;

  private ItemAttachAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView audioSize,
      @NonNull TextView audioTime, @NonNull ImageView image, @NonNull LinearLayout itemLayout,
      @NonNull ImageView pauseImg, @NonNull ImageView playImg, @NonNull TextView titleAudio) {
    this.rootView = rootView;
    this.audioSize = audioSize;
    this.audioTime = audioTime;
    this.image = image;
    this.itemLayout = itemLayout;
    this.pauseImg = pauseImg;
    this.playImg = playImg;
    this.titleAudio = titleAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attaching is done separately so the
    // returned View is this layout's root.
    View root = inflater.inflate(R.layout.item_attach_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachAudioBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and any null breaks out with id left on that view's ID.
    missingId: {
      id = R.id.audioSize;
      TextView audioSize = rootView.findViewById(id);
      if (audioSize == null) {
        break missingId;
      }

      id = R.id.audioTime;
      TextView audioTime = rootView.findViewById(id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No search happens here, so this step cannot break; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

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

      id = R.id.titleAudio;
      TextView titleAudio = rootView.findViewById(id);
      if (titleAudio == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned views, with itemLayout and rootView being
      // one object.
      return new ItemAttachAudioBinding((LinearLayout) rootView, audioSize, audioTime, image,
          itemLayout, pauseImg, playImg, titleAudio);
    }
    // For example, a missing playImg means audioSize, audioTime, image and pauseImg were found and
    // id is R.id.playImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
