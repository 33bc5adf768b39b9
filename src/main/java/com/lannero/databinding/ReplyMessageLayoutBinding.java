/*
 * Wraps the reply_message_layout view tree in an object whose public fields point straight at its
 * views, so callers reach them without repeated lookups. Callers either use one of the two inflate
 * overloads, both of which end in bind, or pass an existing root to bind directly. bind looks up
 * each child by id and reuses the root itself as replyMessageLayout. It throws as soon as one
 * required view is absent, so a constructed instance never holds a null field.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ReplyMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageCancel;

  @NonNull
  public final ImageView imageViewForAttachmentType;

  @NonNull
  public final ImageView imageViewForPhoto;

  @NonNull
  public final RelativeLayout imageViewRLayout;

  @NonNull
  public final RelativeLayout messageTextLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RelativeLayout replyMessageLayout;

  @NonNull
  public final TextView replyNameTextView;

  private ReplyMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageCancel, @NonNull ImageView imageViewForAttachmentType,
      @NonNull ImageView imageViewForPhoto, @NonNull RelativeLayout imageViewRLayout,
      @NonNull RelativeLayout messageTextLayout, @NonNull TextView messageTextView,
      @NonNull RelativeLayout replyMessageLayout, @NonNull TextView replyNameTextView) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageViewForAttachmentType = imageViewForAttachmentType;
    this.imageViewForPhoto = imageViewForPhoto;
    this.imageViewRLayout = imageViewRLayout;
    this.messageTextLayout = messageTextLayout;
    this.messageTextView = messageTextView;
    this.replyMessageLayout = replyMessageLayout;
    this.replyNameTextView = replyNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than the parent,
    // which is what bind expects; a given parent only supplies layout params. Attaching happens
    // through addView, so callers passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.reply_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps out of this block to the throw below with id still holding the
    // constant that failed. Lookups run in field order, so the first absent view in that order is
    // the one reported, and later lookups never run.
    missingId: {
      id = R.id.imageCancel;
      ImageButton imageCancel = rootView.findViewById(id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imageViewForAttachmentType;
      ImageView imageViewForAttachmentType = rootView.findViewById(id);
      if (imageViewForAttachmentType == null) {
        break missingId;
      }

      id = R.id.imageViewForPhoto;
      ImageView imageViewForPhoto = rootView.findViewById(id);
      if (imageViewForPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewRLayout;
      RelativeLayout imageViewRLayout = rootView.findViewById(id);
      if (imageViewRLayout == null) {
        break missingId;
      }

      id = R.id.messageTextLayout;
      RelativeLayout messageTextLayout = rootView.findViewById(id);
      if (messageTextLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root is reused as replyMessageLayout by cast instead of by lookup, so the root's own
      // id is never checked; a root that is not a RelativeLayout fails here with
      // ClassCastException before replyNameTextView is looked up.
      RelativeLayout replyMessageLayout = (RelativeLayout) rootView;

      id = R.id.replyNameTextView;
      TextView replyNameTextView = rootView.findViewById(id);
      if (replyNameTextView == null) {
        break missingId;
      }

      return new ReplyMessageLayoutBinding((RelativeLayout) rootView, imageCancel,
          imageViewForAttachmentType, imageViewForPhoto, imageViewRLayout, messageTextLayout,
          messageTextView, replyMessageLayout, replyNameTextView);
    }
    // The message gets the resource name rather than the number, in the form package:type/entry,
    // e.g. "com.lannero:id/imageCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
