/*
 * Gives typed, final access to the root and seven child views of the activity_forgot_password
 * layout. Both inflate overloads build the view tree and pass it to bind, which finds every child
 * by id once and hands them to the private constructor, so after construction the fields never
 * change. If any of the seven ids is absent, bind throws instead of returning a partly filled
 * binding.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannero.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot, already typed as RelativeLayout so callers need no
     * cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImg;

    @NonNull
    public final TextInputEditText emailId;

    @NonNull
    public final TextInputLayout emailIdLayout;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout resetPassword;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView textView;

    /**
     * Private, so only bind creates instances, and only after it has found all views non-null.
     */
    private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
            @NonNull TextInputEditText emailId, @NonNull TextInputLayout emailIdLayout, @NonNull ImageView img,
            @NonNull LinearLayout resetPassword, @NonNull TextView text, @NonNull TextView textView) {
        this.rootView = rootView;
        this.backImg = backImg;
        this.emailId = emailId;
        this.emailIdLayout = emailIdLayout;
        this.img = img;
        this.resetPassword = resetPassword;
        this.text = text;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false so the inflater can take layout params from it
        // while attaching stays with this method; attachToParent true with a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
            id = R.id.backImg;
            ImageView backImg = rootView.findViewById(id);
            if (backImg == null) {
                break missingId;
            }

            id = R.id.emailId;
            TextInputEditText emailId = rootView.findViewById(id);
            if (emailId == null) {
                break missingId;
            }

            id = R.id.emailIdLayout;
            TextInputLayout emailIdLayout = rootView.findViewById(id);
            if (emailIdLayout == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // Field resetPassword comes from id reset_password, so search the layout for the id as
            // spelled here.
            id = R.id.reset_password;
            LinearLayout resetPassword = rootView.findViewById(id);
            if (resetPassword == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a RelativeLayout; otherwise
            // this throws ClassCastException even though every child was found.
            return new ActivityForgotPasswordBinding((RelativeLayout) rootView, backImg, emailId, emailIdLayout,
                    img, resetPassword, text, textView);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        // Example: backImg found but emailId absent leaves id at R.id.emailId, so the message
        // names emailId and the remaining five views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
