/*
 * Holds the three views of the add_id_video_call_dialog layout: an EditText, a title TextView and
 * a Button under a RelativeLayout root. inflate creates the layout and passes it to bind. bind
 * checks edtVideoCallId, tvAppTitle and videoCallBtn in that order and throws a
 * NullPointerException carrying the first missing id's resource name; otherwise it builds the
 * instance around the root.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class AddIdVideoCallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtVideoCallId;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final Button videoCallBtn;

  private AddIdVideoCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtVideoCallId, @NonNull TextView tvAppTitle, @NonNull Button videoCallBtn) {
    this.rootView = rootView;
    this.edtVideoCallId = edtVideoCallId;
    this.tvAppTitle = tvAppTitle;
    this.videoCallBtn = videoCallBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIdVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIdVideoCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the root gets its LayoutParams. Attachment stays false so inflate
    // returns the dialog's root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.add_id_video_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIdVideoCallDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block ends in a return, so the statements after it run only when a lookup broke out with
    // id set to the missing view.
    missingId: {
      id = R.id.edtVideoCallId;
      EditText edtVideoCallId = rootView.findViewById(id);
      if (edtVideoCallId == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      Button videoCallBtn = rootView.findViewById(id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AddIdVideoCallDialogBinding((RelativeLayout) rootView, edtVideoCallId, tvAppTitle,
          videoCallBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
