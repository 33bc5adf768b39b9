/*
 * Binds the activity_forgot_password_otp layout to typed fields: its RelativeLayout root plus six
 * children. inflate creates the tree and defers to bind, which looks up each child once in a fixed
 * order and only then calls the private constructor, so every public field is non-null and final
 * from the start. A missing id ends the lookup with an exception naming that id.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannero.R;

public final class ActivityForgotPasswordOtpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextInputLayout verificationCodeLayout;

    @NonNull
    public final TextInputEditText verificationcode;

    private ActivityForgotPasswordOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button continueBtn,
            @NonNull ImageView img, @NonNull TextView text, @NonNull TextView text1,
            @NonNull TextInputLayout verificationCodeLayout, @NonNull TextInputEditText verificationcode) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.img = img;
        this.text = text;
        this.text1 = text1;
        this.verificationCodeLayout = verificationCodeLayout;
        this.verificationcode = verificationcode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPasswordOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means the parent only supplies layout
        // params during inflation; when attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_forgot_password_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failing bind leaves the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityForgotPasswordOtpBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in 'id'.
        int id;
        missingId: {
            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.verificationCodeLayout;
            TextInputLayout verificationCodeLayout = rootView.findViewById(id);
            if (verificationCodeLayout == null) {
                break missingId;
            }

            // verificationcode and verificationCodeLayout are separate ids that differ in case and
            // suffix; renaming either in the layout must be matched by the id used here.
            id = R.id.verificationcode;
            TextInputEditText verificationcode = rootView.findViewById(id);
            if (verificationcode == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new ActivityForgotPasswordOtpBinding((RelativeLayout) rootView, continueBtn, img, text, text1,
                    verificationCodeLayout, verificationcode);
        }
        // Example: if continueBtn, img and text exist but text1 does not, id is R.id.text1 here,
        // getResourceName yields its full resource name, and the last two views are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
