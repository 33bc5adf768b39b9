/*
 * Maps the activity_friend_request_tab layout onto a ConstraintLayout root and five typed
 * children, including a TabLayout and a ViewPager. Callers inflate, which hands the new tree to
 * bind. bind looks up each id in order and constructs the binding only after all five are found,
 * so the fields are non-null and fixed for the binding's lifetime.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

public final class ActivityFriendRequestTabBinding implements ViewBinding {
    /**
     * getRoot returns this reference typed as ConstraintLayout; the field constraintActionbar is
     * located by its own id in bind, not taken from this reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintActionbar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TabLayout tabRequestSwitch;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final ViewPager viewPagerRequest;

    private ActivityFriendRequestTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
            @NonNull TabLayout tabRequestSwitch, @NonNull TextView tvAppTitle, @NonNull ViewPager viewPagerRequest) {
        this.rootView = rootView;
        this.constraintActionbar = constraintActionbar;
        this.imgBack = imgBack;
        this.tabRequestSwitch = tabRequestSwitch;
        this.tvAppTitle = tvAppTitle;
        this.viewPagerRequest = viewPagerRequest;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendRequestTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendRequestTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent only decides whether addView
        // is called afterwards, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_friend_request_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if it fails the root stays in parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFriendRequestTabBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
            id = R.id.constraintActionbar;
            ConstraintLayout constraintActionbar = rootView.findViewById(id);
            if (constraintActionbar == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tabRequestSwitch;
            TabLayout tabRequestSwitch = rootView.findViewById(id);
            if (tabRequestSwitch == null) {
                break missingId;
            }

            id = R.id.tvAppTitle;
            TextView tvAppTitle = rootView.findViewById(id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerRequest;
            ViewPager viewPagerRequest = rootView.findViewById(id);
            if (viewPagerRequest == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout, else it throws
            // ClassCastException.
            return new ActivityFriendRequestTabBinding((ConstraintLayout) rootView, constraintActionbar, imgBack,
                    tabRequestSwitch, tvAppTitle, viewPagerRequest);
        }
        // Example: a missing tabRequestSwitch leaves id at R.id.tabRequestSwitch; the thrown
        // message carries its resource name, and tvAppTitle and viewPagerRequest are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
