/*
 * Binds the item_chat_call row layout, giving typed access to its date text, the two call icons,
 * the user name and the profile picture. The inflate overloads build the view and pass it to bind,
 * which looks up the five children in a fixed order. bind then either constructs the binding or
 * throws NullPointerException naming the first missing id.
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

public final class ItemChatCallBinding implements ViewBinding {
  /**
   * Exposed through getRoot() as a LinearLayout, and cast to that type only after all child
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callTimeDate;

  @NonNull
  public final ImageView chatCall;

  @NonNull
  public final ImageView chatCallType;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ImageView imgProfilePicture;

  /**
   * Private, so bind is the only entry point and every reference it passes has already been
   * null-checked.
   */
  private ItemChatCallBinding(@NonNull LinearLayout rootView, @NonNull TextView callTimeDate,
      @NonNull ImageView chatCall, @NonNull ImageView chatCallType, @NonNull TextView chatUserName,
      @NonNull ImageView imgProfilePicture) {
    this.rootView = rootView;
    this.callTimeDate = callTimeDate;
    this.chatCall = chatCall;
    this.chatCallType = chatCallType;
    this.chatUserName = chatUserName;
    this.imgProfilePicture = imgProfilePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the inflated root receives no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added by hand
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with callTimeDate and chatUserName both absent,
      // the message names callTimeDate.
      id = R.id.callTimeDate;
      TextView callTimeDate = rootView.findViewById(id);
      if (callTimeDate == null) {
        break missingId;
      }

      id = R.id.chatCall;
      ImageView chatCall = rootView.findViewById(id);
      if (chatCall == null) {
        break missingId;
      }

      id = R.id.chatCallType;
      ImageView chatCallType = rootView.findViewById(id);
      if (chatCallType == null) {
        break missingId;
      }

      id = R.id.chatUserName;
      TextView chatUserName = rootView.findViewById(id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = rootView.findViewById(id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type that still contains all five
      // ids passes every check and then throws ClassCastException here.
      return new ItemChatCallBinding((LinearLayout) rootView, callTimeDate, chatCall, chatCallType,
          chatUserName, imgProfilePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
