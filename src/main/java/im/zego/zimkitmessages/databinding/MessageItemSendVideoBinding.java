/*
 * Declares the public view fields and four bindable variables for the message_item_send_video
 * layout, with static factories that inflate it or bind an existing view. Getters return the
 * protected fields directly. The setters are abstract and left to a subclass, which decides how
 * each value reaches the views. Factories without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.VideoMessageModel;

public abstract class MessageItemSendVideoBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor from the views passed in.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ProgressBar messageSendingPb;
    @NonNull
    public final AppCompatCheckBox selectCheckbox;
    @NonNull
    public final ImageView sendVideo;
    @NonNull
    public final TextView tvDuration;
    /**
     * Protected so a subclass writes them. The getters below read them without any locking.
     */
    @Bindable
    protected View mView;
    @Bindable
    protected ZIMMessageSentStatus mSentStatus;
    @Bindable
    protected ZIMImageMessage mZimImage;
    @Bindable
    protected VideoMessageModel mModel;

    /**
     * Takes the six views in the order listed. _localFieldCount sets how many observable slots the
     * base class tracks.
     */
    protected MessageItemSendVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAvatar, LinearLayout llContent, ProgressBar messageSendingPb,
        AppCompatCheckBox selectCheckbox, ImageView sendVideo, TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.messageSendingPb = messageSendingPb;
        this.selectCheckbox = selectCheckbox;
        this.sendVideo = sendVideo;
        this.tvDuration = tvDuration;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setSentStatus(@Nullable ZIMMessageSentStatus sentStatus);

    @Nullable
    public ZIMMessageSentStatus getSentStatus() {
        return mSentStatus;
    }

    /**
     * Abstract like the other setters; whether a new value marks anything for rebinding depends on
     * the subclass.
     */
    public abstract void setZimImage(@Nullable ZIMImageMessage zimImage);

    @Nullable
    public ZIMImageMessage getZimImage() {
        return mZimImage;
    }

    public abstract void setModel(@Nullable VideoMessageModel model);

    @Nullable
    public VideoMessageModel getModel() {
        return mModel;
    }

    @NonNull
    public static MessageItemSendVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.message_item_send_video, and the cast assumes the
        // binding made for that layout is of this type.
        return (MessageItemSendVideoBinding)ViewDataBinding.<MessageItemSendVideoBinding>inflateInternal(inflater, R.layout.message_item_send_video, root, attachToRoot, component);
    }

    @NonNull
    public static MessageItemSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view comes back detached and without
        // parent layout params.
        return (MessageItemSendVideoBinding)ViewDataBinding.<MessageItemSendVideoBinding>inflateInternal(inflater, R.layout.message_item_send_video, null, false, component);
    }

    public static MessageItemSendVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemSendVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from message_item_send_video, passing
        // that layout id to the base class.
        return (MessageItemSendVideoBinding)bind(component, view, R.layout.message_item_send_video);
    }
}
