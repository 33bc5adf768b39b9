/*
 * Holds typed references to the activity_joined_room layout's RelativeLayout root and five
 * children, among them a RecyclerView and a TextView with id nolikes. inflate builds the tree and
 * passes it to bind, which finds the children in declaration order and calls the private
 * constructor only after every lookup succeeds. The first absent id is reported by name in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityJoinedRoomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout constraintActionbar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView joinedRoomRecyclerview;

    @NonNull
    public final TextView nolikes;

    @NonNull
    public final TextView tvAppTitle;

    /**
     * Only bind calls this, so every argument has already been checked against null.
     */
    private ActivityJoinedRoomBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout constraintActionbar, @NonNull ImageView imgBack,
            @NonNull RecyclerView joinedRoomRecyclerview, @NonNull TextView nolikes, @NonNull TextView tvAppTitle) {
        this.rootView = rootView;
        this.constraintActionbar = constraintActionbar;
        this.imgBack = imgBack;
        this.joinedRoomRecyclerview = joinedRoomRecyclerview;
        this.nolikes = nolikes;
        this.tvAppTitle = tvAppTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJoinedRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJoinedRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent contribute layout params without being modified;
        // addView then attaches only on request and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_joined_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attach has already happened by the time bind runs or throws.
        return bind(root);
    }

    @NonNull
    public static ActivityJoinedRoomBinding bind(@NonNull View rootView) {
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

            id = R.id.joinedRoomRecyclerview;
            RecyclerView joinedRoomRecyclerview = rootView.findViewById(id);
            if (joinedRoomRecyclerview == null) {
                break missingId;
            }

            id = R.id.nolikes;
            TextView nolikes = rootView.findViewById(id);
            if (nolikes == null) {
                break missingId;
            }

            id = R.id.tvAppTitle;
            TextView tvAppTitle = rootView.findViewById(id);
            if (tvAppTitle == null) {
                break missingId;
            }

            // A ClassCastException here means the layout root is not a RelativeLayout.
            return new ActivityJoinedRoomBinding((RelativeLayout) rootView, constraintActionbar, imgBack,
                    joinedRoomRecyclerview, nolikes, tvAppTitle);
        }
        // Example: with constraintActionbar, imgBack and joinedRoomRecyclerview present but
        // nolikes missing, id equals R.id.nolikes, the message gives its full resource name, and
        // tvAppTitle is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
