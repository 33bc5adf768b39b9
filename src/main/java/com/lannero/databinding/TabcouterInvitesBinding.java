/*
 * Binds tabcouter_invites, a RelativeLayout root with two TextViews, invitetext and unreadCount.
 * bind looks them up in that order and returns the binding only when both exist. Otherwise it
 * throws NullPointerException with the resource name of the first missing id. inflate only
 * inflates the tree, optionally attaches it, and calls bind.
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
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class TabcouterInvitesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView invitetext;

  /**
   * Found under R.id.unreadCount, the same id constant TabcouterLayoutBinding binds. Each binding
   * searches only under its own root, so the shared id does not clash between them.
   */
  @NonNull
  public final TextView unreadCount;

  private TabcouterInvitesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView invitetext, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.invitetext = invitetext;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabcouterInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabcouterInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; if attachToParent is true, parent must be non-null for the addView that
    // follows.
    View root = inflater.inflate(R.layout.tabcouter_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabcouterInvitesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A layout with invitetext but no unreadCount breaks at the second lookup, so the error
    // message names unreadCount rather than invitetext.
    missingId: {
      id = R.id.invitetext;
      TextView invitetext = ViewBindings.findChildViewById(rootView, id);
      if (invitetext == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      return new TabcouterInvitesBinding((RelativeLayout) rootView, invitetext, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
