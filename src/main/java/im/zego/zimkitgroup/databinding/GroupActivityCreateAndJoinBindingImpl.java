/*
 * Keeps the create-and-join screen in step with a ZIMKitCreateAndJoinGroupVM. Six observable
 * fields on the view model drive the two text boxes, the ID hint, the visibility of the second box
 * and the error tip, and whether the start button is enabled. Text typed into the two boxes is
 * written back into vm.mId and vm.mSecondText. Each change sets a bit in mDirtyFlags under a lock,
 * and executeBindings later takes and clears those bits, refreshing only the views whose bits are
 * set. A click on the start button goes through mCallback1 to _internalCallbackOnClick, which
 * calls vm.startChat().
 */
package im.zego.zimkitgroup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitgroup.BR;
import im.zego.zimkitgroup.R;
import im.zego.zimkitgroup.generated.callback.OnClickListener;

public class GroupActivityCreateAndJoinBindingImpl extends GroupActivityCreateAndJoinBinding implements im.zego.zimkitgroup.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. Only the title bar is located by its R.id and put at binding
     * index 5; the other bound views fill indexes 0 to 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etIdandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etId's text changes, through the watcher installed during full invalidation.
        // It reads the current text and stores it in vm.mId, doing nothing if vm or vm.mId is
        // null.
        @Override
        public void onChange() {
            // Inverse of vm.mId.get()
            //         is vm.mId.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etId);
            // localize variables for thread safety
            // vm
            im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mId
            androidx.databinding.ObservableField<java.lang.String> vmMId = null;
            // vm.mId != null
            boolean vmMIdJavaLangObjectNull = false;



            // mVm was copied once into a local variable, so a concurrent setVm cannot swap it
            // between this check and the write.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMId = vm.mId;

                vmMIdJavaLangObjectNull = (vmMId) != (null);
                if (vmMIdJavaLangObjectNull) {




                    // Setting mId notifies slot 3, which marks bit 0x8 and schedules setText on
                    // etId. TextViewBindingAdapter.setText skips unchanged text, so the edit does
                    // not bounce back into the box.
                    vmMId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etSecondandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for etSecond into vm.mSecondText; the resulting slot 0 change marks bit
        // 0x1.
        @Override
        public void onChange() {
            // Inverse of vm.mSecondText.get()
            //         is vm.mSecondText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSecond);
            // localize variables for thread safety
            // vm
            im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM vm = mVm;
            // vm.mSecondText
            androidx.databinding.ObservableField<java.lang.String> vmMSecondText = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mSecondText != null
            boolean vmMSecondTextJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMSecondText = vm.mSecondText;

                vmMSecondTextJavaLangObjectNull = (vmMSecondText) != (null);
                if (vmMSecondTextJavaLangObjectNull) {




                    vmMSecondText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * The public entry used by the mapper: mapBindings fills a six-slot array with the root's
     * bound views, which the private constructor unpacks.
     */
    public GroupActivityCreateAndJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupActivityCreateAndJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding indexes are 0 root, 1 etSecond, 2 etId, 3 tvErrorTip, 4 btnStartChat and 5
        // titleBar. The 6 passed to super is the number of observable slots, 0 to 5, used by
        // updateRegistration.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (im.zego.zimkitcommon.components.widget.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on these views now that they are held in fields.
        this.btnStartChat.setTag(null);
        this.etId.setTag(null);
        this.etSecond.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorTip.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view can return it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything as pending, so the first executeBindings sets every view even before
        // any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 stands for "everything". Every mask tested in executeBindings contains it,
                // for example 0x141 and 0x142, and it alone triggers the block that installs the
                // click listener and text watchers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, such as 0x100 after invalidateAll or 0x40 after setVm;
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave the binding untouched and return false.
        if (BR.vm == variableId) {
            setVm((im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM Vm) {
        // Bit 0x40 marks the view model itself as changed. Every vm-reading block in
        // executeBindings tests a mask containing 0x40, so all six fields are re-read and
        // re-registered against the new vm.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that BR.vm changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Only stores the reference. It sets no bit and requests no rebind, since no view update in
     * executeBindings reads mView.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 mSecondText, 1 isCanToChat, 2
        // mShowSecondEdittext, 3 mId, 4 mIdInputHint and 5 isShowErrorTips. Each handler sets bit
        // 1 << slot, for example slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMSecondText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsCanToChat((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMShowSecondEdittext((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMIdInputHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsShowErrorTips((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot requests no rebind.
        return false;
    }
    private boolean onChangeVmMSecondText(androidx.databinding.ObservableField<java.lang.String> VmMSecondText, int fieldId) {
        // ObservableField reports its own value change as BR._all. Any other field id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding to schedule executeBindings.
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsCanToChat(androidx.databinding.ObservableField<java.lang.Boolean> VmIsCanToChat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is read by the 0x142 masks for the button's enabled state.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMShowSecondEdittext(androidx.databinding.ObservableField<java.lang.Boolean> VmMShowSecondEdittext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is read by the 0x144 masks for etSecond's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMId(androidx.databinding.ObservableField<java.lang.String> VmMId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMIdInputHint(androidx.databinding.ObservableField<java.lang.String> VmMIdInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 is read by the 0x150 masks for etId's hint.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowErrorTips(androidx.databinding.ObservableField<java.lang.Boolean> VmIsShowErrorTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 is read by the 0x160 masks for tvErrorTip's visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.mShowSecondEdittext.get()
        boolean vmMShowSecondEdittextGet = false;
        // vm
        im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.isCanToChat.get()
        boolean vmIsCanToChatGet = false;
        // vm.mId.get()
        java.lang.String vmMIdGet = null;
        // vm.isShowErrorTips.get()
        boolean vmIsShowErrorTipsGet = false;
        // vm.isShowErrorTips.get() ? View.VISIBLE : View.GONE
        int vmIsShowErrorTipsJavaLangObjectViewVISIBLEViewGone = 0;
        // vm.mShowSecondEdittext != null
        boolean vmMShowSecondEdittextJavaLangObjectNull = false;
        // vm.mIdInputHint != null
        boolean vmMIdInputHintJavaLangObjectNull = false;
        // vm.onEditTextWatcher()
        android.text.TextWatcher vmOnEditTextWatcher = null;
        // vm.isShowErrorTips != null
        boolean vmIsShowErrorTipsJavaLangObjectNull = false;
        // vm.mIdInputHint
        androidx.databinding.ObservableField<java.lang.String> vmMIdInputHint = null;
        // vm.mIdInputHint.get()
        java.lang.String vmMIdInputHintGet = null;
        // vm.mId
        androidx.databinding.ObservableField<java.lang.String> vmMId = null;
        // vm.mSecondText
        androidx.databinding.ObservableField<java.lang.String> vmMSecondText = null;
        // vm.mShowSecondEdittext.get() ? View.VISIBLE : View.GONE
        int vmMShowSecondEdittextJavaLangObjectViewVISIBLEViewGone1 = 0;
        // vm.mSecondText.get()
        java.lang.String vmMSecondTextGet = null;
        // vm.mShowSecondEdittext
        androidx.databinding.ObservableField<java.lang.Boolean> vmMShowSecondEdittext = null;
        // vm.isShowErrorTips
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsShowErrorTips = null;
        // vm.mId != null
        boolean vmMIdJavaLangObjectNull = false;
        // vm.mSecondText != null
        boolean vmMSecondTextJavaLangObjectNull = false;
        // vm.isCanToChat
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsCanToChat = null;

        // 0x17f covers bits 0x1 to 0x40 plus 0x100. Each inner mask is a single field bit together
        // with 0x40 and 0x100, except 0x140, which covers the vm-level watcher.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Example: typing in etSecond sets only 0x1. This block runs because 0x1 & 0x141 is
            // non-zero, while the mId, hint and tip blocks are skipped.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmMSecondText = vm.mSecondText;
                }
                // Registering slot 0 to the current field replaces any earlier registration. With
                // vm null, the field is null, the slot is cleared, and vmMSecondTextGet stays null
                // for etSecond's text.
                updateRegistration(0, vmMSecondText);


                if ((dirtyFlags & 0x141L) != 0) {
                        // read vm.mSecondText != null
                        vmMSecondTextJavaLangObjectNull = (vmMSecondText) != (null);
                    if (vmMSecondTextJavaLangObjectNull) {
                        // read vm.mSecondText.get()
                        vmMSecondTextGet = vmMSecondText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmIsCanToChat = vm.isCanToChat;
                }
                updateRegistration(1, vmIsCanToChat);


                // safeUnbox turns a null Boolean into false, so a missing value leaves the start
                // button disabled.
                if (vmIsCanToChat != null) {
                    // read vm.isCanToChat.get()
                    vmIsCanToChatGet = ViewDataBinding.safeUnbox(vmIsCanToChat.get());
                }
            }
            if ((dirtyFlags & 0x140L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                // The vm's TextWatcher is fetched only on a new vm or full invalidation, never on
                // a field change.
                if (vmJavaLangObjectNull) {


                    // read vm.onEditTextWatcher()
                    vmOnEditTextWatcher = vm.onEditTextWatcher();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmMShowSecondEdittext = vm.mShowSecondEdittext;
                }
                updateRegistration(2, vmMShowSecondEdittext);


                if ((dirtyFlags & 0x144L) != 0) {
                        // read vm.mShowSecondEdittext != null
                        vmMShowSecondEdittextJavaLangObjectNull = (vmMShowSecondEdittext) != (null);
                    // A null field or null value leaves vmMShowSecondEdittextGet false, so
                    // etSecond becomes GONE rather than INVISIBLE and gives up its layout space.
                    if (vmMShowSecondEdittextJavaLangObjectNull) {
                        // read vm.mShowSecondEdittext.get()
                        vmMShowSecondEdittextGet = ViewDataBinding.safeUnbox(vmMShowSecondEdittext.get());
                    }
                    if((dirtyFlags & 0x144L) != 0) {
                        if(vmMShowSecondEdittextGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }

                    // read vm.mShowSecondEdittext.get() ? View.VISIBLE : View.GONE
                    vmMShowSecondEdittextJavaLangObjectViewVISIBLEViewGone1 = ((vmMShowSecondEdittextGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmMId = vm.mId;
                }
                updateRegistration(3, vmMId);


                if ((dirtyFlags & 0x148L) != 0) {
                        // read vm.mId != null
                        vmMIdJavaLangObjectNull = (vmMId) != (null);
                    // A null mId leaves vmMIdGet null, which clears etId's text.
                    if (vmMIdJavaLangObjectNull) {
                        // read vm.mId.get()
                        vmMIdGet = vmMId.get();
                    }
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmMIdInputHint = vm.mIdInputHint;
                }
                updateRegistration(4, vmMIdInputHint);


                if ((dirtyFlags & 0x150L) != 0) {
                        // read vm.mIdInputHint != null
                        vmMIdInputHintJavaLangObjectNull = (vmMIdInputHint) != (null);
                    // A null hint field or value clears etId's hint.
                    if (vmMIdInputHintJavaLangObjectNull) {
                        // read vm.mIdInputHint.get()
                        vmMIdInputHintGet = vmMIdInputHint.get();
                    }
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    // read vm != null
                    vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vmIsShowErrorTips = vm.isShowErrorTips;
                }
                updateRegistration(5, vmIsShowErrorTips);


                if ((dirtyFlags & 0x160L) != 0) {
                        // read vm.isShowErrorTips != null
                        vmIsShowErrorTipsJavaLangObjectNull = (vmIsShowErrorTips) != (null);
                    // The tip shows only when isShowErrorTips holds true; false or null hides it
                    // with GONE.
                    if (vmIsShowErrorTipsJavaLangObjectNull) {
                        // read vm.isShowErrorTips.get()
                        vmIsShowErrorTipsGet = ViewDataBinding.safeUnbox(vmIsShowErrorTips.get());
                    }
                    if((dirtyFlags & 0x160L) != 0) {
                        if(vmIsShowErrorTipsGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // read vm.isShowErrorTips.get() ? View.VISIBLE : View.GONE
                    vmIsShowErrorTipsJavaLangObjectViewVISIBLEViewGone = ((vmIsShowErrorTipsGet) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x142L) != 0) {

                // Enabled follows isCanToChat and is set again on bit 0x2, on a new vm, or on full
                // invalidation.
                this.btnStartChat.setEnabled(vmIsCanToChatGet);
        }
        // Runs only on full invalidation, which happens once in the constructor unless
        // invalidateAll is called again. The inverse listeners read mVm at edit time, so they need
        // no reinstalling when vm changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnStartChat.setOnClickListener(mCallback1);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIdandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecond, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSecondandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.etId.setHint(vmMIdInputHintGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // Guarded by its own mask, so updates to the hint, the tip or the button do not reset
            // etId's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etId, vmMIdGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Runs on each new vm and on full invalidation, adding the vm's watcher to etId's
            // listeners.
            this.etId.addTextChangedListener(vmOnEditTextWatcher);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Applied on a mSecondText change, a new vm, or full invalidation; edits written back
            // through the inverse listener land here too.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecond, vmMSecondTextGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.etSecond.setVisibility(vmMShowSecondEdittextJavaLangObjectViewVISIBLEViewGone1);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Guarded by 0x160 so the tip reacts only to isShowErrorTips, a new vm, or full
            // invalidation.
            this.tvErrorTip.setVisibility(vmIsShowErrorTipsJavaLangObjectViewVISIBLEViewGone);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        im.zego.zimkitgroup.viewmodel.ZIMKitCreateAndJoinGroupVM vm = mVm;



        // sourceId is not checked because mCallback1, with id 1, is the only click callback. A
        // click before any vm is set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.startChat();
        }
    }
}
