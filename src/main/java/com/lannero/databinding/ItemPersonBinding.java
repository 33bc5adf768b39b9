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
 * A class to hold a view binding for the `item_person` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemPersonBinding implements ViewBinding {
    /** The root view of the layout. */
    private final RelativeLayout rootView;

    /** The ImageView for the user's profile picture. */
    public final ImageView imgUserProfilePic;
    /** The TextView for the user's name. */
    public final TextView textViewName;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemPersonBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgUserProfilePic, @NonNull TextView textViewName) {
        // bind null-checks both child views first, so no field here is ever null.
        this.rootView = rootView;
        this.imgUserProfilePic = imgUserProfilePic;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_person` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false gives no parent layout params and skips attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_person` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root, which bind casts to RelativeLayout.
        // Passing true would return the parent instead.
        View root = inflater.inflate(R.layout.item_person, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case requires a non-null parent.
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
    public static ItemPersonBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so at a break it names the first view missing, in field
        // order.
        missingId: {
            id = R.id.imgUserProfilePic;
            ImageView imgUserProfilePic = (ImageView) rootView.findViewById(id);
            if (imgUserProfilePic == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = (TextView) rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new ItemPersonBinding((RelativeLayout) rootView, imgUserProfilePic,
                    textViewName);
        }
        // Thrown only after a break. getResourceName renders the ID as its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
