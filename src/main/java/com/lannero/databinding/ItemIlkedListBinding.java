/*
 * Binds the item_ilked_list layout, whose thirteen child views include cards, a checkbox, images,
 * text labels and two SocialTextView captions from the hendraanggrian appcompat library. inflate
 * creates the tree and delegates to bind. bind checks each id in declaration order and throws on
 * the first absent view, so every field of a returned binding is set. The fields are final and
 * public, so callers read views directly and the binding holds no other state.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.lannero.R;

public final class ItemIlkedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardLayout1;

  @NonNull
  public final CardView cardLayout2;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final CardView cardViewContent1;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView postImage1;

  @NonNull
  public final ImageView postImage2;

  @NonNull
  public final TextView readmore1;

  @NonNull
  public final TextView readmore2;

  @NonNull
  public final TextView tvPostCaption;

  /**
   * Typed as SocialTextView, so if the layout declares a plain TextView for this id, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SocialTextView tvPostCaption1;

  @NonNull
  public final SocialTextView tvPostCaption2;

  @NonNull
  public final TextView tvQuantSeeAll;

  private ItemIlkedListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardLayout1,
      @NonNull CardView cardLayout2, @NonNull CardView cardViewContent,
      @NonNull CardView cardViewContent1, @NonNull AppCompatCheckBox checkbox,
      @NonNull ImageView postImage1, @NonNull ImageView postImage2, @NonNull TextView readmore1,
      @NonNull TextView readmore2, @NonNull TextView tvPostCaption,
      @NonNull SocialTextView tvPostCaption1, @NonNull SocialTextView tvPostCaption2,
      @NonNull TextView tvQuantSeeAll) {
    this.rootView = rootView;
    this.cardLayout1 = cardLayout1;
    this.cardLayout2 = cardLayout2;
    this.cardViewContent = cardViewContent;
    this.cardViewContent1 = cardViewContent1;
    this.checkbox = checkbox;
    this.postImage1 = postImage1;
    this.postImage2 = postImage2;
    this.readmore1 = readmore1;
    this.readmore2 = readmore2;
    this.tvPostCaption = tvPostCaption;
    this.tvPostCaption1 = tvPostCaption1;
    this.tvPostCaption2 = tvPostCaption2;
    this.tvQuantSeeAll = tvQuantSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIlkedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIlkedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the layout root,
    // since inflating with attach true returns the parent. Passing parent still lets the root pick
    // up layout params from it.
    View root = inflater.inflate(R.layout.item_ilked_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIlkedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block runs the thirteen lookups in order, and any null breaks out with id naming that
    // view. Because of the order, if both cardLayout2 and checkbox are missing, only cardLayout2
    // is reported.
    missingId: {
      id = R.id.cardLayout1;
      CardView cardLayout1 = rootView.findViewById(id);
      if (cardLayout1 == null) {
        break missingId;
      }

      id = R.id.cardLayout2;
      CardView cardLayout2 = rootView.findViewById(id);
      if (cardLayout2 == null) {
        break missingId;
      }

      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.cardViewContent1;
      CardView cardViewContent1 = rootView.findViewById(id);
      if (cardViewContent1 == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // A view under this id that is not an AppCompatCheckBox or a subclass throws
      // ClassCastException here instead of reaching the missing-view message.
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.postImage1;
      ImageView postImage1 = rootView.findViewById(id);
      if (postImage1 == null) {
        break missingId;
      }

      id = R.id.postImage2;
      ImageView postImage2 = rootView.findViewById(id);
      if (postImage2 == null) {
        break missingId;
      }

      id = R.id.readmore1;
      TextView readmore1 = rootView.findViewById(id);
      if (readmore1 == null) {
        break missingId;
      }

      id = R.id.readmore2;
      TextView readmore2 = rootView.findViewById(id);
      if (readmore2 == null) {
        break missingId;
      }

      id = R.id.tvPostCaption;
      TextView tvPostCaption = rootView.findViewById(id);
      if (tvPostCaption == null) {
        break missingId;
      }

      id = R.id.tvPostCaption1;
      SocialTextView tvPostCaption1 = rootView.findViewById(id);
      if (tvPostCaption1 == null) {
        break missingId;
      }

      id = R.id.tvPostCaption2;
      SocialTextView tvPostCaption2 = rootView.findViewById(id);
      if (tvPostCaption2 == null) {
        break missingId;
      }

      id = R.id.tvQuantSeeAll;
      TextView tvQuantSeeAll = rootView.findViewById(id);
      if (tvQuantSeeAll == null) {
        break missingId;
      }

      // The root cast adds one more requirement: the layout's root must be a LinearLayout.
      return new ItemIlkedListBinding((LinearLayout) rootView, cardLayout1, cardLayout2,
          cardViewContent, cardViewContent1, checkbox, postImage1, postImage2, readmore1, readmore2,
          tvPostCaption, tvPostCaption1, tvPostCaption2, tvQuantSeeAll);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
