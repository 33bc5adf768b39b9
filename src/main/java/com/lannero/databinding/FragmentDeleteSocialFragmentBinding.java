/*
 * Turns the fragment_delete_social_fragment layout into an object holding its ConstraintLayout
 * root, a RecyclerView and a TextView. Callers obtain it through inflate, which builds the views
 * and calls bind, or through bind on views they already have; bind throws a NullPointerException
 * naming the first id it fails to find, so both fields of a returned instance are set.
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

public final class FragmentDeleteSocialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.delete_recy, an id whose spelling differs from this field's name.
   */
  @NonNull
  public final RecyclerView deleteRecy;

  @NonNull
  public final TextView roomText;

  private FragmentDeleteSocialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deleteRecy, @NonNull TextView roomText) {
    this.rootView = rootView;
    this.deleteRecy = deleteRecy;
    this.roomText = roomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attaches nothing, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static FragmentDeleteSocialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteSocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_social_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteSocialFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.delete_recy;
      RecyclerView deleteRecy = rootView.findViewById(id);
      if (deleteRecy == null) {
        break missingId;
      }

      // Checked only after delete_recy was found; when both views are missing, the message names
      // delete_recy.
      id = R.id.room_text;
      TextView roomText = rootView.findViewById(id);
      if (roomText == null) {
        break missingId;
      }

      return new FragmentDeleteSocialFragmentBinding((ConstraintLayout) rootView, deleteRecy,
          roomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
