/*
 * Wraps the fragment_chat_home layout in an object with one non-null field per required view: a
 * CardView, a RecyclerView, a LinearLayout, an EditText, a SwipeRefreshLayout and a TextView,
 * under a FrameLayout root. Either inflate overload builds the tree and calls bind, and bind can
 * also be called on a tree that is already inflated. bind checks the six ids one after another and
 * throws on the first miss, naming it, so either a complete object is returned or none is made.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentChatHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardSearchView;

  @NonNull
  public final RecyclerView chatHomeRecyclerview;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView text;

  private FragmentChatHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardSearchView, @NonNull RecyclerView chatHomeRecyclerview,
      @NonNull LinearLayout linearlayout, @NonNull EditText searchView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardSearchView = cardSearchView;
    this.chatHomeRecyclerview = chatHomeRecyclerview;
    this.linearlayout = linearlayout;
    this.searchView = searchView;
    this.swipeContainer = swipeContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view the layout's FrameLayout, which bind
   * casts; with true, LayoutInflater would return parent. Passing parent anyway lets it supply
   * layout params before addView attaches the view.
   */
  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups follow field order; with both swipeContainer and text absent, for example, id is
    // left at R.id.swipeContainer and the message names that one.
    missingId: {
      id = R.id.cardSearchView;
      CardView cardSearchView = rootView.findViewById(id);
      if (cardSearchView == null) {
        break missingId;
      }

      id = R.id.chatHomeRecyclerview;
      RecyclerView chatHomeRecyclerview = rootView.findViewById(id);
      if (chatHomeRecyclerview == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = rootView.findViewById(id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Taken from cn.jzvd.R, so whether the view is found depends on the id value defined there.
      id = cn.jzvd.R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FragmentChatHomeBinding((FrameLayout) rootView, cardSearchView, chatHomeRecyclerview,
          linearlayout, searchView, swipeContainer, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
