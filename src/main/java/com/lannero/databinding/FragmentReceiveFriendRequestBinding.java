/*
 * Wraps R.layout.fragment_receive_friend_request, a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree without attaching and passes the root to bind. bind
 * requires both children by ID, in that order, and throws NullPointerException naming the first
 * missing ID. Otherwise it returns a binding whose fields expose the two views.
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

public final class FragmentReceiveFriendRequestBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Public final and non-null, because bind constructs the binding only after this lookup has
     * succeeded.
     */
    @NonNull
    public final RecyclerView notificationRecyclerview;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private FragmentReceiveFriendRequestBinding(@NonNull FrameLayout rootView,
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
    public static FragmentReceiveFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceiveFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent. Attaching is
        // left to addView, so bind receives the root itself.
        View root = inflater.inflate(R.layout.fragment_receive_friend_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReceiveFriendRequestBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves id set to the ID that was just looked up and not found.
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

            // The cast throws ClassCastException when the root is not a FrameLayout.
            return new FragmentReceiveFriendRequestBinding((FrameLayout) rootView, notificationRecyclerview,
                    swipeContainer);
        }
        // getResourceName gives a name such as com.lannero:id/swipeContainer for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
