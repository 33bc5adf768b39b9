/*
 * Holds the three required children of fragment_contact_favorite_tab, a CardView, a RecyclerView
 * and an EditText, together with its FrameLayout root. Callers go through inflate, which builds
 * the tree and returns bind's result, or call bind on an existing tree; either way a missing child
 * ends in a NullPointerException rather than an object with null fields.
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

public final class FragmentContactFavoriteTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final RecyclerView contactsFavoritesRV;

  @NonNull
  public final EditText searchView;

  /**
   * Private and unchecked: bind is its only caller and passes views it has already found to be
   * non-null.
   */
  private FragmentContactFavoriteTabBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardSearchView, @NonNull RecyclerView contactsFavoritesRV,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.cardSearchView = cardSearchView;
    this.contactsFavoritesRV = contactsFavoritesRV;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFavoriteTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true, so root
   * stays the layout's top view for bind; parent must then be non-null.
   */
  @NonNull
  public static FragmentContactFavoriteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_favorite_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. The exception message names
   * that id, for example "com.lannero:id/contactsFavoritesRV". The root must be a FrameLayout.
   */
  @NonNull
  public static FragmentContactFavoriteTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.contactsFavoritesRV;
      RecyclerView contactsFavoritesRV = rootView.findViewById(id);
      if (contactsFavoritesRV == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentContactFavoriteTabBinding((FrameLayout) rootView, cardSearchView,
          contactsFavoritesRV, searchView);
    }
    // getResourceName resolves the id through the root's Resources, giving the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
