/*
 * Binds the activity_image_and_video layout: a RelativeLayout root plus three children, one of
 * them a SliderView from the autoimageslider library. inflate produces the tree, and bind fetches
 * the three views by id, constructing the binding only if all are present and otherwise throwing
 * with the missing id's name.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityImageAndVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is typed RelativeLayout, and bind assigns the lookup result to that type, so the
     * layout element with this id must be a RelativeLayout or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout constraintActionbar;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final SliderView postImage;

    private ActivityImageAndVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout constraintActionbar, @NonNull ImageView imgBack,
            @NonNull SliderView postImage) {
        this.rootView = rootView;
        this.constraintActionbar = constraintActionbar;
        this.imgBack = imgBack;
        this.postImage = postImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching is left to the addView
        // below, which throws NullPointerException for a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_and_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageAndVideoBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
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

            id = R.id.postImage;
            SliderView postImage = rootView.findViewById(id);
            if (postImage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            return new ActivityImageAndVideoBinding((RelativeLayout) rootView, constraintActionbar, imgBack,
                    postImage);
        }
        // Example: constraintActionbar and imgBack found but postImage absent gives id
        // R.id.postImage, so the message reports that name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
