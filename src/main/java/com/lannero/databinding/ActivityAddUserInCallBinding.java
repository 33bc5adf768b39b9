/*
 * Holds direct references to the six required views of the add-user-in-call layout: a
 * RecyclerView, a CardView, a ConstraintLayout, an ImageView, an EditText and a TextView, all
 * under a RelativeLayout root. Both inflate overloads create the view tree and pass it to bind.
 * bind looks up each child once by id and stops at the first one that is absent. The constructor
 * is private and is reached only after every check passes, so a built instance never holds a null
 * field.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityAddUserInCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ContactAllFriendsRV;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView tvAppTitle;

  private ActivityAddUserInCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ContactAllFriendsRV, @NonNull CardView cardSearchView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
      @NonNull EditText searchView, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.ContactAllFriendsRV = ContactAllFriendsRV;
    this.cardSearchView = cardSearchView;
    this.constraintActionbar = constraintActionbar;
    this.imgBack = imgBack;
    this.searchView = searchView;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserInCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_user_in_call, parent, false);
    // Attaching here rather than through the inflater keeps the layout root as the returned view
    // in both cases. A caller passing true must also supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserInCallBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the same error path with id still set to
    // the view that was not found. Lookups run in field order, so if several views are missing,
    // the first one listed (ContactAllFriendsRV) is the one reported.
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

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      return new ActivityAddUserInCallBinding((RelativeLayout) rootView, ContactAllFriendsRV,
          cardSearchView, constraintActionbar, imgBack, searchView, tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
