/*
 * Binds an inflated item_list_room layout, whose root is a RelativeLayout, and exposes eleven
 * required child views as final fields. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass it to bind. bind is the only path to the private constructor: it builds
 * an instance only when every lookup succeeds, and otherwise throws, naming the missing resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

public final class ItemListRoomBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root to that class. A layout with another root element
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUserProfilePic;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgVoiceCall;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final CardView roomCard;

  @NonNull
  public final LinearLayout sharelayout;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView viewmore;

  /**
   * Private and called only by bind once all eleven views are known to be non-null. It performs no
   * checks itself.
   */
  private ItemListRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgShare, @NonNull ImageView imgUserProfilePic,
      @NonNull ImageView imgVideoCall, @NonNull ImageView imgVoiceCall,
      @NonNull ImageView memberIcon, @NonNull CardView roomCard, @NonNull LinearLayout sharelayout,
      @NonNull TextView tvMembersCount, @NonNull TextView tvRoomTitle, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgShare = imgShare;
    this.imgUserProfilePic = imgUserProfilePic;
    this.imgVideoCall = imgVideoCall;
    this.imgVoiceCall = imgVoiceCall;
    this.memberIcon = memberIcon;
    this.roomCard = roomCard;
    this.sharelayout = sharelayout;
    this.tvMembersCount = tvMembersCount;
    this.tvRoomTitle = tvRoomTitle;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root and not the parent. When
    // attachment is requested, addView on parent does it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_list_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block. id always holds the ID that was just
    // searched, which the error code below relies on.
    missingId: {
      id = R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgUserProfilePic;
      ImageView imgUserProfilePic = rootView.findViewById(id);
      if (imgUserProfilePic == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = rootView.findViewById(id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgVoiceCall;
      ImageView imgVoiceCall = rootView.findViewById(id);
      if (imgVoiceCall == null) {
        break missingId;
      }

      // The field name differs from the resource ID, which is member_icon. A missing view here is
      // reported under member_icon in the exception, not memberIcon.
      id = R.id.member_icon;
      ImageView memberIcon = rootView.findViewById(id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.roomCard;
      CardView roomCard = rootView.findViewById(id);
      if (roomCard == null) {
        break missingId;
      }

      id = R.id.sharelayout;
      LinearLayout sharelayout = rootView.findViewById(id);
      if (sharelayout == null) {
        break missingId;
      }

      id = R.id.tvMembersCount;
      TextView tvMembersCount = rootView.findViewById(id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = rootView.findViewById(id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = rootView.findViewById(id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found views. The cast requires the root to be a
      // RelativeLayout.
      return new ItemListRoomBinding((RelativeLayout) rootView, imgAdd, imgShare, imgUserProfilePic,
          imgVideoCall, imgVoiceCall, memberIcon, roomCard, sharelayout, tvMembersCount, tvRoomTitle,
          viewmore);
    }
    // Gives the failed id's full package:type/entry resource name for the message, and the
    // uncaught exception reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
