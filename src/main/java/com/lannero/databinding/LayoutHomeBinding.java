/*
 * Binds the home layout, which has a LinearLayout root, to typed fields for its action bar, search
 * card, refresh container, three RecyclerViews and six ImageViews. Callers inflate through either
 * overload or pass an existing root to bind. bind looks up fifteen views in a fixed order, stops
 * at the first one missing and throws a NullPointerException with its resource name. The instance
 * keeps those references unchanged and does not configure any of the views.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class LayoutHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final RecyclerView contactAllRoomRV;

  @NonNull
  public final ImageView gridinLatestPosts;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgSearchView;

  @NonNull
  public final RecyclerView listLatestPosts;

  @NonNull
  public final RecyclerView listLiveUsers;

  @NonNull
  public final ImageView listinLatestPosts;

  /**
   * Declared as plain View, so any view type under this id satisfies bind; callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View notificationBell;

  /**
   * bind does not set a refresh listener on this SwipeRefreshLayout, so refresh handling is left
   * to whatever code holds this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final EditText txtsearch;

  private LayoutHomeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSearchView,
      @NonNull ConstraintLayout constraintActionbar, @NonNull RecyclerView contactAllRoomRV,
      @NonNull ImageView gridinLatestPosts, @NonNull ImageView imgBack,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgNotifications,
      @NonNull ImageView imgSearchView, @NonNull RecyclerView listLatestPosts,
      @NonNull RecyclerView listLiveUsers, @NonNull ImageView listinLatestPosts,
      @NonNull View notificationBell, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvAppTitle, @NonNull EditText txtsearch) {
    this.rootView = rootView;
    this.cardSearchView = cardSearchView;
    this.constraintActionbar = constraintActionbar;
    this.contactAllRoomRV = contactAllRoomRV;
    this.gridinLatestPosts = gridinLatestPosts;
    this.imgBack = imgBack;
    this.imgDrawer = imgDrawer;
    this.imgNotifications = imgNotifications;
    this.imgSearchView = imgSearchView;
    this.listLatestPosts = listLatestPosts;
    this.listLiveUsers = listLiveUsers;
    this.listinLatestPosts = listinLatestPosts;
    this.notificationBell = notificationBell;
    this.swipeContainer = swipeContainer;
    this.tvAppTitle = tvAppTitle;
    this.txtsearch = txtsearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching, when
    // requested, happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup that returns null ends the block and skips all later lookups. For
      // example, if only swipeContainer is absent, twelve lookups succeed first and the error
      // names swipeContainer.
      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.contactAllRoomRV;
      RecyclerView contactAllRoomRV = rootView.findViewById(id);
      if (contactAllRoomRV == null) {
        break missingId;
      }

      id = R.id.gridinLatestPosts;
      ImageView gridinLatestPosts = rootView.findViewById(id);
      if (gridinLatestPosts == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = rootView.findViewById(id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgSearchView;
      ImageView imgSearchView = rootView.findViewById(id);
      if (imgSearchView == null) {
        break missingId;
      }

      id = R.id.listLatestPosts;
      RecyclerView listLatestPosts = rootView.findViewById(id);
      if (listLatestPosts == null) {
        break missingId;
      }

      id = R.id.listLiveUsers;
      RecyclerView listLiveUsers = rootView.findViewById(id);
      if (listLiveUsers == null) {
        break missingId;
      }

      id = R.id.listinLatestPosts;
      ImageView listinLatestPosts = rootView.findViewById(id);
      if (listinLatestPosts == null) {
        break missingId;
      }

      // Looked up by the id notification_bell, so if it is missing the message ends in
      // id/notification_bell rather than in the field name.
      id = R.id.notification_bell;
      View notificationBell = rootView.findViewById(id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.txtsearch;
      // Typed as EditText, so a plain TextView under this id fails the assignment with
      // ClassCastException.
      EditText txtsearch = rootView.findViewById(id);
      if (txtsearch == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step, so a root of another type throws
      // ClassCastException only after all fifteen views were found.
      return new LayoutHomeBinding((LinearLayout) rootView, cardSearchView, constraintActionbar,
          contactAllRoomRV, gridinLatestPosts, imgBack, imgDrawer, imgNotifications, imgSearchView,
          listLatestPosts, listLiveUsers, listinLatestPosts, notificationBell, swipeContainer,
          tvAppTitle, txtsearch);
    }
    // id still holds the value set just before the failing break, so the message names exactly the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
