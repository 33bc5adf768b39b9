/*
 * Binds fragment_contact_all_friends_tab, a FrameLayout root with a RecyclerView, a CardView and
 * an EditText below it, into one object with typed, final fields. inflate creates the views and
 * hands the top view to bind; bind resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has no null
 * fields.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentContactAllFriendsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.ContactAllFriendsRV, so the layout's id must keep this exact capitalised
   * spelling for the lookup to succeed.
   */
  @NonNull
  public final RecyclerView ContactAllFriendsRV;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final EditText searchView;

  private FragmentContactAllFriendsTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ContactAllFriendsRV, @NonNull CardView cardSearchView,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.ContactAllFriendsRV = ContactAllFriendsRV;
    this.cardSearchView = cardSearchView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentContactAllFriendsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactAllFriendsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_all_friends_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactAllFriendsTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ContactAllFriendsRV;
      RecyclerView ContactAllFriendsRV = rootView.findViewById(id);
      if (ContactAllFriendsRV == null) {
        break missingId;
      }

      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all three
      // lookups have already succeeded.
      return new FragmentContactAllFriendsTabBinding((FrameLayout) rootView, ContactAllFriendsRV,
          cardSearchView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
