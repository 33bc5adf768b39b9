package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lannero.R;

/**
 * A class to hold a view binding for the `layout_chat_home` XML layout resource.
 * It provides direct, type-safe references to views in the layout.
 */
public final class LayoutChatHomeBinding implements ViewBinding {
    /** The root view of the layout. */
    private final ConstraintLayout rootView;

    /** The main action bar for the chat home screen. */
    public final ConstraintLayout constraintActionbar;
    /** The relative layout for the contacts section. */
    public final RelativeLayout contactsRLayout;
    /** The ImageView for a call button. */
    public final ImageView imgCall;
    /** The ImageView for creating a new room. */
    public final ImageView imgCreateRoom;
    /** The ImageView for the navigation drawer menu. */
    public final ImageView imgDrawer;
    /** The ImageView for the main menu. */
    public final ImageView imgMenu;
    /** The ImageView for a video call button. */
    public final ImageView imgVideoCall;
    /** The ImageView for a voice call button. */
    public final ImageView imgVoiceCall;
    /** The TextView for returning to a call. */
    public final TextView returnCall;
    /** The TabLayout for switching between chat sections. */
    public final TabLayout tabsChatSwitch;
    /** The TextView for the app title. */
    public final TextView tvAppTitle;
    /** The ViewPager for swiping between chat pages. */
    public final ViewPager viewPagerChat;

    /**
     * The private constructor is used to prevent direct instantiation of the class.
     * Instances are created via the static `inflate` or `bind` methods.
     */
    private LayoutChatHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintActionbar, @NonNull RelativeLayout contactsRLayout,
            @NonNull ImageView imgCall, @NonNull ImageView imgCreateRoom,
            @NonNull ImageView imgDrawer, @NonNull ImageView imgMenu,
            @NonNull ImageView imgVideoCall, @NonNull ImageView imgVoiceCall,
            @NonNull TextView returnCall, @NonNull TabLayout tabsChatSwitch,
            @NonNull TextView tvAppTitle, @NonNull ViewPager viewPagerChat) {
        // bind null-checks all twelve child views before calling, so none of these fields is ever
        // null.
        this.rootView = rootView;
        this.constraintActionbar = constraintActionbar;
        this.contactsRLayout = contactsRLayout;
        this.imgCall = imgCall;
        this.imgCreateRoom = imgCreateRoom;
        this.imgDrawer = imgDrawer;
        this.imgMenu = imgMenu;
        this.imgVideoCall = imgVideoCall;
        this.imgVoiceCall = imgVoiceCall;
        this.returnCall = returnCall;
        this.tabsChatSwitch = tabsChatSwitch;
        this.tvAppTitle = tvAppTitle;
        this.viewPagerChat = viewPagerChat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the `layout_chat_home` layout using the provided LayoutInflater.
     * The root view of the inflated layout is not attached to a parent.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static LayoutChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and the attach step
        // is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the `layout_chat_home` layout using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The root view to attach the inflated layout to.
     * @param attachToParent A boolean to determine whether the inflated layout should be attached to the `parent` view.
     * @return A new instance of the binding class.
     */
    @NonNull
    public static LayoutChatHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the ConstraintLayout root that
        // bind casts. Passing true would return the parent.
        View root = inflater.inflate(R.layout.layout_chat_home, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent.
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
    public static LayoutChatHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each of the twelve lookups. At a break it names the first view not
        // found, in field order, even if later ones are also missing.
        missingId: {
            id = R.id.constraintActionbar;
            // constraintActionbar is a ConstraintLayout nested inside the ConstraintLayout root,
            // and its ID must differ from the root's.
            ConstraintLayout constraintActionbar = (ConstraintLayout) rootView.findViewById(id);
            if (constraintActionbar == null) {
                break missingId;
            }

            id = R.id.contactsRLayout;
            // A view with this ID that is not a RelativeLayout throws ClassCastException before
            // the null check.
            RelativeLayout contactsRLayout = (RelativeLayout) rootView.findViewById(id);
            if (contactsRLayout == null) {
                break missingId;
            }

            // The four image lookups below each need a view of type ImageView, or the cast fails.
            id = R.id.imgCall;
            ImageView imgCall = (ImageView) rootView.findViewById(id);
            if (imgCall == null) {
                break missingId;
            }

            id = R.id.imgCreateRoom;
            ImageView imgCreateRoom = (ImageView) rootView.findViewById(id);
            if (imgCreateRoom == null) {
                break missingId;
            }

            id = R.id.imgDrawer;
            ImageView imgDrawer = (ImageView) rootView.findViewById(id);
            if (imgDrawer == null) {
                break missingId;
            }

            id = R.id.imgMenu;
            ImageView imgMenu = (ImageView) rootView.findViewById(id);
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.imgVideoCall;
            ImageView imgVideoCall = (ImageView) rootView.findViewById(id);
            if (imgVideoCall == null) {
                break missingId;
            }

            id = R.id.imgVoiceCall;
            ImageView imgVoiceCall = (ImageView) rootView.findViewById(id);
            if (imgVoiceCall == null) {
                break missingId;
            }

            id = R.id.returnCall;
            // returnCall must be a TextView, or this cast throws before the null check.
            TextView returnCall = (TextView) rootView.findViewById(id);
            if (returnCall == null) {
                break missingId;
            }

            id = R.id.tabsChatSwitch;
            // The view with this ID must be a Material TabLayout, or the cast throws
            // ClassCastException.
            TabLayout tabsChatSwitch = (TabLayout) rootView.findViewById(id);
            if (tabsChatSwitch == null) {
                break missingId;
            }

            id = R.id.tvAppTitle;
            TextView tvAppTitle = (TextView) rootView.findViewById(id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerChat;
            // The view with this ID must be an androidx ViewPager, or the cast throws
            // ClassCastException.
            ViewPager viewPagerChat = (ViewPager) rootView.findViewById(id);
            if (viewPagerChat == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutChatHomeBinding((ConstraintLayout) rootView, constraintActionbar,
                    contactsRLayout, imgCall, imgCreateRoom, imgDrawer, imgMenu, imgVideoCall,
                    imgVoiceCall, returnCall, tabsChatSwitch, tvAppTitle, viewPagerChat);
        }
        // Thrown only after a break. getResourceName reports the ID by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
