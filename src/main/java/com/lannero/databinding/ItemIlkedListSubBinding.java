/*
 * Binds the item_ilked_list_sub layout, exposing five child views as final fields. inflate builds
 * the tree and passes it to bind. bind resolves each child once and fails on the first missing id,
 * so callers can keep the binding and reach the views without further lookups.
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

import com.lannero.R;

public final class ItemIlkedListSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final CardView itemLayout;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView tvPostCaption;

  /**
   * Called only from bind, once all five child views have been found.
   */
  private ItemIlkedListSubBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewContent, @NonNull AppCompatCheckBox checkbox,
      @NonNull CardView itemLayout, @NonNull ImageView postImage, @NonNull TextView tvPostCaption) {
    this.rootView = rootView;
    this.cardViewContent = cardViewContent;
    this.checkbox = checkbox;
    this.itemLayout = itemLayout;
    this.postImage = postImage;
    this.tvPostCaption = tvPostCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIlkedListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIlkedListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_ilked_list_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIlkedListSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null exits with id still naming that view. For
    // example, a layout lacking itemLayout reports R.id.itemLayout even if postImage is also
    // missing.
    missingId: {
      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // A view found under this id that is not an AppCompatCheckBox throws ClassCastException
      // here, not the missing-view exception.
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      CardView itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.postImage;
      ImageView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.tvPostCaption;
      TextView tvPostCaption = rootView.findViewById(id);
      if (tvPostCaption == null) {
        break missingId;
      }

      return new ItemIlkedListSubBinding((LinearLayout) rootView, cardViewContent, checkbox,
          itemLayout, postImage, tvPostCaption);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
