/*
 * Holds typed references to the views of the activity_web_view layout under a RelativeLayout root:
 * a ConstraintLayout bar with a back image and title text, a version text view, and an
 * AdvancedWebView from the im.delight library. Both inflate overloads build the tree and call
 * bind. Bind resolves the five views in field order and throws on the first one it cannot find.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvAppTitle;

  /**
   * Typed as AdvancedWebView, so the view with id webView must be that class. A plain WebView
   * would fail the cast in bind with ClassCastException.
   */
  @NonNull
  public final AdvancedWebView webView;

  /**
   * Called only from bind after every lookup has succeeded; parameters follow lookup order.
   */
  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersion,
      @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
      @NonNull TextView tvAppTitle, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.constraintActionbar = constraintActionbar;
    this.imgBack = imgBack;
    this.tvAppTitle = tvAppTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout parameters; the branch below attaches the view
    // when requested.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if appVersion is missing, id stays R.id.appVersion at the break, the other four
      // views are not searched, and the exception names appVersion.
      id = R.id.appVersion;
      TextView appVersion = (TextView) rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = (ConstraintLayout) rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = (TextView) rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = (AdvancedWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all five views present; the root cast requires a RelativeLayout root.
      return new ActivityWebViewBinding((RelativeLayout) rootView, appVersion, constraintActionbar,
          imgBack, tvAppTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
