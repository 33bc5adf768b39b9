/*
 * Binds the room_media_layout tree, holding its RelativeLayout root, a CardView and a SliderView
 * from the autoimageslider library. Both inflate overloads funnel into bind, which looks up the
 * two children by id and throws a NullPointerException naming the first one missing.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;
import com.smarteist.autoimageslider.SliderView;

public final class RoomMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewContent;

  @NonNull
  public final SliderView postImage;

  private RoomMediaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewContent, @NonNull SliderView postImage) {
    this.rootView = rootView;
    this.cardViewContent = cardViewContent;
    this.postImage = postImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs; the parent, if given, only lends layout params. Attaching goes through addView, so a
    // null parent with attachToParent true cannot be used.
    View root = inflater.inflate(R.layout.room_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was null; if
    // cardViewContent is missing, postImage is never looked up.
    missingId: {
      id = R.id.cardViewContent;
      CardView cardViewContent = rootView.findViewById(id);
      if (cardViewContent == null) {
        break missingId;
      }

      id = R.id.postImage;
      SliderView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a root of the wrong
      // type surfaces as ClassCastException rather than as the missing-view message.
      return new RoomMediaLayoutBinding((RelativeLayout) rootView, cardViewContent, postImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
