/*
 * Binds update_version_layout, a LinearLayout root with three TextViews. inflate creates the tree,
 * optionally adds it to a parent, and calls bind. bind resolves txtVersionMessage, txtVersionName
 * and txtVersionTitle in that order and constructs the binding only after all three were found.
 * The first missing one stops the lookups and is reported by name in a NullPointerException.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class UpdateVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtVersionMessage;

  @NonNull
  public final TextView txtVersionName;

  @NonNull
  public final TextView txtVersionTitle;

  /**
   * Private, so every instance goes through bind's checks; it stores the references as given.
   */
  private UpdateVersionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtVersionMessage, @NonNull TextView txtVersionName,
      @NonNull TextView txtVersionTitle) {
    this.rootView = rootView;
    this.txtVersionMessage = txtVersionMessage;
    this.txtVersionName = txtVersionName;
    this.txtVersionTitle = txtVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_ attributes are not applied to any container
    // until a caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If txtVersionMessage and txtVersionName exist but txtVersionTitle does not, the break leaves
    // id as R.id.txtVersionTitle. The message then reads "Missing required view with ID: "
    // followed by its full resource name.
    missingId: {
      id = R.id.txtVersionMessage;
      TextView txtVersionMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionMessage == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      id = R.id.txtVersionTitle;
      TextView txtVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new UpdateVersionLayoutBinding((LinearLayout) rootView, txtVersionMessage,
          txtVersionName, txtVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
