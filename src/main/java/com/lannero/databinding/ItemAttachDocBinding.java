/*
 * Wraps the item_attach_doc layout, giving typed access to a document title, date and size text, a
 * document type image, and the LinearLayout root. The inflate overloads build the tree and call
 * bind, which resolves the children in order and throws with the resource name of the first one
 * not found.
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
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemAttachDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView docDate;

  @NonNull
  public final TextView docSize;

  @NonNull
  public final ImageView imageDocType;

  /**
   * Holds the same object as rootView; bind assigns the root here instead of performing a lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView titleDoc;

  private ItemAttachDocBinding(@NonNull LinearLayout rootView, @NonNull TextView docDate,
      @NonNull TextView docSize, @NonNull ImageView imageDocType,
      @NonNull LinearLayout itemLayout, @NonNull TextView titleDoc) {
    this.rootView = rootView;
    this.docDate = docDate;
    this.docSize = docSize;
    this.imageDocType = imageDocType;
    this.itemLayout = itemLayout;
    this.titleDoc = titleDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned View as the item's own root, while parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_attach_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.docDate;
      TextView docDate = rootView.findViewById(id);
      if (docDate == null) {
        break missingId;
      }

      id = R.id.docSize;
      TextView docSize = rootView.findViewById(id);
      if (docSize == null) {
        break missingId;
      }

      id = R.id.imageDocType;
      ImageView imageDocType = rootView.findViewById(id);
      if (imageDocType == null) {
        break missingId;
      }

      // No lookup, so nothing can break here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.titleDoc;
      TextView titleDoc = rootView.findViewById(id);
      if (titleDoc == null) {
        break missingId;
      }

      return new ItemAttachDocBinding((LinearLayout) rootView, docDate, docSize, imageDocType,
          itemLayout, titleDoc);
    }
    // For example, if docSize is missing, only docDate was found, id is R.id.docSize, and
    // imageDocType and titleDoc are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
