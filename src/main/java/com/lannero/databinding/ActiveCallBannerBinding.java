/*
 * Wraps the active call banner layout so that its RelativeLayout root and its single TextView are
 * reached through fields instead of repeated lookups. Both inflate overloads end in bind, and bind
 * can also be called directly on a view tree already inflated from this layout.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActiveCallBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView returnCall;

  private ActiveCallBannerBinding(@NonNull RelativeLayout rootView, @NonNull TextView returnCall) {
    this.rootView = rootView;
    this.returnCall = returnCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveCallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout params against it, while false
    // leaves the attaching to the check below.
    View root = inflater.inflate(R.layout.active_call_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCallBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.return_call;
      TextView returnCall = rootView.findViewById(id);
      if (returnCall == null) {
        break missingId;
      }

      return new ActiveCallBannerBinding((RelativeLayout) rootView, returnCall);
    }
    // id still holds the lookup that returned null, so the message names that view, for example
    // "com.lannero:id/return_call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
