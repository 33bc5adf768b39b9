/*
 * Holds typed references to the twelve views of the layout_all_users layout, whose root must be a
 * RelativeLayout. The two inflate overloads create the layout and pass its root to bind, and bind
 * can also wrap a view inflated elsewhere. bind checks the views one id at a time in a fixed order
 * and constructs the holder only if none is missing. Otherwise it throws a NullPointerException
 * that names the first absent id. The fields are final and filled once, so each one refers to the
 * same view for the holder's whole life.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

public final class LayoutAllUsersBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type, so callers can use
   * RelativeLayout methods on it without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The barrier is a required view like the others: its absence fails bind, and its id is reported
   * in the same way.
   */
  @NonNull
  public final Barrier barrierTopView;

  @NonNull
  public final CardView cardViewContainerUserDescription;

  @NonNull
  public final CardView cardViewContainerUserPic;

  @NonNull
  public final TextView exploreUser;

  @NonNull
  public final ImageView imageViewProfilePic;

  @NonNull
  public final TextView invited;

  @NonNull
  public final TextView sentRequest;

  @NonNull
  public final TabLayout tabsRooms;

  @NonNull
  public final TextView tvProfileBio;

  @NonNull
  public final TextView tvProfileLocation;

  @NonNull
  public final TextView tvProfileName;

  /**
   * Declared as ViewPager2, so a view of another class at R.id.viewPagerRooms makes the assignment
   * in bind throw a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ViewPager2 viewPagerRooms;

  /**
   * Private, so the only instances come from bind, which passes a checked, non-null view for every
   * parameter.
   */
  private LayoutAllUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrierTopView,
      @NonNull CardView cardViewContainerUserDescription,
      @NonNull CardView cardViewContainerUserPic, @NonNull TextView exploreUser,
      @NonNull ImageView imageViewProfilePic, @NonNull TextView invited,
      @NonNull TextView sentRequest, @NonNull TabLayout tabsRooms,
      @NonNull TextView tvProfileBio, @NonNull TextView tvProfileLocation,
      @NonNull TextView tvProfileName, @NonNull ViewPager2 viewPagerRooms) {
    this.rootView = rootView;
    this.barrierTopView = barrierTopView;
    this.cardViewContainerUserDescription = cardViewContainerUserDescription;
    this.cardViewContainerUserPic = cardViewContainerUserPic;
    this.exploreUser = exploreUser;
    this.imageViewProfilePic = imageViewProfilePic;
    this.invited = invited;
    this.sentRequest = sentRequest;
    this.tabsRooms = tabsRooms;
    this.tvProfileBio = tvProfileBio;
    this.tvProfileLocation = tvProfileLocation;
    this.tvProfileName = tvProfileName;
    this.viewPagerRooms = viewPagerRooms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent to build layout params from, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the new root itself. With true, the inflater would
    // return the parent, and bind would then search and cast the wrong view. The parent, when
    // given, still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_all_users, parent, false);
    // Calling this with true and a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks follow a fixed order, which decides the reported id when several views are
    // missing. For example, if both card views are absent, cardViewContainerUserDescription is
    // checked first, so its id is the one left in id.
    missingId: {
      id = R.id.barrierTopView;
      Barrier barrierTopView = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopView == null) {
        break missingId;
      }

      id = R.id.cardViewContainerUserDescription;
      CardView cardViewContainerUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainerUserDescription == null) {
        break missingId;
      }

      id = R.id.cardViewContainerUserPic;
      CardView cardViewContainerUserPic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainerUserPic == null) {
        break missingId;
      }

      id = R.id.exploreUser;
      TextView exploreUser = ViewBindings.findChildViewById(rootView, id);
      if (exploreUser == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePic;
      ImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.invited;
      TextView invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.sentRequest;
      TextView sentRequest = ViewBindings.findChildViewById(rootView, id);
      if (sentRequest == null) {
        break missingId;
      }

      id = R.id.tabsRooms;
      TabLayout tabsRooms = ViewBindings.findChildViewById(rootView, id);
      if (tabsRooms == null) {
        break missingId;
      }

      id = R.id.tvProfileBio;
      TextView tvProfileBio = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBio == null) {
        break missingId;
      }

      id = R.id.tvProfileLocation;
      TextView tvProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLocation == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.viewPagerRooms;
      ViewPager2 viewPagerRooms = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRooms == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root is one. It is reached only after all
      // twelve views are found, so a missing child is always reported before a wrong root type.
      return new LayoutAllUsersBinding((RelativeLayout) rootView, barrierTopView,
          cardViewContainerUserDescription, cardViewContainerUserPic, exploreUser,
          imageViewProfilePic, invited, sentRequest, tabsRooms, tvProfileBio, tvProfileLocation,
          tvProfileName, viewPagerRooms);
    }
    // For example, "com.lannero:id/viewPagerRooms" appears in the message when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
