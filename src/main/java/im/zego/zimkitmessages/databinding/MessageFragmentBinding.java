/*
 * Declares the binding for the message_fragment layout as final view fields: a root
 * ConstraintLayout, a pull-to-refresh layout with its ClassicsHeader, a MessageRecyclerView, a
 * RecordAudioView and a ZIMKitInputView. It also holds bindable View and ZIMKitMessageVM
 * variables. The getters return the protected fields, and the abstract setters leave storage and
 * any rebinding to the concrete binding. Static inflate and bind overloads without a component
 * pass DataBindingUtil's default component to deprecated twins, which give the layout id to
 * ViewDataBinding.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.viewmodel.ZIMKitMessageVM;
import im.zego.zimkitmessages.widget.message.MessageRecyclerView;
import im.zego.zimkitmessages.widget.message.input.RecordAudioView;
import im.zego.zimkitmessages.widget.message.input.ZIMKitInputView;

public abstract class MessageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContain;
    @NonNull
    public final ZIMKitInputView inputView;
    @NonNull
    public final RecordAudioView mRecordAudioView;
    @NonNull
    public final ClassicsHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MessageRecyclerView rvMessage;

    /**
     * Last value given to setView; null until set.
     */
    @Bindable
    protected View mView;
    /**
     * Last value given to setVm; null until set.
     */
    @Bindable
    protected ZIMKitMessageVM mVm;

    /**
     * Views arrive already cast from the mapped array in this parameter order; the observed-field
     * count goes to ViewDataBinding.
     */
    protected MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout clContain, ZIMKitInputView inputView, RecordAudioView mRecordAudioView,
                                     ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout, MessageRecyclerView rvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContain = clContain;
        this.inputView = inputView;
        this.mRecordAudioView = mRecordAudioView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvMessage = rvMessage;
    }

    /**
     * Implementations decide whether storing the value marks anything for rebinding.
     */
    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setVm(@Nullable ZIMKitMessageVM vm);
    @Nullable
    public ZIMKitMessageVM getVm() {
        return mVm;
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater; attachToRoot true adds the inflated tree to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the view is detached and no parent layout parameters are applied.
        return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, R.layout.message_fragment, null, false,
                component);
    }

    public static MessageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from message_fragment.
        return (MessageFragmentBinding) bind(component, view, R.layout.message_fragment);
    }
}
