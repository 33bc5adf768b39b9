/*
 * Defines the typed handle for the sent-audio message row. It exposes the audio content container,
 * play icon, duration text, avatar, content container, sending progress bar and selection checkbox
 * as final fields, and holds three bindable variables: an audio message model, a sent status and a
 * View. The static inflate overloads build the row from R.layout.message_item_send_audio, and bind
 * attaches to a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component. A subclass supplies the three setters, while the getters
 * only return what those setters stored.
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
import im.zego.zimkitmessages.model.message.AudioMessageModel;

public abstract class MessageItemSendAudioBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout audioContentLl;
    @NonNull
    public final ImageView audioPlayIv;
    @NonNull
    public final TextView audioTimeTv;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ProgressBar messageSendingPb;
    @NonNull
    public final AppCompatCheckBox selectCheckbox;
    @Bindable
    protected View mView;
    @Bindable
    protected ZIMMessageSentStatus mSentStatus;
    @Bindable
    protected AudioMessageModel mModel;

    /**
     * The views come already resolved from the inflated layout and are kept for the life of the
     * binding. _localFieldCount sizes the base class's set of observable slots.
     */
    protected MessageItemSendAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout audioContentLl, ImageView audioPlayIv, TextView audioTimeTv, ImageView ivAvatar,
            LinearLayout llContent, ProgressBar messageSendingPb, AppCompatCheckBox selectCheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioContentLl = audioContentLl;
        this.audioPlayIv = audioPlayIv;
        this.audioTimeTv = audioTimeTv;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.messageSendingPb = messageSendingPb;
        this.selectCheckbox = selectCheckbox;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Abstract, so whether a stored status affects the views is decided by the subclass.
     */
    public abstract void setSentStatus(@Nullable ZIMMessageSentStatus sentStatus);

    @Nullable
    public ZIMMessageSentStatus getSentStatus() {
        return mSentStatus;
    }

    public abstract void setModel(@Nullable AudioMessageModel model);

    @Nullable
    public AudioMessageModel getModel() {
        return mModel;
    }

    @NonNull
    public static MessageItemSendAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the row is added to root. Otherwise root only provides layout
        // parameters.
        return ViewDataBinding.<MessageItemSendAudioBinding>inflateInternal(inflater, R.layout.message_item_send_audio, root, attachToRoot, component);
    }

    @NonNull
    public static MessageItemSendAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageItemSendAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row stays detached and has no parent layout parameters.
        return ViewDataBinding.<MessageItemSendAudioBinding>inflateInternal(inflater, R.layout.message_item_send_audio, null, false, component);
    }

    public static MessageItemSendAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageItemSendAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding for message_item_send_audio. The cast succeeds only
        // for a view inflated from that layout.
        return (MessageItemSendAudioBinding)bind(component, view, R.layout.message_item_send_audio);
    }
}
