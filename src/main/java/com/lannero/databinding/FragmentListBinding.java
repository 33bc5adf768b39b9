/*
 * Wraps R.layout.fragment_list, a RelativeLayout root with a LinearLayout, two TextViews and a
 * RecyclerView, and gives typed handles to each. inflate creates the tree and hands the root to
 * bind. bind finds the four children by ID in the fixed order dateRangeLayout, errorMess,
 * recyclerview, tvPostCaption, and builds the binding only if every one exists.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set once by the constructor, and bind guarantees it is not null.
     */
    @NonNull
    public final LinearLayout dateRangeLayout;

    @NonNull
    public final TextView errorMess;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvPostCaption;

    private FragmentListBinding(@NonNull RelativeLayout rootView,
                                @NonNull LinearLayout dateRangeLayout, @NonNull TextView errorMess,
                                @NonNull RecyclerView recyclerview, @NonNull TextView tvPostCaption) {
        this.rootView = rootView;
        this.dateRangeLayout = dateRangeLayout;
        this.errorMess = errorMess;
        this.recyclerview = recyclerview;
        this.tvPostCaption = tvPostCaption;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and the caller
        // adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dateRangeLayout;
            // Held locally as dateRangeTv and passed to the constructor as dateRangeLayout. The
            // result is assigned as a LinearLayout, so a view of another type under this ID throws
            // ClassCastException.
            LinearLayout dateRangeTv = rootView.findViewById(id);
            if (dateRangeTv == null) {
                break missingId;
            }

            id = R.id.errorMess;
            TextView errorMess = rootView.findViewById(id);
            if (errorMess == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tvPostCaption;
            TextView tvPostCaption = rootView.findViewById(id);
            if (tvPostCaption == null) {
                break missingId;
            }

            // The argument order must match the constructor, which stores the views in the same
            // order into the public fields.
            return new FragmentListBinding((RelativeLayout) rootView, dateRangeTv, errorMess, recyclerview,
                    tvPostCaption);
        }
        // getResourceName yields a name such as com.lannero:id/errorMess for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
