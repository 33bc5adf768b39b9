/*
 * Wraps R.layout.fragment_quant_browser, whose RelativeLayout root holds eight views exposed as
 * public fields: a LinearLayout, a ConstraintLayout, two ImageViews, an EditText, two TextViews
 * and a WebView. Both inflate overloads inflate the tree without attaching and hand its root to
 * bind. bind resolves the eight IDs in declaration order and builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first ID that was not
 * found, and the later IDs are never looked up.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentQuantBrowserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like the other view fields, this is set once in the constructor and is non-null, because
     * bind rejects a null lookup.
     */
    @NonNull
    public final LinearLayout backButton;

    @NonNull
    public final ConstraintLayout constraintActionbar;

    @NonNull
    public final ImageView imgDrawer;

    @NonNull
    public final ImageView imgNotifications;

    @NonNull
    public final EditText pageurl;

    @NonNull
    public final TextView returnCall;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final WebView webView;

    /**
     * Private, so a binding exists only after bind has checked all eight views.
     */
    private FragmentQuantBrowserBinding(@NonNull RelativeLayout rootView,
                                        @NonNull LinearLayout backButton,
                                        @NonNull ConstraintLayout constraintActionbar,
                                        @NonNull ImageView imgDrawer, @NonNull ImageView imgNotifications,
                                        @NonNull EditText pageurl, @NonNull TextView returnCall,
                                        @NonNull TextView tvAppTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.constraintActionbar = constraintActionbar;
        this.imgDrawer = imgDrawer;
        this.imgNotifications = imgNotifications;
        this.pageurl = pageurl;
        this.returnCall = returnCall;
        this.tvAppTitle = tvAppTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuantBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-based layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuantBrowserBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false returns the layout root rather than the parent, while still
        // letting the root's layout parameters be built for that parent. The addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_quant_browser, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuantBrowserBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so whichever lookup breaks out leaves its own ID for
        // the error path.
        missingId: {
            id = R.id.backButton;
            LinearLayout backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.constraintActionbar;
            ConstraintLayout constraintActionbar = rootView.findViewById(id);
            if (constraintActionbar == null) {
                break missingId;
            }

            id = R.id.imgDrawer;
            ImageView imgDrawer = rootView.findViewById(id);
            if (imgDrawer == null) {
                break missingId;
            }

            id = R.id.imgNotifications;
            ImageView imgNotifications = rootView.findViewById(id);
            if (imgNotifications == null) {
                break missingId;
            }

            id = R.id.pageurl;
            EditText pageurl = rootView.findViewById(id);
            if (pageurl == null) {
                break missingId;
            }

            id = R.id.returnCall;
            TextView returnCall = rootView.findViewById(id);
            if (returnCall == null) {
                break missingId;
            }

            id = R.id.tvAppTitle;
            TextView tvAppTitle = rootView.findViewById(id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            // WebView is looked up last, so a layout lacking any earlier view fails before this
            // lookup runs.
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout. The
            // arguments follow constructor order.
            return new FragmentQuantBrowserBinding((RelativeLayout) rootView, backButton, constraintActionbar,
                    imgDrawer, imgNotifications, pageurl, returnCall, tvAppTitle, webView);
        }
        // Reached only after a break; the message carries a name such as com.lannero:id/pageurl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
