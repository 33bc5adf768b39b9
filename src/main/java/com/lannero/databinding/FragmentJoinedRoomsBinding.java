/*
 * Wraps R.layout.fragment_joined_rooms, whose RelativeLayout root holds a RecyclerView, a
 * TextView, an EditText, a CardView and a SwipeRefreshLayout. inflate creates the tree and passes
 * the root to bind. bind resolves the five children by ID in a fixed order and builds the binding
 * only when all are found. Otherwise it throws with the resource name of the first one missing.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentJoinedRoomsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView ContactsHomeRV;

    @NonNull
    public final TextView roomvisibletext;

    @NonNull
    public final EditText searchView;

    @NonNull
    public final CardView searchlayout;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Private, and called only from bind after every argument has been found non-null.
     */
    private FragmentJoinedRoomsBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RecyclerView ContactsHomeRV, @NonNull TextView roomvisibletext,
                                       @NonNull EditText searchView, @NonNull CardView searchlayout,
                                       @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.ContactsHomeRV = ContactsHomeRV;
        this.roomvisibletext = roomvisibletext;
        this.searchView = searchView;
        this.searchlayout = searchlayout;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJoinedRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJoinedRoomsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's root rather
        // than the parent. Passing parent still lets the root's layout parameters be built for
        // that parent type. If attachment is wanted, addView does it next.
        View root = inflater.inflate(R.layout.fragment_joined_rooms, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call fails with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJoinedRoomsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the error
        // path, with id still holding the ID just tried.
        missingId: {
            id = R.id.ContactsHomeRV;
            RecyclerView ContactsHomeRV = rootView.findViewById(id);
            if (ContactsHomeRV == null) {
                break missingId;
            }

            id = R.id.roomvisibletext;
            TextView roomvisibletext = rootView.findViewById(id);
            if (roomvisibletext == null) {
                break missingId;
            }

            id = R.id.searchView;
            EditText searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.searchlayout;
            CardView searchlayout = rootView.findViewById(id);
            if (searchlayout == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
            if (swipeContainer == null) {
                break missingId;
            }

            return new FragmentJoinedRoomsBinding((RelativeLayout) rootView, ContactsHomeRV, roomvisibletext,
                    searchView, searchlayout, swipeContainer);
        }
        // For example, if searchView is absent, id here is R.id.searchView and the message ends
        // with its resource name, such as com.lannero:id/searchView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
