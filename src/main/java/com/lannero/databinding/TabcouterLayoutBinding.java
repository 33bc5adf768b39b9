/*
 * Binds tabcouter_layout, a RelativeLayout root with an ImageView, imgChatIcon, and a TextView,
 * unreadCount. inflate builds the tree and hands it to bind, which checks both ids in order. bind
 * builds the binding only when neither is missing, so its fields are always non-null.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class TabcouterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an ImageView in the layout; a different widget type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView imgChatIcon;

  @NonNull
  public final TextView unreadCount;

  private TabcouterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgChatIcon, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.imgChatIcon = imgChatIcon;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabcouterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabcouterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tabcouter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabcouterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, it is R.id.unreadCount when the icon was found but the count was not.
    missingId: {
      id = R.id.imgChatIcon;
      ImageView imgChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChatIcon == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new TabcouterLayoutBinding((RelativeLayout) rootView, imgChatIcon, unreadCount);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
