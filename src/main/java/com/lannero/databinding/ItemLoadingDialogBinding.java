package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * A view binding for the `item_loading_dialog` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemLoadingDialogBinding implements ViewBinding {
    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The view for the loading message text. */
    public final TextView loadingMessageText;
    /** The view for the progress bar. */
    public final ProgressBar progressCircular;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemLoadingDialogBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView loadingMessageText, @NonNull ProgressBar progressCircular) {
        // Every argument was null-checked in bind, so these fields never hold null.
        this.rootView = rootView;
        this.loadingMessageText = loadingMessageText;
        this.progressCircular = progressCircular;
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
     * Inflates the `item_loading_dialog` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, there are no parent layout params and no attach.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_loading_dialog` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_loading_dialog, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent fails here, so true must come with a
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
    public static ItemLoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The id left set at a break names the first missing view in
        // that order.
        missingId: {
            id = R.id.loadingMessageText;
            TextView loadingMessageText = (TextView) rootView.findViewById(id);
            if (loadingMessageText == null) {
                break missingId;
            }

            id = R.id.progressCircular;
            // If a view with this ID is not a ProgressBar, the cast throws ClassCastException
            // instead of reaching the missing-view path.
            ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemLoadingDialogBinding((LinearLayout) rootView, loadingMessageText,
                    progressCircular);
        }
        // The message carries the resource name of the first missing ID, not its raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
