/*
 * Abstract binding for the received-text message row. It holds non-null references to the row's
 * avatar, content container, multi-select checkbox, message text and nickname views, plus three
 * bindable variables: a text message model, a UI model and a View. Subclasses supply the setters
 * and decide how values reach the views. The static inflate methods build a binding from the
 * message_item_receive_text layout, and bind wraps a view that is already inflated. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.ZIMKitMessageUIModel;
import im.zego.zimkitmessages.model.message.TextMessageModel;

public abstract class MessageItemReceiveTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickName;

  @Bindable
  protected ZIMKitMessageUIModel mUiModel;

  @Bindable
  protected View mView;

  @Bindable
  protected TextMessageModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * the views become public final fields.
   */
  protected MessageItemReceiveTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout llContent, AppCompatCheckBox selectCheckbox,
      TextView tvMessage, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.selectCheckbox = selectCheckbox;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
  }

  /**
   * Abstract so the subclass decides whether a new model marks views dirty and triggers a rebind.
   */
  public abstract void setModel(@Nullable TextMessageModel model);

  public abstract void setUiModel(@Nullable ZIMKitMessageUIModel uiModel);

  public abstract void setView(@Nullable View view);

  /**
   * Returns only the stored field, so it is null until setUiModel runs.
   */
  @Nullable
  public ZIMKitMessageUIModel getUiModel() {
    return mUiModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public TextMessageModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static MessageItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the binding always wraps a message_item_receive_text hierarchy.
    return ViewDataBinding.<MessageItemReceiveTextBinding>inflateInternal(inflater, R.layout.message_item_receive_text, root, attachToRoot, component);
  }

  @NonNull
  public static MessageItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<MessageItemReceiveTextBinding>inflateInternal(inflater, R.layout.message_item_receive_text, null, false, component);
  }

  @NonNull
  public static MessageItemReceiveTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemReceiveTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding looked up for this layout id to this row's binding
    // type.
    return (MessageItemReceiveTextBinding)bind(component, view, R.layout.message_item_receive_text);
  }
}
