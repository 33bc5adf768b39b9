package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * A view binding for the `item_quant_hot_trend` XML layout resource.
 * The layout exposes only its root view.
 */
public final class ItemQuantHotTrendBinding implements ViewBinding {
    /** The root view of the layout. */
    private final ConstraintLayout rootView;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemQuantHotTrendBinding(@NonNull ConstraintLayout rootView) {
        // Only the root is held here, and bind looks up no child views.
        this.rootView = rootView;
    }

    /**
     * Returns the root view of this binding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `item_quant_hot_trend` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemQuantHotTrendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_quant_hot_trend` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemQuantHotTrendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, which bind casts. A parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_quant_hot_trend, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to a new instance of the binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of the binding class.
     * @throws NullPointerException if the root view is null.
     */
    @NonNull
    public static ItemQuantHotTrendBinding bind(@NonNull View rootView) {
        // No child lookup dereferences rootView in this method, and casting null succeeds in Java.
        // Without this check, a null root would yield a binding whose getRoot() returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root that is not a ConstraintLayout throws ClassCastException.
        return new ItemQuantHotTrendBinding((ConstraintLayout) rootView);
    }
}
