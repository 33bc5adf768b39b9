/*
 * Declares the binding for message_activity_create_single_chat: the start button, id field, title
 * bar and error tip as final fields, plus two bindable variables, a View and a
 * ZIMKitCreateSingleChatVM. The getters read the protected fields directly. The setters are
 * abstract, so the concrete binding decides whether setting a variable marks anything for
 * rebinding. The static inflate and bind overloads without a component use DataBindingUtil's
 * default and pass the layout id to ViewDataBinding.
 */
package im.zego.zimkitmessages.databinding;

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
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM;

public abstract class MessageActivityCreateSingleChatBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnStartChat;
    @NonNull
    public final EditText etId;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvErrorTip;

    /**
     * Holds whatever setView last stored; null until a caller sets it.
     */
    @Bindable
    protected View mView;
    /**
     * View model whose observable fields the concrete binding reads when it rebinds; null until
     * setVm is called.
     */
    @Bindable
    protected ZIMKitCreateSingleChatVM mVm;

    /**
     * Views arrive already cast from the mapped array; _localFieldCount tells ViewDataBinding how
     * many observable slots to track.
     */
    protected MessageActivityCreateSingleChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     AppCompatButton btnStartChat, EditText etId, TitleBar titleBar, TextView tvErrorTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartChat = btnStartChat;
        this.etId = etId;
        this.titleBar = titleBar;
        this.tvErrorTip = tvErrorTip;
    }

    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Implementations store the value and may schedule a rebind; the getter below sees the new
     * value at once.
     */
    public abstract void setVm(@Nullable ZIMKitCreateSingleChatVM vm);
    @Nullable
    public ZIMKitCreateSingleChatVM getVm() {
        return mVm;
    }

    @NonNull
    public static MessageActivityCreateSingleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityCreateSingleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                 boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: a root with attachToRoot false
        // only lends layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_activity_create_single_chat, root, attachToRoot, component);
    }

    @NonNull
    public static MessageActivityCreateSingleChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityCreateSingleChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no parent layout parameters are applied and nothing is
        // attached.
        return ViewDataBinding.<MessageActivityCreateSingleChatBinding>inflateInternal(inflater, R.layout.message_activity_create_single_chat, null, false, component);
    }

    public static MessageActivityCreateSingleChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageActivityCreateSingleChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from message_activity_create_single_chat.
        return (MessageActivityCreateSingleChatBinding) bind(component, view, R.layout.message_activity_create_single_chat);
    }
}
