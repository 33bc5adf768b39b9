package im.zego.zimkitconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import im.zego.zimkitconversation.R;
import im.zego.zimkitconversation.viewmodel.ZIMKitConversationVM;

/**
 * Typed handles for conversation_fragment: the reload button, the refresh layout around the list,
 * the list itself and the empty-state text, plus the vm and view variables.
 */
public abstract class ConversationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnReload;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvMessageEmpty;

    /**
     * Both variables may be null and change only through the subclass setters.
     */
    @Bindable
    protected ZIMKitConversationVM mVm;

    @Bindable
    protected View mView;

    /**
     * Each view field is final and set once here. _localFieldCount tells the base class how many
     * observable slots the subclass tracks.
     */
    protected ConversationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnReload, SmartRefreshLayout refreshLayout, RecyclerView rvList, TextView tvMessageEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReload = btnReload;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.tvMessageEmpty = tvMessageEmpty;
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

    @NonNull
    public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument variant below, and both use
        // R.layout.conversation_fragment.
        return ViewDataBinding.<ConversationFragmentBinding>inflateInternal(inflater, R.layout.conversation_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is not attached to any view group.
        return ViewDataBinding.<ConversationFragmentBinding>inflateInternal(inflater, R.layout.conversation_fragment, null, false, component);
    }

    @NonNull
    public static ConversationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConversationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // This cast holds only for a view inflated from conversation_fragment. Any other tag makes
        // the mapper throw.
        return (ConversationFragmentBinding)bind(component, view, R.layout.conversation_fragment);
    }
}
