/*
 * Binds the rooms_dialog_layout tree: a search EditText, a title TextView, a RecyclerView, a
 * ProgressBar and a plain View under a RelativeLayout root. The root is exposed twice, as
 * getRoot() and as rootLayout. Both inflate overloads delegate to bind, which resolves each child
 * by id in field order and stops with a NullPointerException naming the first id it cannot find.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class RoomsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contactSearch;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar userProgress;

  /**
   * Typed as a plain View, so any widget type carrying R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private RoomsDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText contactSearch, @NonNull TextView mTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar userProgress, @NonNull View view) {
    this.rootView = rootView;
    this.contactSearch = contactSearch;
    this.mTitle = mTitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.userProgress = userProgress;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent; the parent
    // only supplies layout params, and addView below attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rooms_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names are camel-case forms of the layout ids, e.g. R.id.contact_search binds to
      // contactSearch and R.id.recycler_view to recyclerView.
      id = R.id.contact_search;
      EditText contactSearch = rootView.findViewById(id);
      if (contactSearch == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootLayout and rootView end up as the same object; the root is taken by cast rather than
      // by lookup, so its own id is not verified, and a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.userProgress;
      ProgressBar userProgress = rootView.findViewById(id);
      if (userProgress == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new RoomsDialogLayoutBinding((RelativeLayout) rootView, contactSearch, mTitle,
          recyclerView, rootLayout, userProgress, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
