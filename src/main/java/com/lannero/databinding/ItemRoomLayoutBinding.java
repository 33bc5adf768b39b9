package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * A class to hold a view binding for the `item_room_layout` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemRoomLayoutBinding implements ViewBinding {
    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The ImageView for the delete action. */
    public final ImageView imgActionDelete;
    /** The ImageView for the profile picture. */
    public final ImageView imgProfilePicture;
    /** A header layout for the post. */
    public final LinearLayout linearPostHeader;
    /** The TextView for the number of members in the room. */
    public final TextView tvMembersCount;
    /** The TextView for the post title. */
    public final TextView tvPostTitle;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemRoomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgActionDelete, @NonNull ImageView imgProfilePicture,
            @NonNull LinearLayout linearPostHeader, @NonNull TextView tvMembersCount,
            @NonNull TextView tvPostTitle) {
        // bind verifies every child view before calling, so none of these fields is null.
        this.rootView = rootView;
        this.imgActionDelete = imgActionDelete;
        this.imgProfilePicture = imgProfilePicture;
        this.linearPostHeader = linearPostHeader;
        this.tvMembersCount = tvMembersCount;
        this.tvPostTitle = tvPostTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_room_layout` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_room_layout` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind. Attaching, if requested,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.item_room_layout, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, so callers passing true must also pass a
            // non-null parent.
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
    public static ItemRoomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each of the five lookups, so a break leaves it naming the first
        // missing view.
        missingId: {
            id = R.id.imgActionDelete;
            // A view with this ID of another type throws ClassCastException instead of being
            // reported missing.
            ImageView imgActionDelete = (ImageView) rootView.findViewById(id);
            if (imgActionDelete == null) {
                break missingId;
            }

            id = R.id.imgProfilePicture;
            ImageView imgProfilePicture = (ImageView) rootView.findViewById(id);
            if (imgProfilePicture == null) {
                break missingId;
            }

            id = R.id.linearPostHeader;
            // linearPostHeader must be a LinearLayout, or this cast fails before the null check.
            LinearLayout linearPostHeader = (LinearLayout) rootView.findViewById(id);
            if (linearPostHeader == null) {
                break missingId;
            }

            id = R.id.tvMembersCount;
            TextView tvMembersCount = (TextView) rootView.findViewById(id);
            if (tvMembersCount == null) {
                break missingId;
            }

            id = R.id.tvPostTitle;
            TextView tvPostTitle = (TextView) rootView.findViewById(id);
            if (tvPostTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemRoomLayoutBinding((LinearLayout) rootView, imgActionDelete,
                    imgProfilePicture, linearPostHeader, tvMembersCount, tvPostTitle);
        }
        // Reached only by a break. The message shows the resource name of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
