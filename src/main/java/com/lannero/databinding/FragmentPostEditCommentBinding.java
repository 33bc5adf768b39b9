/*
 * Wraps R.layout.fragment_post_edit_comment, a RelativeLayout root holding two Buttons, an
 * EditText, an inner RelativeLayout and an ImageView. The inflate overloads build the tree and
 * pass its root to bind. bind looks the five views up by ID one after another. The first that
 * returns null ends the search and triggers a NullPointerException whose message names that ID.
 * When all are found, the private constructor stores them in public final fields for callers.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentPostEditCommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button CommentEditCancel;

    @NonNull
    public final Button CommentEditupdate;

    @NonNull
    public final EditText EditCommentText;

    @NonNull
    public final RelativeLayout constraintActionbar;

    @NonNull
    public final ImageView imgBack;

    private FragmentPostEditCommentBinding(@NonNull RelativeLayout rootView,
                                           @NonNull Button CommentEditCancel, @NonNull Button CommentEditupdate,
                                           @NonNull EditText EditCommentText,
                                           @NonNull RelativeLayout constraintActionbar, @NonNull ImageView imgBack) {
        this.rootView = rootView;
        this.CommentEditCancel = CommentEditCancel;
        this.CommentEditupdate = CommentEditupdate;
        this.EditCommentText = EditCommentText;
        this.constraintActionbar = constraintActionbar;
        this.imgBack = imgBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostEditCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the layout's root even when parent is set. If it
        // returned the parent instead, bind would search from and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_post_edit_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPostEditCommentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. After break missingId it still holds the ID that was
        // not found, which the code after the block turns into a name.
        missingId: {
            id = R.id.CommentEditCancel;
            Button CommentEditCancel = rootView.findViewById(id);
            if (CommentEditCancel == null) {
                break missingId;
            }

            id = R.id.CommentEditupdate;
            Button CommentEditupdate = rootView.findViewById(id);
            if (CommentEditupdate == null) {
                break missingId;
            }

            id = R.id.EditCommentText;
            EditText EditCommentText = rootView.findViewById(id);
            if (EditCommentText == null) {
                break missingId;
            }

            id = R.id.constraintActionbar;
            RelativeLayout constraintActionbar = rootView.findViewById(id);
            if (constraintActionbar == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout root is not a
            // RelativeLayout.
            return new FragmentPostEditCommentBinding((RelativeLayout) rootView, CommentEditCancel,
                    CommentEditupdate, EditCommentText, constraintActionbar, imgBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
