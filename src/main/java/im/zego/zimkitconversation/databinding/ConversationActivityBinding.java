package im.zego.zimkitconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitcommon.components.widget.TitleBar;
import im.zego.zimkitcommon.components.widget.UnreadCountView;
import im.zego.zimkitconversation.R;
import im.zego.zimkitconversation.viewmodel.ZIMKitConversationVM;

/**
 * Typed view handles and bindable variables for R.layout.conversation_activity. The concrete
 * subclass fills them in and runs the bindings.
 */
public abstract class ConversationActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvMessageUnread;

    @NonNull
    public final UnreadCountView tvUnReadCount;

    @NonNull
    public final View viewBottom;

    /**
     * mVm and mView are written only by the subclass setters. The getters return whatever was last
     * set, which may be null.
     */
    @Bindable
    protected ZIMKitConversationVM mVm;

    @Bindable
    protected View mView;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. The subclass
     * passes 1, for vm.totalUnReadCount.
     */
    protected ConversationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgMessage, TitleBar titleBar, TextView tvMessageUnread, UnreadCountView tvUnReadCount,
        View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMessage = imgMessage;
        this.titleBar = titleBar;
        this.tvMessageUnread = tvMessageUnread;
        this.tvUnReadCount = tvUnReadCount;
        this.viewBottom = viewBottom;
    }

    public abstract void setView(@Nullable View view);

    public abstract void setVm(@Nullable ZIMKitConversationVM vm);

    @Nullable
    public View getView() {
        return mView;
    }

    @Nullable
    public ZIMKitConversationVM getVm() {
        return mVm;
    }

    /**
     * The plain overloads use the default binding component. The deprecated ones take an explicit
     * component and call inflateInternal with this layout id.
     */
    @NonNull
    public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConversationActivityBinding>inflateInternal(inflater, R.layout.conversation_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is not attached to any view
        // group.
        return ViewDataBinding.<ConversationActivityBinding>inflateInternal(inflater, R.layout.conversation_activity, null, false, component);
    }

    @NonNull
    public static ConversationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // This cast holds only for a view inflated from conversation_activity. A tag mismatch
        // throws in DataBinderMapperImpl.getDataBinder.
        return (ConversationActivityBinding)bind(component, view, R.layout.conversation_activity);
    }
}
