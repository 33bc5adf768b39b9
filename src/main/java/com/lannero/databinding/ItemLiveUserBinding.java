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
 * A view binding for the `item_live_user` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemLiveUserBinding implements ViewBinding {
    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The view for the profile picture. */
    public final ImageView imgProfilePicture;

    /** The view for the user name. */
    public final TextView userName;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemLiveUserBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgProfilePicture, @NonNull TextView userName) {
        // bind checks every view for null before calling this constructor, so none of these fields
        // is ever null.
        this.rootView = rootView;
        this.imgProfilePicture = imgProfilePicture;
        this.userName = userName;
    }

    /**
     * Returns the root view of this binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_live_user` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to the parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a parent, and the
        // addView branch is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_live_user` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemLiveUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // is what bind expects. The parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_live_user, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a true flag needs a non-null parent.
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
    public static ItemLiveUserBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first ID that was not
        // found.
        missingId: {
            id = R.id.imgProfilePicture;
            ImageView imgProfilePicture = (ImageView) rootView.findViewById(id);
            if (imgProfilePicture == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = (TextView) rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemLiveUserBinding((LinearLayout) rootView, imgProfilePicture, userName);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
