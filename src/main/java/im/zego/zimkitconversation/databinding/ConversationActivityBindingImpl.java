package im.zego.zimkitconversation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitconversation.BR;
import im.zego.zimkitconversation.R;

public class ConversationActivityBindingImpl extends ConversationActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 (root) and index 1 (tvUnReadCount) are not listed by id. The constructor clears
        // their tags after mapping.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.view_bottom, 3);
        sViewsWithIds.put(R.id.img_message, 4);
        sViewsWithIds.put(R.id.tv_message_unread, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConversationActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, and indices 0..5 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConversationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (im.zego.zimkitcommon.components.widget.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (im.zego.zimkitcommon.components.widget.UnreadCountView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapping has read them. setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvUnReadCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag. It falls inside the 0xb mask, so the count is bound
                // on the first pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored.
        if (BR.vm == variableId) {
            setVm((im.zego.zimkitconversation.viewmodel.ZIMKitConversationVM) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable im.zego.zimkitconversation.viewmodel.ZIMKitConversationVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 marks vm as changed. executeBindings then re-reads vm.totalUnReadCount and
            // re-registers its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // This stores the view but sets no dirty flag and requests no rebind, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the slot registered by updateRegistration(0, ...) for
            // vm.totalUnReadCount.
            case 0 :
                return onChangeVmTotalUnReadCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTotalUnReadCount(androidx.databinding.ObservableField<java.lang.Integer> VmTotalUnReadCount, int fieldId) {
        // Only a whole-value change of the field marks it dirty. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during binding sets
        // fresh flags instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmTotalUnReadCountGet = 0;
        java.lang.Integer vmTotalUnReadCountJavaLangObjectNull = null;
        im.zego.zimkitconversation.viewmodel.ZIMKitConversationVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Integer> vmTotalUnReadCount = null;

        // 0xb = 0x1 | 0x2 | 0x8, meaning the count changed, vm changed, or a full rebind. The view
        // flag 0x4 is left out.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.totalUnReadCount
                    vmTotalUnReadCount = vm.totalUnReadCount;
                }
                // Registering null drops the observer on a replaced vm's field, so the old vm no
                // longer triggers rebinds.
                updateRegistration(0, vmTotalUnReadCount);

                // A null vm, null field or null value all reach setCount as 0 through safeUnbox.
                if (vmTotalUnReadCount != null) {
                    // read vm.totalUnReadCount.get()
                    vmTotalUnReadCountJavaLangObjectNull = vmTotalUnReadCount.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.totalUnReadCount.get())
                vmTotalUnReadCountGet = androidx.databinding.ViewDataBinding.safeUnbox(vmTotalUnReadCountJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.setCount(this.tvUnReadCount, vmTotalUnReadCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.totalUnReadCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
