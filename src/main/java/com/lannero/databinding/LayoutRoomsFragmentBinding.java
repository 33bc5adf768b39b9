/*
 * Binds the R.layout.layout_rooms_fragment tree: inflate builds it and passes the root to bind,
 * which finds the list and the swipe-refresh container by ID and throws if either is missing, so a
 * returned binding always holds both views.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/** @noinspection ALL */
public final class LayoutRoomsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listRoomsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private LayoutRoomsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listRoomsRecyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.listRoomsRecyclerView = listRoomsRecyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so bind gets the layout's own
    // root; attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_rooms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomsFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the exception can name the missing one.
    int id;
    // A failed lookup breaks out of this block to the exception with id still set;
    // listRoomsRecyclerView is checked first, so it is the one named when both are missing.
    missingId: {
      id = R.id.listRoomsRecyclerView;
      RecyclerView listRoomsRecyclerView = rootView.findViewById(id);
      if (listRoomsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutRoomsFragmentBinding((ConstraintLayout) rootView, listRoomsRecyclerView,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
