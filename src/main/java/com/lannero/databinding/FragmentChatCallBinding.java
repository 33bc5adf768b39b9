/*
 * Gives typed access to the fragment_chat_call layout: a FrameLayout root with a CardView, a
 * RecyclerView, an EditText and a TextView among its descendants. inflate creates the tree and
 * delegates to bind, which resolves the four ids in field order and throws a NullPointerException
 * naming the first one missing, so callers never receive an instance with a null field. Fields are
 * final, so a binding stays tied to the tree it was built from and a new tree needs a new bind.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentChatCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final RecyclerView chatCallRecyclerview;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView text;

  private FragmentChatCallBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardSearchView, @NonNull RecyclerView chatCallRecyclerview,
      @NonNull EditText searchView, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardSearchView = cardSearchView;
    this.chatCallRecyclerview = chatCallRecyclerview;
    this.searchView = searchView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true parent must be non-null, since addView is called on it; with
   * false, parent may be null and is only used for layout params.
   */
  @NonNull
  public static FragmentChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.chatCallRecyclerview;
      RecyclerView chatCallRecyclerview = rootView.findViewById(id);
      if (chatCallRecyclerview == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // This id constant comes from cn.jzvd.R, not com.lannero.R, so the TextView is found only if
      // it carries that same id value, and a miss is reported under whatever name getResourceName
      // gives that value.
      id = cn.jzvd.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FragmentChatCallBinding((FrameLayout) rootView, cardSearchView,
          chatCallRecyclerview, searchView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
