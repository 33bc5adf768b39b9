/*
 * Provides typed, final references to the views of fragment_contact_home_tab: a RecyclerView, a
 * CardView and an EditText under a FrameLayout root. inflate turns the layout into views and
 * passes the top one to bind, and bind looks up each id in turn, throwing a NullPointerException
 * that names the first missing id. No instance is created unless all three are found.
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

public final class FragmentContactHomeTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.ContactsHomeRV, whose capitalised spelling the layout id must match.
   */
  @NonNull
  public final RecyclerView ContactsHomeRV;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final EditText searchView;

  private FragmentContactHomeTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ContactsHomeRV, @NonNull CardView cardSearchView,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.ContactsHomeRV = ContactsHomeRV;
    this.cardSearchView = cardSearchView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; with false, parent is only consulted
   * for layout params.
   */
  @NonNull
  public static FragmentContactHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactHomeTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // For example, if ContactsHomeRV is present but cardSearchView is not, id holds
    // R.id.cardSearchView when the block is left, and searchView is never looked up.
    missingId: {
      id = R.id.ContactsHomeRV;
      RecyclerView ContactsHomeRV = rootView.findViewById(id);
      if (ContactsHomeRV == null) {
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

      return new FragmentContactHomeTabBinding((FrameLayout) rootView, ContactsHomeRV,
          cardSearchView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
