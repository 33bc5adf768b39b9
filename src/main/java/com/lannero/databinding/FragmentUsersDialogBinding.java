/*
 * Turns the fragment_users_dialog view tree into a binding whose public final fields give callers
 * fourteen child views without their own lookups. bind resolves each of those views by id under
 * the root ConstraintLayout. The inflate overloads build the tree first and then call bind, so
 * both paths share one set of checks. Binding is all or nothing: a missing view aborts with a
 * NullPointerException naming its resource, and no partly filled instance is returned.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class FragmentUsersDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the view bind received, not a looked-up child, and unlike
   * the other fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardViewContainerUserPic;

  @NonNull
  public final LinearLayout constraintActionbar;

  @NonNull
  public final TextView exploreUser;

  @NonNull
  public final ImageView imageViewProfilePic;

  /**
   * The field name drops the underscore of the id it is looked up by, img_cover.
   */
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ImageView imgback;

  @NonNull
  public final TextView invited;

  /**
   * This field is looked up under id recyclerView_users and typed RecyclerView, so that view must
   * be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerViewUsers;

  @NonNull
  public final TextView sentRequest;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvProfileBio;

  @NonNull
  public final TextView tvProfileLocation;

  @NonNull
  public final TextView tvProfileName;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every view was found; no field is null afterwards.
   */
  private FragmentUsersDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardViewContainerUserPic, @NonNull LinearLayout constraintActionbar,
      @NonNull TextView exploreUser, @NonNull ImageView imageViewProfilePic,
      @NonNull ImageView imgCover, @NonNull ImageView imgEditProfile, @NonNull ImageView imgback,
      @NonNull TextView invited, @NonNull RecyclerView recyclerViewUsers,
      @NonNull TextView sentRequest, @NonNull TextView tvAppTitle, @NonNull TextView tvProfileBio,
      @NonNull TextView tvProfileLocation, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.cardViewContainerUserPic = cardViewContainerUserPic;
    this.constraintActionbar = constraintActionbar;
    this.exploreUser = exploreUser;
    this.imageViewProfilePic = imageViewProfilePic;
    this.imgCover = imgCover;
    this.imgEditProfile = imgEditProfile;
    this.imgback = imgback;
    this.invited = invited;
    this.recyclerViewUsers = recyclerViewUsers;
    this.sentRequest = sentRequest;
    this.tvAppTitle = tvAppTitle;
    this.tvProfileBio = tvProfileBio;
    this.tvProfileLocation = tvProfileLocation;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, since attachToRoot is false here. Attaching
    // is left to addView below, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_users_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewContainerUserPic;
      // findChildViewById returns null when no view under rootView has the id. Its result is cast
      // unchecked to the variable's type, so a view of another type throws ClassCastException here
      // instead of reaching the null check.
      LinearLayout cardViewContainerUserPic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainerUserPic == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      LinearLayout constraintActionbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.exploreUser;
      TextView exploreUser = ViewBindings.findChildViewById(rootView, id);
      if (exploreUser == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePic;
      ImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgEditProfile;
      ImageView imgEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgEditProfile == null) {
        break missingId;
      }

      id = R.id.imgback;
      ImageView imgback = ViewBindings.findChildViewById(rootView, id);
      if (imgback == null) {
        break missingId;
      }

      id = R.id.invited;
      TextView invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.recyclerView_users;
      RecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      id = R.id.sentRequest;
      TextView sentRequest = ViewBindings.findChildViewById(rootView, id);
      if (sentRequest == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileBio;
      TextView tvProfileBio = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBio == null) {
        break missingId;
      }

      id = R.id.tvProfileLocation;
      TextView tvProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLocation == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeed. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new FragmentUsersDialogBinding((ConstraintLayout) rootView, cardViewContainerUserPic,
          constraintActionbar, exploreUser, imageViewProfilePic, imgCover, imgEditProfile, imgback,
          invited, recyclerViewUsers, sentRequest, tvAppTitle, tvProfileBio, tvProfileLocation,
          tvProfileName);
    }
    // getResourceName turns id into its full package:type/entry name, so the message names the
    // first missing view in lookup order. For example, if cardViewContainerUserPic and
    // constraintActionbar were found but exploreUser was not, the message ends in id/exploreUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
