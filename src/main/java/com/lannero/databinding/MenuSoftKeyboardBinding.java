/*
 * Wraps the layout R.layout.menu_soft_keyboard, whose only required child is a MenuRecyclerView;
 * bind finds it by ID and throws if it is absent.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;
import com.lannero.helpers.MenuRecyclerView;

public final class MenuSoftKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's MenuRecyclerView, so the generic findViewById result is cast to that type
   * on assignment in bind; a view of another class at this ID fails there with ClassCastException.
   */
  @NonNull
  public final MenuRecyclerView rvMenu;

  private MenuSoftKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull MenuRecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSoftKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSoftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_soft_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSoftKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMenu;
      MenuRecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; it is stored as the root, separate from the rvMenu
      // reference found by ID.
      return new MenuSoftKeyboardBinding((LinearLayout) rootView, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
