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
 * A class to hold a view binding for the `item_social_private_post_room` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemSocialPrivatePostRoomBinding implements ViewBinding {
    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The ImageView for the profile room picture. */
    public final ImageView profileRoomImg;
    /** The TextView for the room name. */
    public final TextView tvRoomName;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemSocialPrivatePostRoomBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView profileRoomImg, @NonNull TextView tvRoomName) {
        // Both child views are null-checked in bind before this runs, so these fields are never
        // null.
        this.rootView = rootView;
        this.profileRoomImg = profileRoomImg;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_social_private_post_room` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemSocialPrivatePostRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_social_private_post_room` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemSocialPrivatePostRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root, not the parent, which
        // bind requires.
        View root = inflater.inflate(R.layout.item_social_private_post_room, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent to reach this line without failing.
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
    public static ItemSocialPrivatePostRoomBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the first ID not found, in field
        // order.
        missingId: {
            id = R.id.profileRoomImg;
            // If the view with this ID is not an ImageView, the cast throws ClassCastException.
            ImageView profileRoomImg = (ImageView) rootView.findViewById(id);
            if (profileRoomImg == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            TextView tvRoomName = (TextView) rootView.findViewById(id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemSocialPrivatePostRoomBinding((LinearLayout) rootView, profileRoomImg,
                    tvRoomName);
        }
        // Thrown only after a break. getResourceName turns the ID into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
