/*
 * Binds the edit-profile layout's views to typed final fields so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind, and callers can also hand an
 * already-inflated root to bind directly. bind looks up twenty-three views in a fixed order and
 * stops at the first one not found, reporting it by resource name in a NullPointerException. Only
 * when every view is found does it cast the root to ConstraintLayout and build the instance. The
 * instance holds no state beyond these references, which the constructor stores as given.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lannero.R;

/**
 * Every public field is final and set once by the private constructor, so a binding never changes
 * which views it points to. Binding a different root means calling bind again and getting a new
 * instance.
 */
public final class LayoutEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardViewContainerUserPic;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout constraintActionbar;

  @NonNull
  public final EditText edtAboutMe;

  /**
   * Typed as TextView rather than EditText. bind assigns the lookup to this type, so a view under
   * this id that is not a TextView makes that assignment throw ClassCastException, while an
   * EditText also fits because EditText extends TextView.
   */
  @NonNull
  public final TextView edtBio;

  @NonNull
  public final TextView edtCountry;

  @NonNull
  public final EditText edtEmailAddress;

  @NonNull
  public final EditText edtFirstName;

  /**
   * Unlike the neighbouring edt fields, this is a Spinner and not a TextView, so it is read
   * through Spinner's selection methods rather than as text.
   */
  @NonNull
  public final Spinner edtLanguage;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final ImageView imageViewProfilePic;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgImageContentCenter;

  @NonNull
  public final Guideline leftGuideLine;

  @NonNull
  public final RadioButton radioBtnFemale;

  @NonNull
  public final RadioButton radioBtnMale;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvMyProfile;

  @NonNull
  public final TextView txtLanguage;

  /**
   * Private, so instances come only from bind, which checks every reference first; the constructor
   * stores each argument unchanged and does no checks of its own.
   */
  private LayoutEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopView, @NonNull Button btnSave,
      @NonNull CardView cardViewContainerUserPic, @NonNull Guideline centerGuideline,
      @NonNull ConstraintLayout constraintActionbar, @NonNull EditText edtAboutMe,
      @NonNull TextView edtBio, @NonNull TextView edtCountry, @NonNull EditText edtEmailAddress,
      @NonNull EditText edtFirstName, @NonNull Spinner edtLanguage, @NonNull EditText edtLastName,
      @NonNull ImageView imageViewProfilePic, @NonNull ImageView imgBack,
      @NonNull ImageView imgImageContentCenter, @NonNull Guideline leftGuideLine,
      @NonNull RadioButton radioBtnFemale, @NonNull RadioButton radioBtnMale,
      @NonNull RadioGroup radioGroupGender, @NonNull Guideline rightGuideLine,
      @NonNull TextView tvAppTitle, @NonNull TextView tvMyProfile, @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.barrierTopView = barrierTopView;
    this.btnSave = btnSave;
    this.cardViewContainerUserPic = cardViewContainerUserPic;
    this.centerGuideline = centerGuideline;
    this.constraintActionbar = constraintActionbar;
    this.edtAboutMe = edtAboutMe;
    this.edtBio = edtBio;
    this.edtCountry = edtCountry;
    this.edtEmailAddress = edtEmailAddress;
    this.edtFirstName = edtFirstName;
    this.edtLanguage = edtLanguage;
    this.edtLastName = edtLastName;
    this.imageViewProfilePic = imageViewProfilePic;
    this.imgBack = imgBack;
    this.imgImageContentCenter = imgImageContentCenter;
    this.leftGuideLine = leftGuideLine;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnMale = radioBtnMale;
    this.radioGroupGender = radioGroupGender;
    this.rightGuideLine = rightGuideLine;
    this.tvAppTitle = tvAppTitle;
    this.tvMyProfile = tvMyProfile;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without parent layout params and leaves it
    // unattached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and inflate returns the layout root rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_edit_profile, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first one
      // reached. For example, with both btnSave and edtBio absent it reports btnSave.
      id = R.id.barrierTopView;
      Barrier barrierTopView = rootView.findViewById(id);
      if (barrierTopView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardViewContainerUserPic;
      CardView cardViewContainerUserPic = rootView.findViewById(id);
      if (cardViewContainerUserPic == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.constraintActionbar;
      ConstraintLayout constraintActionbar = rootView.findViewById(id);
      if (constraintActionbar == null) {
        break missingId;
      }

      id = R.id.edtAboutMe;
      EditText edtAboutMe = rootView.findViewById(id);
      if (edtAboutMe == null) {
        break missingId;
      }

      id = R.id.edtBio;
      TextView edtBio = rootView.findViewById(id);
      if (edtBio == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      TextView edtCountry = rootView.findViewById(id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtEmailAddress;
      EditText edtEmailAddress = rootView.findViewById(id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLanguage;
      Spinner edtLanguage = rootView.findViewById(id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.imageViewProfilePic;
      ImageView imageViewProfilePic = rootView.findViewById(id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgImageContentCenter;
      ImageView imgImageContentCenter = rootView.findViewById(id);
      if (imgImageContentCenter == null) {
        break missingId;
      }

      id = R.id.leftGuideLine;
      Guideline leftGuideLine = rootView.findViewById(id);
      if (leftGuideLine == null) {
        break missingId;
      }

      id = R.id.radioBtnFemale;
      RadioButton radioBtnFemale = rootView.findViewById(id);
      if (radioBtnFemale == null) {
        break missingId;
      }

      id = R.id.radioBtnMale;
      RadioButton radioBtnMale = rootView.findViewById(id);
      if (radioBtnMale == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = rootView.findViewById(id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = rootView.findViewById(id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvMyProfile;
      TextView tvMyProfile = rootView.findViewById(id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty-three lookups succeed, so a
      // root of another type fails here with ClassCastException rather than with the missing-view
      // error.
      return new LayoutEditProfileBinding((ConstraintLayout) rootView, barrierTopView, btnSave,
          cardViewContainerUserPic, centerGuideline, constraintActionbar, edtAboutMe, edtBio,
          edtCountry, edtEmailAddress, edtFirstName, edtLanguage, edtLastName, imageViewProfilePic,
          imgBack, imgImageContentCenter, leftGuideLine, radioBtnFemale, radioBtnMale,
          radioGroupGender, rightGuideLine, tvAppTitle, tvMyProfile, txtLanguage);
    }
    // Resolving the name needs the root's Resources; id still holds the value set just before the
    // failing break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the full resource name, such as
    // com.lannero:id/btnSave.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
