/*
 * Concrete binding for message_fragment that finds the refresh layout, header, message list, audio
 * recorder and input view. It stores the vm and view variables without binding any expression to
 * them. The constructor maps a six-slot array from the view tree, hands the slots to the parent,
 * stores this binding on the root and calls invalidateAll. executeBindings then only clears the
 * dirty flag.
 */
package im.zego.zimkitmessages.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.widget.message.MessageRecyclerView;
import im.zego.zimkitmessages.widget.message.input.RecordAudioView;
import im.zego.zimkitmessages.widget.message.input.ZIMKitInputView;

public class MessageFragmentBindingImpl extends MessageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 5; slot 0 is the root, passed on as clContain.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.refresh_header, 2);
        sViewsWithIds.put(R.id.rv_message, 3);
        sViewsWithIds.put(R.id.mRecordAudioView, 4);
        sViewsWithIds.put(R.id.input_view, 5);
    }

    /**
     * All bits set, so a binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MessageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: 0 root, 5 input view, 4 recorder, 2
        // header, 1 refresh layout, 3 list; no observed fields.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ZIMKitInputView) bindings[5], (RecordAudioView) bindings[4], (ClassicsHeader) bindings[2], (SmartRefreshLayout) bindings[1], (MessageRecyclerView) bindings[3]);
        this.clContain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-pass bit here; executeBindings clears it without touching any
            // view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by BR id; an unknown id returns false and stores nothing.
        if (BR.vm == variableId) {
            setVm((im.zego.zimkitmessages.viewmodel.ZIMKitMessageVM) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable im.zego.zimkitmessages.viewmodel.ZIMKitMessageVM Vm) {
        // Only stored: no dirty bit is set, no property change is notified and no rebind is
        // requested.
        this.mVm = Vm;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change marks this binding dirty.
        return false;
    }
}
