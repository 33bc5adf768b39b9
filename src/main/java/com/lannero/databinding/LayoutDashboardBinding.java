/*
 * Binds the views of the layout_dashboard layout to typed, non-null fields, with the included call
 * banner held as its own nested binding. Either inflate method creates the tree from that layout
 * and passes its root to bind. bind looks up each required ID in order and calls the private
 * constructor only when all of them are found. The first absent ID makes bind throw a
 * NullPointerException naming that resource, so a returned binding never has a null field. The
 * root is cast to ConstraintLayout and returned by getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class LayoutDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view under R.id.call_banner. The banner's child views are
   * reached through it, not through fields here.
   */
  @NonNull
  public final ActiveCallBannerBinding callBanner;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footerAd;

  @NonNull
  public final ImageView imgChatIcon;

  @NonNull
  public final ImageView imgCreateRoom;

  @NonNull
  public final ImageView imgHomeIcon;

  @NonNull
  public final ImageView imgProfileIcon;

  @NonNull
  public final ImageView imgQuantIcon;

  @NonNull
  public final LinearLayout linearBottomMenuContainer;

  @NonNull
  public final LinearLayout linearItemChat;

  @NonNull
  public final LinearLayout linearItemHome;

  @NonNull
  public final LinearLayout linearItemProfile;

  @NonNull
  public final LinearLayout linearItemQuant;

  @NonNull
  public final TextView unreadCount;

  /**
   * The five selector fields are typed as plain View, so bind accepts any view class under those
   * IDs; only the ID has to be present.
   */
  @NonNull
  public final View viewChatSelector;

  @NonNull
  public final View viewCreateRoomSelector;

  @NonNull
  public final View viewHomeSelector;

  @NonNull
  public final View viewProfileSelector;

  @NonNull
  public final View viewQuantSelector;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded. The argument
   * order must match the call at the end of bind.
   */
  private LayoutDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActiveCallBannerBinding callBanner, @NonNull FrameLayout container,
      @NonNull LinearLayout footerAd, @NonNull ImageView imgChatIcon,
      @NonNull ImageView imgCreateRoom, @NonNull ImageView imgHomeIcon,
      @NonNull ImageView imgProfileIcon, @NonNull ImageView imgQuantIcon,
      @NonNull LinearLayout linearBottomMenuContainer, @NonNull LinearLayout linearItemChat,
      @NonNull LinearLayout linearItemHome, @NonNull LinearLayout linearItemProfile,
      @NonNull LinearLayout linearItemQuant, @NonNull TextView unreadCount,
      @NonNull View viewChatSelector, @NonNull View viewCreateRoomSelector,
      @NonNull View viewHomeSelector, @NonNull View viewProfileSelector,
      @NonNull View viewQuantSelector) {
    this.rootView = rootView;
    this.callBanner = callBanner;
    this.container = container;
    this.footerAd = footerAd;
    this.imgChatIcon = imgChatIcon;
    this.imgCreateRoom = imgCreateRoom;
    this.imgHomeIcon = imgHomeIcon;
    this.imgProfileIcon = imgProfileIcon;
    this.imgQuantIcon = imgQuantIcon;
    this.linearBottomMenuContainer = linearBottomMenuContainer;
    this.linearItemChat = linearItemChat;
    this.linearItemHome = linearItemHome;
    this.linearItemProfile = linearItemProfile;
    this.linearItemQuant = linearItemQuant;
    this.unreadCount = unreadCount;
    this.viewChatSelector = viewChatSelector;
    this.viewCreateRoomSelector = viewCreateRoomSelector;
    this.viewHomeSelector = viewHomeSelector;
    this.viewProfileSelector = viewProfileSelector;
    this.viewQuantSelector = viewQuantSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was given to bind. Every bound field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment, so the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below so that bind
    // receives the inflated root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_dashboard, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its ID can be reported.
    int id;
    // Unlike LayoutCreateSocialRoomBinding, no field here is the root itself, so every field comes
    // from an ID lookup and the root is touched only by the final cast.
    missingId: {
      id = R.id.call_banner;
      View callBanner = rootView.findViewById(id);
      if (callBanner == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged, since nothing here catches them.
      ActiveCallBannerBinding binding_callBanner = ActiveCallBannerBinding.bind(callBanner);

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footerAd;
      LinearLayout footerAd = rootView.findViewById(id);
      if (footerAd == null) {
        break missingId;
      }

      id = R.id.imgChatIcon;
      ImageView imgChatIcon = rootView.findViewById(id);
      if (imgChatIcon == null) {
        break missingId;
      }

      id = R.id.imgCreateRoom;
      ImageView imgCreateRoom = rootView.findViewById(id);
      if (imgCreateRoom == null) {
        break missingId;
      }

      id = R.id.imgHomeIcon;
      ImageView imgHomeIcon = rootView.findViewById(id);
      if (imgHomeIcon == null) {
        break missingId;
      }

      id = R.id.imgProfileIcon;
      ImageView imgProfileIcon = rootView.findViewById(id);
      if (imgProfileIcon == null) {
        break missingId;
      }

      id = R.id.imgQuantIcon;
      ImageView imgQuantIcon = rootView.findViewById(id);
      if (imgQuantIcon == null) {
        break missingId;
      }

      id = R.id.linearBottomMenuContainer;
      LinearLayout linearBottomMenuContainer = rootView.findViewById(id);
      if (linearBottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.linearItemChat;
      LinearLayout linearItemChat = rootView.findViewById(id);
      if (linearItemChat == null) {
        break missingId;
      }

      id = R.id.linearItemHome;
      LinearLayout linearItemHome = rootView.findViewById(id);
      if (linearItemHome == null) {
        break missingId;
      }

      id = R.id.linearItemProfile;
      LinearLayout linearItemProfile = rootView.findViewById(id);
      if (linearItemProfile == null) {
        break missingId;
      }

      id = R.id.linearItemQuant;
      LinearLayout linearItemQuant = rootView.findViewById(id);
      if (linearItemQuant == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.viewChatSelector;
      View viewChatSelector = rootView.findViewById(id);
      if (viewChatSelector == null) {
        break missingId;
      }

      id = R.id.viewCreateRoomSelector;
      View viewCreateRoomSelector = rootView.findViewById(id);
      if (viewCreateRoomSelector == null) {
        break missingId;
      }

      id = R.id.viewHomeSelector;
      View viewHomeSelector = rootView.findViewById(id);
      if (viewHomeSelector == null) {
        break missingId;
      }

      id = R.id.viewProfileSelector;
      View viewProfileSelector = rootView.findViewById(id);
      if (viewProfileSelector == null) {
        break missingId;
      }

      id = R.id.viewQuantSelector;
      View viewQuantSelector = rootView.findViewById(id);
      if (viewQuantSelector == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout therefore passes every
      // lookup and then fails with ClassCastException rather than the missing-view exception.
      return new LayoutDashboardBinding((ConstraintLayout) rootView, binding_callBanner, container,
          footerAd, imgChatIcon, imgCreateRoom, imgHomeIcon, imgProfileIcon, imgQuantIcon,
          linearBottomMenuContainer, linearItemChat, linearItemHome, linearItemProfile,
          linearItemQuant, unreadCount, viewChatSelector, viewCreateRoomSelector, viewHomeSelector,
          viewProfileSelector, viewQuantSelector);
    }
    // Example: if unreadCount were absent, id would still hold R.id.unreadCount, and the message
    // would end with its full resource name, of the form package:id/unreadCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
