/*
 * Declares the public view fields and three bindable variables for the message_item_send_text
 * layout, plus static factories that inflate or bind that layout. Getters return the protected
 * fields. The setters are abstract and are implemented by MessageItemSendTextBindingImpl, which
 * also updates the views. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the overloads that take one.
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

import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.TextMessageModel;

public abstract class MessageItemSendTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ProgressBar messageSendingPb;
    @NonNull
    public final AppCompatCheckBox selectCheckbox;
    @NonNull
    public final TextView tvMessage;
    @Bindable
    protected View mView;
    @Bindable
    protected ZIMMessageSentStatus mSentStatus;
    @Bindable
    protected TextMessageModel mModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks;
     * MessageItemSendTextBindingImpl passes 1. Each view argument is stored as given.
     */
    protected MessageItemSendTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAvatar, LinearLayout llContent, ProgressBar messageSendingPb,
        AppCompatCheckBox selectCheckbox, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.messageSendingPb = messageSendingPb;
        this.selectCheckbox = selectCheckbox;
        this.tvMessage = tvMessage;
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

    public abstract void setModel(@Nullable TextMessageModel model);

    @Nullable
    public TextMessageModel getModel() {
        return mModel;
    }

    @NonNull
    public static MessageItemSendTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.message_item_send_text and returns the binding made
        // for it. The cast relies on that layout producing this type.
        return (MessageItemSendTextBinding)ViewDataBinding.<MessageItemSendTextBinding>inflateInternal(inflater, R.layout.message_item_send_text, root, attachToRoot, component);
    }

    @NonNull
    public static MessageItemSendTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached and without
        // parent layout params.
        return (MessageItemSendTextBinding)ViewDataBinding.<MessageItemSendTextBinding>inflateInternal(inflater, R.layout.message_item_send_text, null, false, component);
    }

    public static MessageItemSendTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemSendTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from message_item_send_text; the layout
        // id tells the base class which binding to build.
        return (MessageItemSendTextBinding)bind(component, view, R.layout.message_item_send_text);
    }
}
