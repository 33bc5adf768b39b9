/*
 * Binds the section_header layout, a LinearLayout root holding a title TextView and a
 * viewHomeSelector view. Both inflate overloads delegate to bind, which resolves the two children
 * by id and throws a NullPointerException naming whichever is missing first.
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

import com.lannero.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so the lookup accepts any widget type carrying that id.
   */
  @NonNull
  public final View viewHomeSelector;

  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View viewHomeSelector) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewHomeSelector = viewHomeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater hand back the layout root, not the parent; attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // id always holds the last attempted constant, so after a break the message names that view;
    // if tvTitle is missing, viewHomeSelector is never looked up.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewHomeSelector;
      View viewHomeSelector = rootView.findViewById(id);
      if (viewHomeSelector == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after both lookups pass.
      return new SectionHeaderBinding((LinearLayout) rootView, tvTitle, viewHomeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
