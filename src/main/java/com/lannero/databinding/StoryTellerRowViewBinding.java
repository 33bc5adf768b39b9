/*
 * Binds story_teller_row_view, a LinearLayout root that must contain a StorytellerRowView under
 * channelRowView. inflate creates the tree, optionally attaches it, then calls bind. bind checks
 * for that one child and either builds the binding or throws NullPointerException naming the
 * missing id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;
import com.torsano.ui.row.StorytellerRowView;

public final class StoryTellerRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as StorytellerRowView, so the layout must use that class for this id; a different
   * view type fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final StorytellerRowView channelRowView;

  private StoryTellerRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull StorytellerRowView channelRowView) {
    this.rootView = rootView;
    this.channelRowView = channelRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryTellerRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryTellerRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; attaching is left to the addView step, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.story_teller_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryTellerRowViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.channelRowView;
      StorytellerRowView channelRowView = ViewBindings.findChildViewById(rootView, id);
      if (channelRowView == null) {
        break missingId;
      }

      // Reached only once channelRowView was found; the root cast needs a LinearLayout.
      return new StoryTellerRowViewBinding((LinearLayout) rootView, channelRowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
