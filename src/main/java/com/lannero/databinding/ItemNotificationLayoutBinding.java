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
 * A class to hold a view binding for the `item_notification_layout` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class ItemNotificationLayoutBinding implements ViewBinding {
    /** The root view of the layout. */
    private final LinearLayout rootView;

    /** The layout containing accept and reject buttons. */
    public final LinearLayout acceptRejectLayout;
    /** The ImageView for the profile picture. */
    public final ImageView imgProfilePicture;
    /** A header layout for the post. */
    public final LinearLayout linearPostHeader;
    /** The TextView for the 'Accept' button. */
    public final TextView tvAccept;
    /** The TextView for the 'Call Now' option. */
    public final TextView tvCallNow;
    /** The TextView for the 'Chat Now' option. */
    public final TextView tvChatNow;
    /** The TextView for the message time. */
    public final TextView tvMessageTime;
    /** The TextView for the main notification message. */
    public final TextView tvNotificationMessage;
    /** The TextView for the 'Reject' button. */
    public final TextView tvReject;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private ItemNotificationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout acceptRejectLayout, @NonNull ImageView imgProfilePicture,
            @NonNull LinearLayout linearPostHeader, @NonNull LinearLayout rootView2,
            @NonNull TextView tvAccept, @NonNull TextView tvCallNow, @NonNull TextView tvChatNow,
            @NonNull TextView tvMessageTime, @NonNull TextView tvNotificationMessage,
            @NonNull TextView tvReject) {
        // bind passes the same root object twice, so rootView and rootLayout always refer to one
        // view.
        this.rootView = rootView;
        this.acceptRejectLayout = acceptRejectLayout;
        this.imgProfilePicture = imgProfilePicture;
        this.linearPostHeader = linearPostHeader;
        // rootView2 is the root itself, so rootLayout and getRoot() return the same instance.
        this.rootLayout = rootView2;
        this.tvAccept = tvAccept;
        this.tvCallNow = tvCallNow;
        this.tvChatNow = tvChatNow;
        this.tvMessageTime = tvMessageTime;
        this.tvNotificationMessage = tvNotificationMessage;
        this.tvReject = tvReject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The root layout itself, exposed under its layout ID. */
    public final LinearLayout rootLayout;

    /**
     * Inflates the `item_notification_layout` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `item_notification_layout` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false, so it returns the layout root that bind needs,
        // not the parent.
        View root = inflater.inflate(R.layout.item_notification_layout, parent, false);
        if (attachToParent) {
            // Reached only for attachToParent true, which then requires a non-null parent.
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
    public static ItemNotificationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the eight lookups. At a break it names the first one not found.
        missingId: {
            id = R.id.acceptRejectLayout;
            // A view with this ID that is not a LinearLayout throws ClassCastException rather than
            // being reported missing.
            LinearLayout acceptRejectLayout = (LinearLayout) rootView.findViewById(id);
            if (acceptRejectLayout == null) {
                break missingId;
            }

            id = R.id.imgProfilePicture;
            ImageView imgProfilePicture = (ImageView) rootView.findViewById(id);
            if (imgProfilePicture == null) {
                break missingId;
            }

            id = R.id.linearPostHeader;
            LinearLayout linearPostHeader = (LinearLayout) rootView.findViewById(id);
            if (linearPostHeader == null) {
                break missingId;
            }

            // The root is taken by cast, not looked up, so it can never be reported missing and id
            // is left unchanged. A root that is not a LinearLayout throws here, before the
            // remaining lookups run.
            LinearLayout rootView2 = (LinearLayout) rootView;

            id = R.id.tvAccept;
            TextView tvAccept = (TextView) rootView.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tvCallNow;
            TextView tvCallNow = (TextView) rootView.findViewById(id);
            if (tvCallNow == null) {
                break missingId;
            }

            id = R.id.tvChatNow;
            TextView tvChatNow = (TextView) rootView.findViewById(id);
            if (tvChatNow == null) {
                break missingId;
            }

            id = R.id.tvMessageTime;
            TextView tvMessageTime = (TextView) rootView.findViewById(id);
            if (tvMessageTime == null) {
                break missingId;
            }

            id = R.id.tvNotificationMessage;
            TextView tvNotificationMessage = (TextView) rootView.findViewById(id);
            if (tvNotificationMessage == null) {
                break missingId;
            }

            id = R.id.tvReject;
            TextView tvReject = (TextView) rootView.findViewById(id);
            if (tvReject == null) {
                break missingId;
            }

            // The root appears twice, once as rootView and once as rootView2 for rootLayout.
            return new ItemNotificationLayoutBinding((LinearLayout) rootView, acceptRejectLayout,
                    imgProfilePicture, linearPostHeader, rootView2, tvAccept, tvCallNow, tvChatNow,
                    tvMessageTime, tvNotificationMessage, tvReject);
        }
        // Reached only through a break. The name comes from the id set just before the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
