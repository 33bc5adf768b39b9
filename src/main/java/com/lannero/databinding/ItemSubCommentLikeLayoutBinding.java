package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * A class to hold a view binding for the `item_sub_comment_like_layout` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemSubCommentLikeLayoutBinding implements ViewBinding {
    /** The root view of the layout. */
    private final RelativeLayout rootView;

    /** The ImageView for the like action. */
    public final ImageView imgActionLike;
    /** The ImageView for the more options menu. */
    public final ImageView imgActionMore;
    /** The ImageView for the profile picture. */
    public final ImageView imgProfilePicture;
    /** The TextView for the comment's date. */
    public final TextView tvPostCommentDate;
    /** The TextView for the comment text and poster's name. */
    public final TextView tvPostCommentsAndName;
    /** The TextView for the reply option. */
    public final TextView tvPostReply;
    /** The TextView for the total number of likes. */
    public final TextView tvPostTotalLikes;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemSubCommentLikeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgActionLike, @NonNull ImageView imgActionMore,
            @NonNull ImageView imgProfilePicture, @NonNull TextView tvPostCommentDate,
            @NonNull TextView tvPostCommentsAndName, @NonNull TextView tvPostReply,
            @NonNull TextView tvPostTotalLikes) {
        // bind null-checks all seven child views before calling, so no field is null.
        this.rootView = rootView;
        this.imgActionLike = imgActionLike;
        this.imgActionMore = imgActionMore;
        this.imgProfilePicture = imgProfilePicture;
        this.tvPostCommentDate = tvPostCommentDate;
        this.tvPostCommentsAndName = tvPostCommentsAndName;
        this.tvPostReply = tvPostReply;
        this.tvPostTotalLikes = tvPostTotalLikes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_sub_comment_like_layout` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemSubCommentLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives no parent layout params, and the root is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_sub_comment_like_layout` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemSubCommentLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the inflated RelativeLayout root, which bind casts. A
        // non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_sub_comment_like_layout, parent, false);
        if (attachToParent) {
            // Reached only for attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a new instance of the binding class.
     * This method is used to find all the views by their IDs within the provided root view.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of the binding class.
     * @throws NullPointerException if a required view is not found.
     */
    @NonNull
    public static ItemSubCommentLikeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in field order, each setting id first. At a break, id names the first
        // missing view in that order.
        missingId: {
            id = R.id.imgActionLike;
            // A view with this ID that is not an ImageView throws ClassCastException rather than
            // taking the missing-view path.
            ImageView imgActionLike = (ImageView) rootView.findViewById(id);
            if (imgActionLike == null) {
                break missingId;
            }

            id = R.id.imgActionMore;
            ImageView imgActionMore = (ImageView) rootView.findViewById(id);
            if (imgActionMore == null) {
                break missingId;
            }

            id = R.id.imgProfilePicture;
            ImageView imgProfilePicture = (ImageView) rootView.findViewById(id);
            if (imgProfilePicture == null) {
                break missingId;
            }

            // From here on the lookups are TextViews. An ID reused for a non-TextView fails at the
            // cast.
            id = R.id.tvPostCommentDate;
            TextView tvPostCommentDate = (TextView) rootView.findViewById(id);
            if (tvPostCommentDate == null) {
                break missingId;
            }

            id = R.id.tvPostCommentsAndName;
            TextView tvPostCommentsAndName = (TextView) rootView.findViewById(id);
            if (tvPostCommentsAndName == null) {
                break missingId;
            }

            id = R.id.tvPostReply;
            TextView tvPostReply = (TextView) rootView.findViewById(id);
            if (tvPostReply == null) {
                break missingId;
            }

            id = R.id.tvPostTotalLikes;
            TextView tvPostTotalLikes = (TextView) rootView.findViewById(id);
            if (tvPostTotalLikes == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemSubCommentLikeLayoutBinding((RelativeLayout) rootView, imgActionLike,
                    imgActionMore, imgProfilePicture, tvPostCommentDate, tvPostCommentsAndName,
                    tvPostReply, tvPostTotalLikes);
        }
        // Reached only through a break. The message carries the resource name of the failed ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
