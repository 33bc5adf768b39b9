/*
 * Wraps the fragment_sub_comments layout so callers reach its comment input, comment list, action
 * bar, back and emoji images, message row, sub-comment container and reply control through typed
 * final fields. Both inflate overloads build the view tree and pass it to bind, which resolves
 * each child once and stops at the first missing ID. Fields are set only in the private
 * constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;
import com.lannero.helpers.MenuEditText;

public final class FragmentSubCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuEditText commentText;

  @NonNull
  public final RecyclerView commentsRecyclerview;

  @NonNull
  public final RelativeLayout constraintActionbar;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rootViewChat;

  @NonNull
  public final FrameLayout subcommentContainer;

  @NonNull
  public final LinearLayout tvPostReply;

  private FragmentSubCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuEditText commentText, @NonNull RecyclerView commentsRecyclerview,
      @NonNull RelativeLayout constraintActionbar, @NonNull ImageView emojiImg,
      @NonNull ImageView imgBack, @NonNull LinearLayout messageLayout,
      @NonNull RelativeLayout rootViewChat, @NonNull FrameLayout subcommentContainer,
      @NonNull LinearLayout tvPostReply) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.commentsRecyclerview = commentsRecyclerview;
    this.constraintActionbar = constraintActionbar;
    this.emojiImg = emojiImg;
    this.imgBack = imgBack;
    this.messageLayout = messageLayout;
    this.rootViewChat = rootViewChat;
    this.subcommentContainer = subcommentContainer;
    this.tvPostReply = tvPostReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root, and the root is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params; attaching to the parent here
    // would make the inflater return the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sub_comments, parent, false);
    if (attachToParent) {
      // Attaching needs a real parent: a true flag with a null parent throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCommentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found;
    // lookups run in field order and stop at that miss.
    missingId: {
      id = R.id.commentText;
      MenuEditText commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerview;
      RecyclerView commentsRecyclerview = rootView.findViewById(id);
      if (commentsRecyclerview == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      RelativeLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.emojiImg;
      ImageView emojiImg = rootView.findViewById(id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      // The root is used directly, so this cast throws ClassCastException if the layout's root is
      // not a RelativeLayout.
      RelativeLayout rootViewChat = (RelativeLayout) rootView;

      id = R.id.subcomment_container;
      FrameLayout subcommentContainer = rootView.findViewById(id);
      if (subcommentContainer == null) {
        break missingId;
      }

      id = R.id.tvPostReply;
      LinearLayout tvPostReply = rootView.findViewById(id);
      if (tvPostReply == null) {
        break missingId;
      }

      return new FragmentSubCommentsBinding((RelativeLayout) rootView, commentText,
          commentsRecyclerview, constraintActionbar, emojiImg, imgBack, messageLayout,
          rootViewChat, subcommentContainer, tvPostReply);
    }
    // Reached only by a break; for example, if message_layout is absent, the five earlier lookups
    // passed and id is R.id.message_layout, whose full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
