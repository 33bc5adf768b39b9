/*
 * Binds the contact tabs layout, whose root must be a ConstraintLayout, to ten typed child
 * references. The inflate methods create the view tree and hand it to bind. bind checks the ten
 * ids in a fixed order and passes all the references to the private constructor. If an id cannot
 * be found, bind throws a NullPointerException naming the first one missing. The object holds no
 * state beyond these final references.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

public final class ActivityContactTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only when constructing, so a root
   * of another type fails with ClassCastException after all ten lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalized name matches the layout id ContactAllFriendsRV exactly as written.
   */
  @NonNull
  public final RecyclerView ContactAllFriendsRV;

  @NonNull
  public final CardView cardSearchView;

  /**
   * A ConstraintLayout found by id below the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgSearchView;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TabLayout tabsContactSwitch;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final ViewPager viewPagerContact;

  private ActivityContactTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ContactAllFriendsRV, @NonNull CardView cardSearchView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgDrawer,
      @NonNull ImageView imgSearchView, @NonNull ImageView imgVideoCall,
      @NonNull EditText searchEditText, @NonNull TabLayout tabsContactSwitch,
      @NonNull TextView tvAppTitle, @NonNull ViewPager viewPagerContact) {
    this.rootView = rootView;
    this.ContactAllFriendsRV = ContactAllFriendsRV;
    this.cardSearchView = cardSearchView;
    this.constraintActionbar = constraintActionbar;
    this.imgDrawer = imgDrawer;
    this.imgSearchView = imgSearchView;
    this.imgVideoCall = imgVideoCall;
    this.searchEditText = searchEditText;
    this.tabsContactSwitch = tabsContactSwitch;
    this.tvAppTitle = tvAppTitle;
    this.viewPagerContact = viewPagerContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand below, so the bound view is the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contact_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactTabsBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup returned null, which the error path
    // reports.
    int id;
    // Each break leaves the block early; reaching the end returns a complete binding.
    missingId: {
      id = R.id.ContactAllFriendsRV;
      // The result is cast to RecyclerView here, so a view with this id but another class throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView ContactAllFriendsRV = rootView.findViewById(id);
      if (ContactAllFriendsRV == null) {
        break missingId;
      }

      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgSearchView;
      ImageView imgSearchView = rootView.findViewById(id);
      if (imgSearchView == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = rootView.findViewById(id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tabsContactSwitch;
      TabLayout tabsContactSwitch = rootView.findViewById(id);
      if (tabsContactSwitch == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerContact;
      ViewPager viewPagerContact = rootView.findViewById(id);
      if (viewPagerContact == null) {
        break missingId;
      }

      // The root cast happens only at this point, once every child has been found.
      return new ActivityContactTabsBinding((ConstraintLayout) rootView, ContactAllFriendsRV,
          cardSearchView, constraintActionbar, imgDrawer, imgSearchView, imgVideoCall, searchEditText,
          tabsContactSwitch, tvAppTitle, viewPagerContact);
    }
    // Example: if searchEditText is absent, the six lookups before it succeed and the break leaves
    // id as R.id.searchEditText. The message then ends with that resource's package:type/entry
    // name, and tabsContactSwitch, tvAppTitle and viewPagerContact are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
