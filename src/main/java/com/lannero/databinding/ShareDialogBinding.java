/*
 * Binds the share_dialog tree: eight LinearLayouts, a ProgressBar, a title TextView and a plain
 * View, all under a RelativeLayout root. Both inflate overloads end in bind, which looks up the
 * eleven children by id in field order and takes the root itself as rootLayout. It throws a
 * NullPointerException naming the first id it cannot find. The private constructor is reached only
 * from bind, so once an instance exists every public field is non-null.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout createPrivateRoom;

  @NonNull
  public final LinearLayout createSocialRoom;

  @NonNull
  public final LinearLayout icContactLayout;

  @NonNull
  public final LinearLayout icShareLayout;

  @NonNull
  public final LinearLayout joinedPrivateRoom;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; it is public here while rootView stays private behind getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAppTitle;

  /**
   * Declared as a plain View, so any widget type with R.id.view passes the lookup.
   */
  @NonNull
  public final View view;

  private ShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout createPrivateRoom, @NonNull LinearLayout createSocialRoom,
      @NonNull LinearLayout icContactLayout, @NonNull LinearLayout icShareLayout,
      @NonNull LinearLayout joinedPrivateRoom, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvAppTitle, @NonNull View view) {
    this.rootView = rootView;
    this.createPrivateRoom = createPrivateRoom;
    this.createSocialRoom = createSocialRoom;
    this.icContactLayout = icContactLayout;
    this.icShareLayout = icShareLayout;
    this.joinedPrivateRoom = joinedPrivateRoom;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvAppTitle = tvAppTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind expects; the parent still lends layout params. Attaching afterwards
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below skips the return and reaches the throw with id naming the view
    // that was null.
    missingId: {
      id = R.id.createPrivateRoom;
      LinearLayout createPrivateRoom = rootView.findViewById(id);
      if (createPrivateRoom == null) {
        break missingId;
      }

      id = R.id.createSocialRoom;
      LinearLayout createSocialRoom = rootView.findViewById(id);
      if (createSocialRoom == null) {
        break missingId;
      }

      id = R.id.icContactLayout;
      LinearLayout icContactLayout = rootView.findViewById(id);
      if (icContactLayout == null) {
        break missingId;
      }

      id = R.id.icShareLayout;
      LinearLayout icShareLayout = rootView.findViewById(id);
      if (icShareLayout == null) {
        break missingId;
      }

      id = R.id.joinedPrivateRoom;
      LinearLayout joinedPrivateRoom = rootView.findViewById(id);
      if (joinedPrivateRoom == null) {
        break missingId;
      }

      // The ids linearLayout_1 and linearLayout_2 lose their underscores in the field names
      // linearLayout1 and linearLayout2.
      id = R.id.linearLayout_1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before tvAppTitle and view are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ShareDialogBinding((RelativeLayout) rootView, createPrivateRoom, createSocialRoom,
          icContactLayout, icShareLayout, joinedPrivateRoom, linearLayout1, linearLayout2,
          mainLayout, progressBar, rootLayout, tvAppTitle, view);
    }
    // getResourceName turns the stored id into its package:type/entry name, e.g. one ending in
    // id/progressBar when the ProgressBar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
