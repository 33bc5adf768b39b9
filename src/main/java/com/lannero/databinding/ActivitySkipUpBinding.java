/*
 * Holds typed, final references to the views of the activity_skip_up layout, whose root is a
 * ScrollView. Through it a caller reaches a checkbox, two Material text inputs with their
 * TextInputLayout wrappers, an image, several LinearLayouts and text views without repeated
 * lookups. Both inflate overloads lead to bind, and bind is the only place an instance is built:
 * it finds each view by id in a fixed order and passes them all to the private constructor. A
 * caller either inflates a new tree or hands an existing one to bind, then uses getRoot as the
 * content view.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannero.R;

public final class ActivitySkipUpBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot as a ScrollView. Bind casts the
   * passed view to this type, so a layout with a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox acceptCheckBox;

  @NonNull
  public final TextInputEditText emailId;

  @NonNull
  public final TextInputLayout emailIdLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordEditTextLayout;

  @NonNull
  public final LinearLayout skipIn;

  @NonNull
  public final LinearLayout skipUp;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvAppTitle;

  private ActivitySkipUpBinding(@NonNull ScrollView rootView, @NonNull CheckBox acceptCheckBox,
      @NonNull TextInputEditText emailId, @NonNull TextInputLayout emailIdLayout,
      @NonNull ImageView img, @NonNull LinearLayout l2, @NonNull LinearLayout layout,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordEditTextLayout,
      @NonNull LinearLayout skipIn, @NonNull LinearLayout skipUp, @NonNull TextView text,
      @NonNull TextView text2, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.acceptCheckBox = acceptCheckBox;
    this.emailId = emailId;
    this.emailIdLayout = emailIdLayout;
    this.img = img;
    this.l2 = l2;
    this.layout = layout;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.skipIn = skipIn;
    this.skipUp = skipUp;
    this.text = text;
    this.text2 = text2;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached and ready for
   * setContentView.
   */
  @NonNull
  public static ActivitySkipUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkipUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false stops it from
    // attaching. Attaching happens below only when requested, so the value handed to bind is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_skip_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If acceptCheckBox is found but emailId is not, id still holds
   * R.id.emailId at the break, the remaining eleven views are never searched, and the exception
   * names the emailId entry.
   */
  @NonNull
  public static ActivitySkipUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.acceptCheckBox;
      // findViewById searches rootView and its descendants. If the view with this id has another
      // type, the cast throws ClassCastException, which is separate from the missing-view path.
      CheckBox acceptCheckBox = (CheckBox) rootView.findViewById(id);
      if (acceptCheckBox == null) {
        break missingId;
      }

      id = R.id.emailId;
      TextInputEditText emailId = (TextInputEditText) rootView.findViewById(id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.emailIdLayout;
      TextInputLayout emailIdLayout = (TextInputLayout) rootView.findViewById(id);
      if (emailIdLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = (LinearLayout) rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = (TextInputEditText) rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordEditTextLayout;
      TextInputLayout passwordEditTextLayout = (TextInputLayout) rootView.findViewById(id);
      if (passwordEditTextLayout == null) {
        break missingId;
      }

      id = R.id.skipIn;
      LinearLayout skipIn = (LinearLayout) rootView.findViewById(id);
      if (skipIn == null) {
        break missingId;
      }

      id = R.id.skipUp;
      LinearLayout skipUp = (LinearLayout) rootView.findViewById(id);
      if (skipUp == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = (TextView) rootView.findViewById(id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast is the last check made.
      return new ActivitySkipUpBinding((ScrollView) rootView, acceptCheckBox, emailId,
          emailIdLayout, img, l2, layout, passwordEditText, passwordEditTextLayout, skipIn, skipUp,
          text, text2, tvAppTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
