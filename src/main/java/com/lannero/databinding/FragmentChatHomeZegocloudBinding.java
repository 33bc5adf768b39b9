/*
 * Holds the root ConstraintLayout of the fragment_chat_home_zegocloud layout behind the
 * ViewBinding interface. Both inflate overloads pass the inflated tree to bind, which is the only
 * path that creates an instance.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentChatHomeZegocloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentChatHomeZegocloudBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHomeZegocloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHomeZegocloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attachToRoot false, the inflater builds root's layout params from
    // parent without adding it. If attachToParent is true and parent is null, addView then throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_home_zegocloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHomeZegocloudBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new FragmentChatHomeZegocloudBinding((ConstraintLayout) rootView);
  }
}
