/*
 * Holds the views of the received-file message layout, plus the three bindable variables model,
 * uiModel and view. A concrete subclass supplies the setters and the update logic. The static
 * inflate and bind helpers create instances through ViewDataBinding using
 * R.layout.message_item_receive_file. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;

public abstract class MessageItemReceiveFileBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fileContentCl;
    @NonNull
    public final android.widget.ProgressBar fileDownloadPb;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivFile;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox selectCheckbox;
    @NonNull
    public final android.widget.TextView tvFileName;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.view.View viewDownload;
    /**
     * The bound variables are protected so the subclass setters can assign them; callers read them
     * through the getters below.
     */
    @Bindable
    protected im.zego.zimkitmessages.model.message.FileMessageModel mModel;
    @Bindable
    protected im.zego.zimkitmessages.model.ZIMKitMessageUIModel mUiModel;
    @Bindable
    protected android.view.View mView;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the subclass shown
     * passes 1.
     */
    protected MessageItemReceiveFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fileContentCl
        , android.widget.ProgressBar fileDownloadPb
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivFile
        , android.widget.LinearLayout llContent
        , androidx.appcompat.widget.AppCompatCheckBox selectCheckbox
        , android.widget.TextView tvFileName
        , android.widget.TextView tvNickName
        , android.view.View viewDownload
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileContentCl = fileContentCl;
        this.fileDownloadPb = fileDownloadPb;
        this.ivAvatar = ivAvatar;
        this.ivFile = ivFile;
        this.llContent = llContent;
        this.selectCheckbox = selectCheckbox;
        this.tvFileName = tvFileName;
        this.tvNickName = tvNickName;
        this.viewDownload = viewDownload;
    }
    /**
     * The subclass decides what setting the model does. Here the getter simply returns the last
     * value stored.
     */
    public abstract void setModel(@Nullable im.zego.zimkitmessages.model.message.FileMessageModel Model);
    @Nullable
    public im.zego.zimkitmessages.model.message.FileMessageModel getModel() {
        return mModel;
    }
    public abstract void setUiModel(@Nullable im.zego.zimkitmessages.model.ZIMKitMessageUIModel UiModel);
    @Nullable
    public im.zego.zimkitmessages.model.ZIMKitMessageUIModel getUiModel() {
        return mUiModel;
    }
    public abstract void setView(@Nullable android.view.View View);
    @Nullable
    public android.view.View getView() {
        return mView;
    }
    @NonNull
    public static MessageItemReceiveFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageItemReceiveFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout and returns its binding. The cast assumes that
        // layout binds to this class.
        return ((MessageItemReceiveFileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_item_receive_file, root, attachToRoot, component));
    }
    @NonNull
    public static MessageItemReceiveFileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageItemReceiveFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the new view is returned detached.
        return ((MessageItemReceiveFileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_item_receive_file, null, false, component));
    }
    public static MessageItemReceiveFileBinding bind(@NonNull android.view.View view) {
        // Wraps a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageItemReceiveFileBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the base bind pick the matching binding class before the cast.
        return (MessageItemReceiveFileBinding)bind(component, view, R.layout.message_item_receive_file);
    }
}
