/*
 * Abstract binding for the sent-file chat item layout. It keeps typed references to the nine views
 * the item exposes and stores the file message model, sent status and view variables. It also
 * offers static factories that inflate the layout or attach to an existing view. Its setters are
 * abstract, so pushing values into the views happens in the concrete subclass, while the getters
 * only return the stored fields. Callers create an instance through inflate or bind, then call
 * setModel so the subclass can render the file name, icon, size and status indicators.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.FileMessageModel;

public abstract class MessageItemSendFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fileContentCl;

  @NonNull
  public final ProgressBar fileDownloadPb;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final View viewDownload;

  /**
   * Model whose observable fields drive the item. Null is allowed, and the subclass then shows
   * default values.
   */
  @Bindable
  protected FileMessageModel mModel;

  @Bindable
  protected ZIMMessageSentStatus mSentStatus;

  @Bindable
  protected View mView;

  /**
   * Receives views the subclass has already located in the inflated root. _localFieldCount tells
   * the base class how many observable objects it may watch.
   */
  protected MessageItemSendFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fileContentCl, ProgressBar fileDownloadPb, ImageView ivAvatar,
      ImageView ivFile, LinearLayout llContent, ProgressBar messageSendingPb,
      AppCompatCheckBox selectCheckbox, TextView tvFileName, View viewDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileContentCl = fileContentCl;
    this.fileDownloadPb = fileDownloadPb;
    this.ivAvatar = ivAvatar;
    this.ivFile = ivFile;
    this.llContent = llContent;
    this.messageSendingPb = messageSendingPb;
    this.selectCheckbox = selectCheckbox;
    this.tvFileName = tvFileName;
    this.viewDownload = viewDownload;
  }

  public abstract void setModel(@Nullable FileMessageModel model);

  @Nullable
  public FileMessageModel getModel() {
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
   * Inflates R.layout.message_item_send_file with the default binding component. root and
   * attachToRoot keep their usual LayoutInflater meaning.
   */
  @NonNull
  public static MessageItemSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageItemSendFileBinding>inflateInternal(inflater, R.layout.message_item_send_file, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the returned root view to
   * a container itself.
   */
  @NonNull
  public static MessageItemSendFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemSendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageItemSendFileBinding>inflateInternal(inflater, R.layout.message_item_send_file, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static MessageItemSendFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemSendFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageItemSendFileBinding)bind(component, view, R.layout.message_item_send_file);
  }
}
