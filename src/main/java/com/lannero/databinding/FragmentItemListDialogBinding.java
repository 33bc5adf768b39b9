/*
 * Wraps R.layout.fragment_item_list_dialog, a RelativeLayout root holding a RecyclerView, a
 * LinearLayout and two TextViews, and hands out typed references to them. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up each child by ID and either builds
 * the binding or throws, naming the first ID it could not find. Callers reach the root through
 * getRoot and the children through the public final fields.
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

public final class FragmentItemListDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is set once in the constructor and is non-null, since bind refuses to
     * build the binding when any lookup returns null.
     */
    @NonNull
    public final RecyclerView bottomrecyclerview;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView report;

    @NonNull
    public final TextView reporttext;

    private FragmentItemListDialogBinding(@NonNull RelativeLayout rootView,
                                          @NonNull RecyclerView bottomrecyclerview,
                                          @NonNull LinearLayout progressContainer, @NonNull TextView report,
                                          @NonNull TextView reporttext) {
        this.rootView = rootView;
        this.bottomrecyclerview = bottomrecyclerview;
        this.progressContainer = progressContainer;
        this.report = report;
        this.reporttext = reporttext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and no parent supplies layout parameters for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_item_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItemListDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it holds the view that was missing,
        // and the later IDs are not checked.
        missingId: {
            id = R.id.bottomrecyclerview;
            RecyclerView bottomrecyclerview = rootView.findViewById(id);
            if (bottomrecyclerview == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            LinearLayout progressContainer = rootView.findViewById(id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = rootView.findViewById(id);
            if (report == null) {
                break missingId;
            }

            id = R.id.reporttext;
            TextView reporttext = rootView.findViewById(id);
            if (reporttext == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new FragmentItemListDialogBinding((RelativeLayout) rootView, bottomrecyclerview,
                    progressContainer, report, reporttext);
        }
        // Turns the numeric ID into its resource name, such as com.lannero:id/report, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
