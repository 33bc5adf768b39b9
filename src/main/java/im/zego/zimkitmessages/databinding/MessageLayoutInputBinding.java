/*
 * Holds the eleven views of the message input bar and two bindable variables, the input model and
 * a view, behind abstract setters that a concrete binding implements. The static inflate and bind
 * helpers create that concrete binding for the message_layout_input layout and return it as this
 * type. Each helper works either through the default component or through one the caller supplies.
 */
package im.zego.zimkitmessages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.ZIMKitInputModel;
import im.zego.zimkitmessages.widget.DrawableCenterTextView;

public abstract class MessageLayoutInputBinding extends ViewDataBinding {
    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageView btnAudio;
    @NonNull
    public final ImageView btnEmoji;
    @NonNull
    public final ImageView btnMore;
    @NonNull
    public final ImageView btnSend;
    @NonNull
    public final AppCompatButton chatAudioInput;
    @NonNull
    public final ConstraintLayout clBtnRight;
    @NonNull
    public final ConstraintLayout clInputView;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final ConstraintLayout inputMoreView;
    @NonNull
    public final DrawableCenterTextView tvMultiDelete;
    @Bindable
    protected ZIMKitInputModel mModel;
    @Bindable
    protected View mView;

    /**
     * The view arguments must arrive in this exact order because the concrete binding passes them
     * positionally. _localFieldCount is the number of observable fields that binding may register.
     */
    protected MessageLayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomView, ImageView btnAudio, ImageView btnEmoji, ImageView btnMore, ImageView btnSend, AppCompatButton chatAudioInput, ConstraintLayout clBtnRight, ConstraintLayout clInputView, EditText etMessage, ConstraintLayout inputMoreView, DrawableCenterTextView tvMultiDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.btnAudio = btnAudio;
        this.btnEmoji = btnEmoji;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
        this.chatAudioInput = chatAudioInput;
        this.clBtnRight = clBtnRight;
        this.clInputView = clInputView;
        this.etMessage = etMessage;
        this.inputMoreView = inputMoreView;
        this.tvMultiDelete = tvMultiDelete;
    }
    /**
     * getView returns mView, so it reflects a value only after the concrete setter writes that
     * field.
     */
    public abstract void setView(@Nullable View View);
    @Nullable
    public View getView() {
        return mView;
    }
    public abstract void setModel(@Nullable ZIMKitInputModel Model);
    @Nullable
    public ZIMKitInputModel getModel() {
        return mModel;
    }
    @NonNull
    public static MessageLayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, root still supplies layout
        // parameters but adding the view is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageLayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MessageLayoutInputBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_layout_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageLayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageLayoutInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root view comes back unattached and without parent layout
        // parameters.
        return (MessageLayoutInputBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_layout_input, null, false, bindingComponent);
    }
    public static MessageLayoutInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageLayoutInputBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from message_layout_input, passing the layout id so the
        // matching concrete binding is created.
        return (MessageLayoutInputBinding)bind(bindingComponent, view, R.layout.message_layout_input);
    }
}
