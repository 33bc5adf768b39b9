/*
 * Abstract binding for the sent-photo chat item layout, holding typed references to its avatar,
 * content container, sending spinner, multi-select checkbox and photo view. It stores four
 * bindable variables: the image message model, the sent status, a view and a ZIMImageMessage, each
 * with an abstract setter and a plain getter. Static factories inflate message_item_send_photo or
 * attach to an already-inflated view. Callers then set the variables so a concrete subclass can
 * update the views.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.ImageMessageModel;

public abstract class MessageItemSendPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final ImageView sendPhoto;

  @Bindable
  protected ImageMessageModel mModel;

  @Bindable
  protected ZIMMessageSentStatus mSentStatus;

  @Bindable
  protected View mView;

  /**
   * Raw SDK image message kept alongside the model. Like the other variables, it is only stored
   * here and read back through getZimImage.
   */
  @Bindable
  protected ZIMImageMessage mZimImage;

  /**
   * The views arrive already resolved from the inflated layout. The base class uses
   * _localFieldCount to size its table of watched observables.
   */
  protected MessageItemSendPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout llContent, ProgressBar messageSendingPb,
      AppCompatCheckBox selectCheckbox, ImageView sendPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.messageSendingPb = messageSendingPb;
    this.selectCheckbox = selectCheckbox;
    this.sendPhoto = sendPhoto;
  }

  public abstract void setModel(@Nullable ImageMessageModel model);

  @Nullable
  public ImageMessageModel getModel() {
    return mModel;
  }

  public abstract void setSentStatus(@Nullable ZIMMessageSentStatus sentStatus);

  @Nullable
  public ZIMMessageSentStatus getSentStatus() {
    return mSentStatus;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Abstract, so the concrete subclass decides whether a new value triggers a rebind.
   */
  public abstract void setZimImage(@Nullable ZIMImageMessage zimImage);

  @Nullable
  public ZIMImageMessage getZimImage() {
    return mZimImage;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static MessageItemSendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemSendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageItemSendPhotoBinding>inflateInternal(inflater, R.layout.message_item_send_photo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view.
   */
  @NonNull
  public static MessageItemSendPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemSendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageItemSendPhotoBinding>inflateInternal(inflater, R.layout.message_item_send_photo, null, false, component);
  }

  /**
   * Binds to an existing view from this layout instead of inflating a fresh one.
   */
  public static MessageItemSendPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemSendPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageItemSendPhotoBinding)bind(component, view, R.layout.message_item_send_photo);
  }
}
