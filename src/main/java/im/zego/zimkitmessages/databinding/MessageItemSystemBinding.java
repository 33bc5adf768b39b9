/*
 * Declares the text view field and the model holder for the system-message row, along with static
 * helpers that inflate or bind its layout and return the binding as this type; a subclass supplies
 * setModel and the binding work.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.SystemMessageModel;

public abstract class MessageItemSystemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMessage;
    @Bindable
    protected SystemMessageModel mModel;

    protected MessageItemSystemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
    }
    public abstract void setModel(@Nullable SystemMessageModel Model);
    @Nullable
    public SystemMessageModel getModel() {
        return mModel;
    }
    @NonNull
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the root only supplies
        // layout parameters and the caller adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MessageItemSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_item_system, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is unattached and has no parent
        // layout parameters.
        return (MessageItemSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_item_system, null, false, bindingComponent);
    }
    public static MessageItemSystemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageItemSystemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id makes the binding created for the given view match
        // message_item_system.
        return (MessageItemSystemBinding)bind(bindingComponent, view, R.layout.message_item_system);
    }
}
