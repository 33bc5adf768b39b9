/*
 * Binds the location attachment layout, whose RelativeLayout root must contain one ImageView with
 * id sendBtn. inflate creates the tree, and bind checks that single child before building the
 * instance.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityAttachmentMenuLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sendBtn;

  private ActivityAttachmentMenuLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentMenuLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentMenuLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs as its
    // argument. The optional addView afterwards attaches it when asked and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_attachment_menu_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentMenuLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sendBtn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // Because rootView is cast here, bind succeeds only on a view tree whose top is a
      // RelativeLayout; other roots throw ClassCastException.
      return new ActivityAttachmentMenuLocationBinding((RelativeLayout) rootView, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
