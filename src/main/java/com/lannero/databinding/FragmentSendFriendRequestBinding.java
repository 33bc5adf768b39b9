/*
 * Wraps R.layout.fragment_send_friend_request, a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout under the IDs notificationRecyclerview and swipeContainer. inflate creates
 * the tree and hands its root to bind. bind looks up both IDs in order and throws
 * NullPointerException naming the first missing one. Otherwise it returns a binding whose fields
 * and getRoot expose the views.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentSendFriendRequestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView notificationRecyclerview;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Private, and called only from bind after both lookups have returned non-null views.
     */
    private FragmentSendFriendRequestBinding(@NonNull FrameLayout rootView,
                                             @NonNull RecyclerView notificationRecyclerview,
                                             @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.notificationRecyclerview = notificationRecyclerview;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so the call returns the layout root. When
        // attachToParent is true, addView adds the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_send_friend_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendFriendRequestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notificationRecyclerview;
            RecyclerView notificationRecyclerview = rootView.findViewById(id);
            if (notificationRecyclerview == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a FrameLayout.
            return new FragmentSendFriendRequestBinding((FrameLayout) rootView, notificationRecyclerview,
                    swipeContainer);
        }
        // For example, if swipeContainer is absent, id equals R.id.swipeContainer and the message
        // ends with a name such as com.lannero:id/swipeContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
