/*
 * Binds R.layout.activity_room_media: inflate builds the tree, bind resolves four required views
 * under a RelativeLayout root, and the private constructor stores them. A missing id ends bind
 * with a NullPointerException naming it, so every public field of a returned binding is non-null.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ActivityRoomMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id RoomMediaRecyclerview. It is the first lookup in bind, so its absence is
   * reported before any other missing view.
   */
  @NonNull
  public final RecyclerView RoomMediaRecyclerview;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvAppTitle;

  private ActivityRoomMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView RoomMediaRecyclerview, @NonNull ConstraintLayout constraintActionbar,
      @NonNull ImageView imgBack, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.RoomMediaRecyclerview = RoomMediaRecyclerview;
    this.constraintActionbar = constraintActionbar;
    this.imgBack = imgBack;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the layout root comes back for bind; the parent, if given,
    // only supplies layout params until it is attached below.
    View root = inflater.inflate(R.layout.activity_room_media, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the shared throw below; success leaves only
    // through the return.
    missingId: {
      id = R.id.RoomMediaRecyclerview;
      RecyclerView RoomMediaRecyclerview = rootView.findViewById(R.id.RoomMediaRecyclerview);
      if (RoomMediaRecyclerview == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(R.id.constraintActionbar);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(R.id.tvAppTitle);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityRoomMediaBinding((RelativeLayout) rootView, RoomMediaRecyclerview,
          constraintActionbar, imgBack, tvAppTitle);
    }
    // id names the first missing view, since later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
