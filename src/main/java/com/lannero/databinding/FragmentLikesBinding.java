/*
 * Wraps R.layout.fragment_likes, whose FrameLayout root is the only view exposed. Both inflate
 * overloads end in bind, and getRoot returns that root.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentLikesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentLikesBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_likes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLikesBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null argument is caught here with a
        // NullPointerException naming the parameter, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type causes ClassCastException. Each call builds a new binding
        // object.
        return new FragmentLikesBinding((FrameLayout) rootView);
    }
}
