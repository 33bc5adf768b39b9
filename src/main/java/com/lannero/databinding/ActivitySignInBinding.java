/*
 * Gives typed access to the sign-in screen's views under a ScrollView root. These include the
 * email and password text fields with their TextInputLayout wrappers, a remember-me switch, and
 * text, image and layout containers. inflate expands R.layout.activity_sign_in and hands the root
 * to bind. bind resolves each id in declaration order and either returns a binding holding all of
 * them or throws naming the first id it could not find. The resulting fields are final and never
 * reassigned.
 */
package com.lannero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannero.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class once every child lookup has
   * succeeded. A different top element makes that cast throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText emailId;

  /**
   * The wrapper around emailId is bound under its own id, so the layout must keep distinct ids on
   * both the TextInputLayout and its inner edit field.
   */
  @NonNull
  public final TextInputLayout emailIdLayout;

  @NonNull
  public final TextView forgotPasswordText;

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
  public final RelativeLayout rLayout;

  @NonNull
  public final LinearLayout skipIn;

  @NonNull
  public final LinearLayout skipUp;

  @NonNull
  public final SwitchCompat switchRememberMe;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvAppTitle;

  private ActivitySignInBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText emailId,
      @NonNull TextInputLayout emailIdLayout, @NonNull TextView forgotPasswordText,
      @NonNull ImageView img, @NonNull LinearLayout l2, @NonNull LinearLayout layout,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordEditTextLayout,
      @NonNull RelativeLayout rLayout, @NonNull LinearLayout skipIn, @NonNull LinearLayout skipUp,
      @NonNull SwitchCompat switchRememberMe, @NonNull TextView text2,
      @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.emailId = emailId;
    this.emailIdLayout = emailIdLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.img = img;
    this.l2 = l2;
    this.layout = layout;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.rLayout = rLayout;
    this.skipIn = skipIn;
    this.skipUp = skipUp;
    this.switchRememberMe = switchRememberMe;
    this.text2 = text2;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can derive layout params from it. attachToRoot
    // stays false, so the ScrollView root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching happens by hand after inflation. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // error.
    int id;
    // Each null lookup breaks out here, skipping the remaining lookups and the constructor call.
    // For example, a layout lacking R.id.skipUp passes ten lookups, fails the eleventh, and the
    // error names skipUp.
    missingId: {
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

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = (TextView) rootView.findViewById(id);
      if (forgotPasswordText == null) {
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

      id = R.id.rLayout;
      RelativeLayout rLayout = (RelativeLayout) rootView.findViewById(id);
      if (rLayout == null) {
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

      id = R.id.switchRememberMe;
      // Any view with this id that is not a SwitchCompat or one of its subclasses makes this cast
      // throw ClassCastException before the null check is reached.
      SwitchCompat switchRememberMe = (SwitchCompat) rootView.findViewById(id);
      if (switchRememberMe == null) {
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

      // Runs only after all lookups have returned non-null, so the private constructor never
      // receives a null view.
      return new ActivitySignInBinding((ScrollView) rootView, emailId, emailIdLayout,
          forgotPasswordText, img, l2, layout, passwordEditText, passwordEditTextLayout, rLayout,
          skipIn, skipUp, switchRememberMe, text2, tvAppTitle);
    }
    // Converts the failing id to its full resource name so the exception message identifies which
    // layout entry is absent, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
