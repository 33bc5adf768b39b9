/*
 * Defines the typed handle for the received-video message row. It exposes the row's avatar,
 * content container, video preview, selection checkbox, duration and nickname views as final
 * fields, and holds three bindable variables: the video message model, a UI style model and a
 * View. The static inflate overloads build the row from R.layout.message_item_receive_video, and
 * bind attaches to a view already inflated from that layout. The overloads without a component
 * pass DataBindingUtil's default component. A subclass must implement the three setters, because
 * the getters here only return the stored fields.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.ZIMKitMessageUIModel;
import im.zego.zimkitmessages.model.message.VideoMessageModel;

public abstract class MessageItemReceiveVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ImageView receiveVideo;
    @NonNull
    public final AppCompatCheckBox selectCheckbox;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvNickName;
    @Bindable
    protected ZIMKitMessageUIModel mUiModel;
    @Bindable
    protected View mView;
    @Bindable
    protected VideoMessageModel mModel;

    /**
     * The views arrive already resolved from the inflated layout and are stored once.
     * _localFieldCount tells the base class how many observable slots it must track.
     */
    protected MessageItemReceiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAvatar, LinearLayout llContent, ImageView receiveVideo, AppCompatCheckBox selectCheckbox,
            TextView tvDuration, TextView tvNickName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.receiveVideo = receiveVideo;
        this.selectCheckbox = selectCheckbox;
        this.tvDuration = tvDuration;
        this.tvNickName = tvNickName;
    }

    /**
     * Abstract, so the subclass decides whether storing the UI model also schedules a rebind.
     */
    public abstract void setUiModel(@Nullable ZIMKitMessageUIModel uiModel);

    @Nullable
    public ZIMKitMessageUIModel getUiModel() {
        return mUiModel;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setModel(@Nullable VideoMessageModel model);

    @Nullable
    public VideoMessageModel getModel() {
        return mModel;
    }

    @NonNull
    public static MessageItemReceiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemReceiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the row to root. Otherwise root only
        // supplies layout parameters for the new row.
        return ViewDataBinding.<MessageItemReceiveVideoBinding>inflateInternal(inflater, R.layout.message_item_receive_video, root, attachToRoot, component);
    }

    @NonNull
    public static MessageItemReceiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemReceiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<MessageItemReceiveVideoBinding>inflateInternal(inflater, R.layout.message_item_receive_video, null, false, component);
    }

    public static MessageItemReceiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemReceiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from message_item_receive_video, which is why
        // that layout id is passed for the lookup.
        return (MessageItemReceiveVideoBinding)bind(component, view, R.layout.message_item_receive_video);
    }
}
