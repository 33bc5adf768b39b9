/*
 * Keeps the single-chat form in step with a ZIMKitCreateSingleChatVM. The start button and error
 * tip follow vm.mButtonState, the id field shows vm.mId and writes it back, and a click on the
 * button calls vm.createSingleChat. Changes arrive through setVm, through observers on the two
 * ObservableFields, or through invalidateAll; each ORs a bit into mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, then updates only the views whose mask matches,
 * using the bit table at the end. The inverse listener and the click callback copy mVm into a
 * local, so each call works on one view model even if setVm runs meanwhile.
 */
package im.zego.zimkitmessages.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.generated.callback.OnClickListener;

public class MessageActivityCreateSingleChatBindingImpl extends MessageActivityCreateSingleChatBinding implements im.zego.zimkitmessages.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar, which carries no expression, is looked up by id here, in slot 4.
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Single click listener for the start button, created once in the constructor and installed on
     * a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits set at start, so the first executeBindings passes every mask.
     */
    private long mDirtyFlags = -1L;

    public MessageActivityCreateSingleChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageActivityCreateSingleChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for vm.mButtonState and 1 for vm.mId, matching onFieldChange.
        // Array slots: 3 button, 1 id field, 4 title bar, 2 error tip.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.AppCompatButton) bindings[3], (android.widget.EditText) bindings[1], (im.zego.zimkitcommon.components.widget.TitleBar) bindings[4], (android.widget.TextView) bindings[2]
        );
        this.btnStartChat.setTag(null);
        this.etId.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorTip.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which this binding provides as
        // the listener's target.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every update mask in executeBindings, so setting it alone forces
            // a full pass.
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the button-state field, 1
        // for the id field.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMButtonState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMButtonState(androidx.databinding.ObservableField<java.lang.Boolean> VmMButtonState, int fieldId) {
        // ObservableField reports a set through BR._all, so only that id marks bit 0x1; returning
        // true lets ViewDataBinding schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMId(androidx.databinding.ObservableField<java.lang.String> VmMId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Among the update masks only 0x16 contains bit 0x2, so a change of vm.mId
                    // refreshes just the id field's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by BR id; an unknown id changes nothing and returns false.
        if (BR.vm == variableId) {
            setVm((im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15, 0x16 and 0x14, so a new view model refreshes the button,
            // error tip and text, and adds its text watcher.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of this binding before the rebind is requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Only stored: no bit is set and no rebind follows, since no expression here reads the
        // view.
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing under the lock leaves changes flagged during the view updates
            // below for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmMButtonStateVmMIdBoolean = false;
        im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmMButtonStateGet = false;
        android.text.TextWatcher VmOnEditTextWatcherAndroidWidgetEditTextAfterTextCh = null;
        androidx.databinding.ObservableField<java.lang.String> vmMId = null;
        java.lang.String vmMIdGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmMButtonState = null;
        int javaLangStringViewGONEViewVISIBLE = 0;

        // 0x17 is the union of the full-pass, vm and two field bits; bit 0x8 for view alone skips
        // all reads.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.mButtonState
                    vmMButtonState = vm.mButtonState;
                }
                // Registers slot 0 on the current field, or drops the old observer when it is
                // null, so later set calls reach onFieldChange.
                updateRegistration(0, vmMButtonState);


                if (vmMButtonState != null) {
                    // read vm.mButtonState.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmMButtonStateGet = androidx.databinding.ViewDataBinding.safeUnbox(vmMButtonState.get());
                }
                if(androidxDatabindingViewDataBindingSafeUnboxVmMButtonStateGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mButtonState.get())
                    vmMButtonStateVmMIdBoolean = androidxDatabindingViewDataBindingSafeUnboxVmMButtonStateGet;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mButtonState.get()) ? View.GONE : View.VISIBLE
                    javaLangStringViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmMButtonStateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // The watcher is fetched only when vm changes or on a full pass, not when either
                // field changes.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (vm != null) {
                            // read vm.onEditTextWatcher()
                            VmOnEditTextWatcherAndroidWidgetEditTextAfterTextCh = vm.onEditTextWatcher();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {



                        if (vm != null) {
                            // read vm.mId
                            vmMId = vm.mId;
                        }
                        // Registers slot 1 on vm.mId so changes made by the view model trigger
                        // onFieldChange.
                        updateRegistration(1, vmMId);


                        if (vmMId != null) {
                            // read vm.mId.get()
                            vmMIdGet = vmMId.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: state true enables the button and hides the tip with GONE; false or null
            // disables the button and shows the tip.
            this.btnStartChat.setEnabled(vmMButtonStateVmMIdBoolean);
            this.tvErrorTip.setVisibility(javaLangStringViewGONEViewVISIBLE);
        }
        // Only a full pass installs the click listener and the inverse text watcher, so they are
        // set after construction and after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnStartChat.setOnClickListener(mCallback1);
            // The after-change slot carries the inverse listener, which writes typed text back
            // into vm.mId; the other slots stay empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to the current content, which ends
            // the round trip started by typing and keeps the cursor where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etId, vmMIdGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Adds the view model's watcher to the id field whenever bit 0x4 or 0x10 is set.
            this.etId.addTextChangedListener(VmOnEditTextWatcherAndroidWidgetEditTextAfterTextCh);
        }
    }
    /**
     * sourceId is not checked because this binding has one callback; with no view model the click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {






            vm.createSingleChat();
        }
    }

    /**
     * Reads the field's current text and stores it in vm.mId, doing nothing if vm or vm.mId is
     * null. That set marks bit 0x2, and the next pass writes the same text back, which setText
     * ignores.
     */
    private InverseBindingListener etIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mId
            //         is vm.mId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(etId);
            // localize variables for thread safety
            // vm
            im.zego.zimkitmessages.viewmodel.ZIMKitCreateSingleChatVM vm = mVm;
            // vm.mId
            androidx.databinding.ObservableField<java.lang.String> vmMId = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mId != null
            boolean vmMIdJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMId = vm.mId;

                vmMIdJavaLangObjectNull = (vmMId) != (null);
                if (vmMIdJavaLangObjectNull) {




                    vmMId.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): vm.mButtonState
        flag 1 (0x2L): vm.mId
        flag 2 (0x4L): vm
        flag 3 (0x8L): view
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(vm.mButtonState.get()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): safeUnbox(vm.mButtonState.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
