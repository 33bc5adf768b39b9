/*
 * Exposes the two views of the message_activity_video layout, an ImageView and a VideoView, as
 * final fields. Its static factories inflate that layout or bind to a view already inflated from
 * it. Overloads without a component argument pass DataBindingUtil's default component to their
 * deprecated twins, which give the layout id to ViewDataBinding to build the concrete binding.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;

public abstract class MessageActivityVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVideoStop;
    @NonNull
    public final VideoView mVideoView;

    /**
     * The subclass supplies the views in the order ImageView then VideoView; the observed-field
     * count goes to ViewDataBinding unchanged.
     */
    protected MessageActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivVideoStop, VideoView mVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVideoStop = ivVideoStop;
        this.mVideoView = mVideoView;
    }

    @NonNull
    public static MessageActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater: a root with attachToRoot false only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.message_activity_video, root, attachToRoot, component);
    }

    @NonNull
    public static MessageActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MessageActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned view is detached and gets no parent layout parameters.
        return ViewDataBinding.<MessageActivityVideoBinding>inflateInternal(inflater, R.layout.message_activity_video, null, false, component);
    }

    public static MessageActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from message_activity_video.
        return (MessageActivityVideoBinding) bind(component, view, R.layout.message_activity_video);
    }
}
