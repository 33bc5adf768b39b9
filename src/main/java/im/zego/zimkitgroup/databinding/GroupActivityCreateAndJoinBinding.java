/*
 * Declares the typed view handles and the two bindable variables, view and vm, for the
 * create-and-join group layout. It also offers static factories that inflate that layout or bind
 * an existing root view. The concrete subclass supplies setView, setVm and the view updates. The
 * factories return whatever binding the library builds for
 * R.layout.group_activity_create_and_join, which this module's mapper resolves to
 * GroupActivityCreateAndJoinBindingImpl.
 */
package im.zego.zimkitgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitcommon.components.widget.TitleBar;
import im.zego.zimkitgroup.R;
import im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM;

public abstract class GroupActivityCreateAndJoinBinding extends ViewDataBinding {

  /**
   * The five view fields are marked non-null and assigned once, in the constructor, from the views
   * the subclass locates in the layout.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnStartChat;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Written only by the subclass setters. The getters below just return these fields, so each
   * reflects the last value set, or null before any set.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected ZIMKitCreateAndJoinGroupVM mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register, passed straight
   * to ViewDataBinding.
   */
  protected GroupActivityCreateAndJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnStartChat, EditText etId, EditText etSecond, TitleBar titleBar,
      TextView tvErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartChat = btnStartChat;
    this.etId = etId;
    this.etSecond = etSecond;
    this.titleBar = titleBar;
    this.tvErrorTip = tvErrorTip;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setVm(@Nullable ZIMKitCreateAndJoinGroupVM vm);

  @Nullable
  public ZIMKitCreateAndJoinGroupVM getVm() {
    return mVm;
  }

  @NonNull
  public static GroupActivityCreateAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate overload ends at inflateInternal with this layout, using the default component
    // unless one is given. root and attachToRoot keep LayoutInflater's meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupActivityCreateAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupActivityCreateAndJoinBinding>inflateInternal(inflater, R.layout.group_activity_create_and_join, root, attachToRoot, component);
  }

  @NonNull
  public static GroupActivityCreateAndJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupActivityCreateAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<GroupActivityCreateAndJoinBinding>inflateInternal(inflater, R.layout.group_activity_create_and_join, null, false, component);
  }

  @NonNull
  public static GroupActivityCreateAndJoinBinding bind(@NonNull View view) {
    // bind expects the layout's root view, the one carrying the layout tag that the mapper checks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupActivityCreateAndJoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the mapper builds for this layout. A root whose tag does not match makes
    // the mapper throw IllegalArgumentException.
    return (GroupActivityCreateAndJoinBinding)bind(component, view, R.layout.group_activity_create_and_join);
  }
}
