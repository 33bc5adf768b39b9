/*
 * Wraps one received-message row inflated from R.layout.received_message_list_view and gives typed
 * access to its sixteen views. inflate creates the tree and passes it to bind, which looks up
 * fifteen of them by ID in a fixed order and throws on the first that is absent. The sixteenth,
 * messageLayout, is the root itself, so it shares its object with the private rootView behind
 * getRoot. Once built, the binding only holds references to that one tree.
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
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * Instances come only from bind, by way of the private constructor, so every public field has
 * passed a null check or is the root itself.
 */
public final class ReceivedMessageListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alphabeticImage;

  @NonNull
  public final TextView attachedFile;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView createdAtTime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView message;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final LinearLayout messageTextInsideLayout;

  @NonNull
  public final LinearLayout messageTextLayout;

  @NonNull
  public final LinearLayout nameTextLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final TextView selfDestruct;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tempForLayoutAdjustment;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Takes the seventeen references in the order bind passes them; messageLayout and rootView
   * arrive as the same RelativeLayout.
   */
  private ReceivedMessageListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alphabeticImage, @NonNull TextView attachedFile,
      @NonNull ImageView contactImage, @NonNull TextView createdAtTime, @NonNull ImageView imgArrow,
      @NonNull TextView message, @NonNull RelativeLayout messageLayout,
      @NonNull LinearLayout messageTextInsideLayout, @NonNull LinearLayout messageTextLayout,
      @NonNull LinearLayout nameTextLayout, @NonNull TextView nameTextView,
      @NonNull TextView onlineTextView, @NonNull TextView selfDestruct, @NonNull TextView status,
      @NonNull TextView tempForLayoutAdjustment, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.alphabeticImage = alphabeticImage;
    this.attachedFile = attachedFile;
    this.contactImage = contactImage;
    this.createdAtTime = createdAtTime;
    this.imgArrow = imgArrow;
    this.message = message;
    this.messageLayout = messageLayout;
    this.messageTextInsideLayout = messageTextInsideLayout;
    this.messageTextLayout = messageTextLayout;
    this.nameTextLayout = nameTextLayout;
    this.nameTextView = nameTextView;
    this.onlineTextView = onlineTextView;
    this.selfDestruct = selfDestruct;
    this.status = status;
    this.tempForLayoutAdjustment = tempForLayoutAdjustment;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedMessageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the row root comes back rather than parent, then adds it only when
   * asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ReceivedMessageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.received_message_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMessageListViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the first view in this order that
    // was not found.
    int id;
    missingId: {
      id = R.id.alphabeticImage;
      TextView alphabeticImage = rootView.findViewById(id);
      if (alphabeticImage == null) {
        break missingId;
      }

      id = R.id.attached_file;
      TextView attachedFile = rootView.findViewById(id);
      if (attachedFile == null) {
        break missingId;
      }

      id = R.id.contactImage;
      ImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.createdAtTime;
      TextView createdAtTime = rootView.findViewById(id);
      if (createdAtTime == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Taken from the root with no null check, so it can never trigger the missing-view path; a
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups.
      RelativeLayout messageLayout = (RelativeLayout) rootView;

      id = R.id.messageTextInsideLayout;
      LinearLayout messageTextInsideLayout = rootView.findViewById(id);
      if (messageTextInsideLayout == null) {
        break missingId;
      }

      id = R.id.messageTextLayout;
      LinearLayout messageTextLayout = rootView.findViewById(id);
      if (messageTextLayout == null) {
        break missingId;
      }

      id = R.id.nameTextLayout;
      LinearLayout nameTextLayout = rootView.findViewById(id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.onlineTextView;
      TextView onlineTextView = rootView.findViewById(id);
      if (onlineTextView == null) {
        break missingId;
      }

      id = R.id.selfDestruct;
      TextView selfDestruct = rootView.findViewById(id);
      if (selfDestruct == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tempForLayoutAdjustment;
      TextView tempForLayoutAdjustment = rootView.findViewById(id);
      if (tempForLayoutAdjustment == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every field handed to the
      // constructor is non-null.
      return new ReceivedMessageListViewBinding((RelativeLayout) rootView, alphabeticImage,
          attachedFile, contactImage, createdAtTime, imgArrow, message, messageLayout,
          messageTextInsideLayout, messageTextLayout, nameTextLayout, nameTextView, onlineTextView,
          selfDestruct, status, tempForLayoutAdjustment, timeContainer);
    }
    // Only reached by a break. For example, a missing timeContainer gives a message ending in
    // "com.lannero:id/timeContainer".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these IDs fails here when the row is bound, not later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
