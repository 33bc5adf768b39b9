/*
 * Binds fragment_delete_private_fragment, a ConstraintLayout root with a RecyclerView and a
 * TextView below it, into an object whose public fields are both non-null. inflate creates the
 * tree and returns bind's result; bind resolves the two ids and throws a NullPointerException
 * naming the first one absent.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentDeletePrivateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the snake_case id delete_private_recycler, so searching the layout for this
   * field's name will not find it.
   */
  @NonNull
  public final RecyclerView deletePrivateRecycler;

  @NonNull
  public final TextView roomText2;

  private FragmentDeletePrivateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deletePrivateRecycler, @NonNull TextView roomText2) {
    this.rootView = rootView;
    this.deletePrivateRecycler = deletePrivateRecycler;
    this.roomText2 = roomText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeletePrivateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that root is the layout's ConstraintLayout; attaching is a
   * separate addView, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentDeletePrivateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_private_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeletePrivateFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.delete_private_recycler;
      RecyclerView deletePrivateRecycler = rootView.findViewById(id);
      if (deletePrivateRecycler == null) {
        break missingId;
      }

      id = R.id.room_text2;
      TextView roomText2 = rootView.findViewById(id);
      if (roomText2 == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentDeletePrivateFragmentBinding((ConstraintLayout) rootView,
          deletePrivateRecycler, roomText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
