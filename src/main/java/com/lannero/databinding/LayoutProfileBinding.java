/*
 * Wraps the inflated R.layout.layout_profile view tree in an object with one final field per
 * required child view, so callers reach each child without doing their own lookups. Either inflate
 * overload inflates the layout and hands its root to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind looks up each ID under the root in a fixed order and stops at
 * the first one it cannot find, throwing instead of returning a partly filled binding. getRoot
 * gives back the same root view that the children were found under.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

/** @noinspection ALL */
public final class LayoutProfileBinding implements ViewBinding {
  /**
   * The top view of the bound tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopView;

  @NonNull
  public final RelativeLayout bellContainer;

  @NonNull
  public final CardView cardViewContainerUserPic;

  @NonNull
  public final LinearLayout constraintActionbar;

  @NonNull
  public final ImageView imageViewProfilePic;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgUserBlock;

  @NonNull
  public final ImageView imgmore;

  /**
   * Held as a plain View, so callers must cast it themselves to use the methods of any subclass.
   */
  @NonNull
  public final View notificationBell;

  @NonNull
  public final TextView returnCall;

  @NonNull
  public final TabLayout tabsRooms;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvProfileBio;

  @NonNull
  public final TextView tvProfileLocation;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final ViewPager viewPagerRooms;

  /**
   * Private so that instances come only from bind, after every field has been found non-null, and
   * because all fields are final that holds for the object's whole life.
   */
  private LayoutProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTopView,
      @NonNull RelativeLayout bellContainer, @NonNull CardView cardViewContainerUserPic,
      @NonNull LinearLayout constraintActionbar, @NonNull ImageView imageViewProfilePic,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgEditProfile,
      @NonNull ImageView imgNotifications, @NonNull ImageView imgUserBlock,
      @NonNull ImageView imgmore, @NonNull View notificationBell, @NonNull TextView returnCall,
      @NonNull TabLayout tabsRooms, @NonNull TextView tvAppTitle, @NonNull TextView tvProfileBio,
      @NonNull TextView tvProfileLocation, @NonNull TextView tvProfileName,
      @NonNull ViewPager viewPagerRooms) {
    this.rootView = rootView;
    this.barrierTopView = barrierTopView;
    this.bellContainer = bellContainer;
    this.cardViewContainerUserPic = cardViewContainerUserPic;
    this.constraintActionbar = constraintActionbar;
    this.imageViewProfilePic = imageViewProfilePic;
    this.imgDrawer = imgDrawer;
    this.imgEditProfile = imgEditProfile;
    this.imgNotifications = imgNotifications;
    this.imgUserBlock = imgUserBlock;
    this.imgmore = imgmore;
    this.notificationBell = notificationBell;
    this.returnCall = returnCall;
    this.tabsRooms = tabsRooms;
    this.tvAppTitle = tvAppTitle;
    this.tvProfileBio = tvProfileBio;
    this.tvProfileLocation = tvProfileLocation;
    this.tvProfileName = tvProfileName;
    this.viewPagerRooms = viewPagerRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when attachToParent is true, lets the parent still
    // supply layout params while the root stays detached, so bind always receives the layout's own
    // root rather than the parent; the attach is done by hand just below.
    View root = inflater.inflate(R.layout.layout_profile, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the exception can name the missing one.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out past the return below
    // straight to the exception, with id still holding the ID that failed. Lookups run in the
    // order written, so if several views are missing only the first one listed is reported.
    missingId: {
      id = R.id.barrierTopView;
      // findViewById searches rootView and its descendants and is generic, so a view found with
      // this ID but of another class fails with a ClassCastException on this assignment rather
      // than at the null check.
      Barrier barrierTopView = rootView.findViewById(id);
      if (barrierTopView == null) {
        break missingId;
      }

      id = R.id.bell_container;
      RelativeLayout bellContainer = rootView.findViewById(id);
      if (bellContainer == null) {
        break missingId;
      }

      id = R.id.cardViewContainerUserPic;
      CardView cardViewContainerUserPic = rootView.findViewById(id);
      if (cardViewContainerUserPic == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      LinearLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePic;
      ImageView imageViewProfilePic = rootView.findViewById(id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgEditProfile;
      ImageView imgEditProfile = rootView.findViewById(id);
      if (imgEditProfile == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = rootView.findViewById(id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgUserBlock;
      ImageView imgUserBlock = rootView.findViewById(id);
      if (imgUserBlock == null) {
        break missingId;
      }

      id = R.id.imgmore;
      ImageView imgmore = rootView.findViewById(id);
      if (imgmore == null) {
        break missingId;
      }

      id = R.id.notification_bell;
      View notificationBell = rootView.findViewById(id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.return_call;
      TextView returnCall = rootView.findViewById(id);
      if (returnCall == null) {
        break missingId;
      }

      id = R.id.tabsRooms;
      TabLayout tabsRooms = rootView.findViewById(id);
      if (tabsRooms == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileBio;
      TextView tvProfileBio = rootView.findViewById(id);
      if (tvProfileBio == null) {
        break missingId;
      }

      id = R.id.tvProfileLocation;
      TextView tvProfileLocation = rootView.findViewById(id);
      if (tvProfileLocation == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = rootView.findViewById(id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.viewPagerRooms;
      ViewPager viewPagerRooms = rootView.findViewById(id);
      if (viewPagerRooms == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; binding any other root type
      // throws ClassCastException here, after every lookup has passed.
      return new LayoutProfileBinding((ConstraintLayout) rootView, barrierTopView, bellContainer,
          cardViewContainerUserPic, constraintActionbar, imageViewProfilePic, imgDrawer,
          imgEditProfile, imgNotifications, imgUserBlock, imgmore, notificationBell, returnCall,
          tabsRooms, tvAppTitle, tvProfileBio, tvProfileLocation, tvProfileName, viewPagerRooms);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so when only the
    // last lookup failed the message ends in id/viewPagerRooms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
