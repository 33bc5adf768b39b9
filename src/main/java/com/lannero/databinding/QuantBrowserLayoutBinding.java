/*
 * Binds quant_browser_layout, a LinearLayout root with one required FrameLayout child,
 * frameContainerQwantBrowserAct. inflate creates the tree and defers to bind, which looks that
 * child up. bind returns a binding only if the child exists; otherwise it throws
 * NullPointerException naming the id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class QuantBrowserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bind resolves; it is non-null for the life of the binding.
   */
  @NonNull
  public final FrameLayout frameContainerQwantBrowserAct;

  private QuantBrowserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainerQwantBrowserAct) {
    this.rootView = rootView;
    this.frameContainerQwantBrowserAct = frameContainerQwantBrowserAct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantBrowserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantBrowserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying only layout parameters. addView does the
    // attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.quant_browser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantBrowserLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frameContainerQwantBrowserAct;
      FrameLayout frameContainerQwantBrowserAct = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerQwantBrowserAct == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new QuantBrowserLayoutBinding((LinearLayout) rootView,
          frameContainerQwantBrowserAct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
