/*
 * Resolves the item_allusers_profile layout into seven typed views under its root
 * ConstraintLayout; bind finds each by id. Both inflate overloads build the tree and then call
 * bind. The resulting fields give callers a card, two images and four text views. Each field is
 * non-null, because bind throws a NullPointerException naming the first missing id instead of
 * returning a partial binding.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannero.R;

public final class ItemAllusersProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as CardView, so the view with id cardViewContainerUserPic in this
   * layout must be a CardView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardViewContainerUserPic;

  @NonNull
  public final TextView exploreUser;

  @NonNull
  public final ImageView imageViewProfilePic;

  /**
   * The field name differs from its resource id, img_cover, which is the id bind looks up.
   */
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView invited;

  @NonNull
  public final TextView sentRequest;

  @NonNull
  public final TextView tvProfileName;

  private ItemAllusersProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewContainerUserPic, @NonNull TextView exploreUser,
      @NonNull ImageView imageViewProfilePic, @NonNull ImageView imgCover,
      @NonNull TextView invited, @NonNull TextView sentRequest, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.cardViewContainerUserPic = cardViewContainerUserPic;
    this.exploreUser = exploreUser;
    this.imageViewProfilePic = imageViewProfilePic;
    this.imgCover = imgCover;
    this.invited = invited;
    this.sentRequest = sentRequest;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllusersProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllusersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false for attachToRoot lets the inflater apply parent's layout
    // params. addView below then attaches only if asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_allusers_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllusersProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewContainerUserPic;
      // Each findChildViewById searches under rootView and returns null when the id is absent,
      // which sends control past the return to the throw.
      CardView cardViewContainerUserPic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainerUserPic == null) {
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

      id = R.id.invited;
      TextView invited = ViewBindings.findChildViewById(rootView, id);
      if (invited == null) {
        break missingId;
      }

      id = R.id.sentRequest;
      TextView sentRequest = ViewBindings.findChildViewById(rootView, id);
      if (sentRequest == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      return new ItemAllusersProfileBinding((ConstraintLayout) rootView, cardViewContainerUserPic,
          exploreUser, imageViewProfilePic, imgCover, invited, sentRequest, tvProfileName);
    }
    // If every view up to invited was found but invited was not, id is R.id.invited and the
    // message ends in id/invited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
