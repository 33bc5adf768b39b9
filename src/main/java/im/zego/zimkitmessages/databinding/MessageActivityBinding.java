/*
 * Exposes the two views of the message_activity layout, a FrameLayout and a TitleBar, as final
 * fields, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. Those twins give the layout id to
 * ViewDataBinding, which builds the concrete binding.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitcommon.components.widget.TitleBar;
import im.zego.zimkitmessages.R;

/**
 * 消息界面Activity UI界面Binding类
 */
public abstract class MessageActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fraMessage;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The subclass constructor supplies the views it found in the layout; the count of observed
     * fields goes straight to ViewDataBinding.
     */
    protected MessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FrameLayout fraMessage, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fraMessage = fraMessage;
        this.titleBar = titleBar;
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // Passing the caller's root and attachToRoot keeps LayoutInflater's usual meaning: with a
        // root but attachToRoot false, the root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root null and attachToRoot false give a detached view with no parent layout parameters.
        return ViewDataBinding.<MessageActivityBinding>inflateInternal(inflater, R.layout.message_activity, null,
                false, component);
    }

    public static MessageActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast holds only for a view inflated
        // from message_activity.
        return (MessageActivityBinding) bind(component, view, R.layout.message_activity);
    }
}
