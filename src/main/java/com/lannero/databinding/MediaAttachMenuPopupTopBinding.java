/*
 * Wraps the attachment menu bar inflated from R.layout.media_attach_menu_popup_top. inflate
 * creates the tree and passes it to bind. bind finds six image buttons by ID in a fixed order,
 * throws on the first that is absent, and then builds the binding. The root LinearLayout ends up
 * in two places: the private rootView returned by getRoot and the public menuAttachments field.
 * Both refer to the same object.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * A view binding class for a media attachment selection menu.
 * Provides buttons for selecting different media resources.
 */
public final class MediaAttachMenuPopupTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton menuAttachmentAudio;

  @NonNull
  public final ImageButton menuAttachmentCamera;

  @NonNull
  public final ImageButton menuAttachmentContact;

  @NonNull
  public final ImageButton menuAttachmentDocument;

  @NonNull
  public final ImageButton menuAttachmentGallery;

  @NonNull
  public final ImageButton menuAttachmentLocation;

  /**
   * This is the root linear layout.
   */
  @NonNull
  public final LinearLayout menuAttachments;

  /**
   * Receives rootView and menuAttachments as one and the same LinearLayout, as bind passes the
   * cast root for both.
   */
  private MediaAttachMenuPopupTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton menuAttachmentAudio, @NonNull ImageButton menuAttachmentCamera,
      @NonNull ImageButton menuAttachmentContact, @NonNull ImageButton menuAttachmentDocument,
      @NonNull ImageButton menuAttachmentGallery, @NonNull ImageButton menuAttachmentLocation,
      @NonNull LinearLayout menuAttachments) {
    this.rootView = rootView;
    this.menuAttachmentAudio = menuAttachmentAudio;
    this.menuAttachmentCamera = menuAttachmentCamera;
    this.menuAttachmentContact = menuAttachmentContact;
    this.menuAttachmentDocument = menuAttachmentDocument;
    this.menuAttachmentGallery = menuAttachmentGallery;
    this.menuAttachmentLocation = menuAttachmentLocation;
    this.menuAttachments = menuAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAttachMenuPopupTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAttachMenuPopupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the menu root; the
    // parent, if given, only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.media_attach_menu_popup_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six buttons are checked in the order audio, camera, contact, document, gallery, location;
   * a missing one stops the lookup at once and its ID is the one thrown.
   */
  @NonNull
  public static MediaAttachMenuPopupTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_attachment_audio;
      ImageButton menuAttachmentAudio = rootView.findViewById(id);
      if (menuAttachmentAudio == null) {
        break missingId;
      }

      id = R.id.menu_attachment_camera;
      ImageButton menuAttachmentCamera = rootView.findViewById(id);
      if (menuAttachmentCamera == null) {
        break missingId;
      }

      id = R.id.menu_attachment_contact;
      ImageButton menuAttachmentContact = rootView.findViewById(id);
      if (menuAttachmentContact == null) {
        break missingId;
      }

      id = R.id.menu_attachment_document;
      ImageButton menuAttachmentDocument = rootView.findViewById(id);
      if (menuAttachmentDocument == null) {
        break missingId;
      }

      id = R.id.menu_attachment_gallery;
      ImageButton menuAttachmentGallery = rootView.findViewById(id);
      if (menuAttachmentGallery == null) {
        break missingId;
      }

      id = R.id.menu_attachment_location;
      ImageButton menuAttachmentLocation = rootView.findViewById(id);
      if (menuAttachmentLocation == null) {
        break missingId;
      }

      // No lookup or null check is needed, since rootView is non-null by contract; if it is not a
      // LinearLayout this cast throws ClassCastException rather than the missing-view exception.
      LinearLayout menuAttachments = (LinearLayout) rootView;

      // Casting rootView again gives the same object as menuAttachments, so a change made through
      // one field shows through the other.
      return new MediaAttachMenuPopupTopBinding((LinearLayout) rootView, menuAttachmentAudio,
          menuAttachmentCamera, menuAttachmentContact, menuAttachmentDocument,
          menuAttachmentGallery, menuAttachmentLocation, menuAttachments);
    }
    // For example, a missing gallery button gives a message ending in
    // "com.lannero:id/menu_attachment_gallery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
