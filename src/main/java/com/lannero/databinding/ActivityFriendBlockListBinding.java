/*
 * Exposes the activity_friend_block_list layout as a RelativeLayout root and five typed child
 * fields, among them a RecyclerView and a ConstraintLayout. Inflation goes through the
 * three-argument inflate into bind. bind resolves the children one by one and builds the instance
 * only when all five exist; otherwise it throws with the name of the first absent id.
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

public final class ActivityFriendBlockListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The capital first letter copies the id BlockListRecyclerView exactly; this is still an
     * instance field, not a type.
     */
    @NonNull
    public final RecyclerView BlockListRecyclerView;

    @NonNull
    public final ConstraintLayout constraintActionbar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final TextView unblocktext;

    private ActivityFriendBlockListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView BlockListRecyclerView, @NonNull ConstraintLayout constraintActionbar,
            @NonNull ImageView imgBack, @NonNull TextView tvAppTitle, @NonNull TextView unblocktext) {
        this.rootView = rootView;
        this.BlockListRecyclerView = BlockListRecyclerView;
        this.constraintActionbar = constraintActionbar;
        this.imgBack = imgBack;
        this.tvAppTitle = tvAppTitle;
        this.unblocktext = unblocktext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendBlockListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendBlockListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflater uses parent
        // only for layout params and the explicit addView below does the attaching; a null parent
        // with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_friend_block_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFriendBlockListBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
            id = R.id.BlockListRecyclerView;
            RecyclerView BlockListRecyclerView = rootView.findViewById(id);
            if (BlockListRecyclerView == null) {
                break missingId;
            }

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

            id = R.id.tvAppTitle;
            TextView tvAppTitle = rootView.findViewById(id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.unblocktext;
            TextView unblocktext = rootView.findViewById(id);
            if (unblocktext == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; a different root type fails
            // with ClassCastException.
            return new ActivityFriendBlockListBinding((RelativeLayout) rootView, BlockListRecyclerView,
                    constraintActionbar, imgBack, tvAppTitle, unblocktext);
        }
        // Example: with BlockListRecyclerView and constraintActionbar present but imgBack absent,
        // id still holds R.id.imgBack, so the message reports imgBack's resource name and
        // tvAppTitle and unblocktext are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
