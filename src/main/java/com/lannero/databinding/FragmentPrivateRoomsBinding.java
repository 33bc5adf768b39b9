/*
 * Wraps R.layout.fragment_private_rooms, a ConstraintLayout root with a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind requires both
 * children by ID and throws NullPointerException naming the first one missing. getRoot and the two
 * fields expose the result.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentPrivateRoomsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listRoomsRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Private, since bind is the only caller and passes only non-null views.
     */
    private FragmentPrivateRoomsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView listRoomsRecyclerView,
                                        @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.listRoomsRecyclerView = listRoomsRecyclerView;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivateRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateRoomsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so it returns the layout root. When attachToParent is
        // true, addView attaches it afterwards, and a null parent in that case throws.
        View root = inflater.inflate(R.layout.fragment_private_rooms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateRoomsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listRoomsRecyclerView;
            RecyclerView listRoomsRecyclerView = rootView.findViewById(id);
            if (listRoomsRecyclerView == null) {
                break missingId;
            }

            // Reached only after the RecyclerView lookup succeeded. If this lookup fails, the
            // message names swipeContainer.
            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new FragmentPrivateRoomsBinding((ConstraintLayout) rootView, listRoomsRecyclerView,
                    swipeContainer);
        }
        // getResourceName yields a name such as com.lannero:id/listRoomsRecyclerView for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
