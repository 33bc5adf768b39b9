/*
 * Binds a TextMessageModel to a text message row: the avatar, the message text, a progress bar
 * while sending, an image shown on failure, and a multi-select checkbox. setModel and the model's
 * property notifications set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits and reads and writes only the values whose mask matches. Unlike
 * the photo row, both status indicators here come from model.getSentStatus(), so one sentStatus
 * change updates both of them.
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.TextMessageModel;

public class MessageItemSendTextBindingImpl extends MessageItemSendTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // ll_content is looked up by id into slot 6 of the seven-entry bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public MessageItemSendTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemSendTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot 1 is the avatar and slot 2 is the checkbox, the reverse of the photo row.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.selectCheckbox.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageSendingPb.setTag(null);
        this.tvMessage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the catch-all bit that every mask in executeBindings contains, so the
                // next pass updates all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or property change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no zimImage variable, so BR.zimImage returns false here, as does any
        // other unknown id.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((im.zego.zimkitmessages.model.message.TextMessageModel) variable);
        }
        else if (BR.sentStatus == variableId) {
            setSentStatus((im.zego.zim.enums.ZIMMessageSentStatus) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TextMessageModel Model) {
        // Moves the property listener to the new model, or drops it for null, so model
        // notifications arrive as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every view mask, so a new or null model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * setSentStatus and setView only store the value. They mark no bit and request no rebind, and
     * executeBindings reads status from the model instead.
     */
    public void setSentStatus(@Nullable im.zego.zim.enums.ZIMMessageSentStatus SentStatus) {
        this.mSentStatus = SentStatus;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TextMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TextMessageModel Model, int fieldId) {
        // BR._all sets bit 0, which every mask contains, so all views refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            // Property bits are avatar 0x8, check 0x10, showMultiSelectCheckBox 0x20, sentStatus
            // 0x40 and content 0x80. For example, a content change sets 0x80, which matches only
            // the 0x181 mask, so only the text is reset.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiSelectCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sentStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under one lock, so a change that arrives while binding
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAvatar = null;
        java.lang.String modelContent = null;
        int modelSentStatusSENDINGViewVISIBLEViewGONE = 0;
        im.zego.zim.enums.ZIMMessageSentStatus modelSentStatus = null;
        // Read once. For a null model, the strings stay null, the booleans stay false and both
        // indicators and the checkbox are GONE.
        TextMessageModel model = mModel;
        boolean modelSentStatusFAILED = false;
        int modelSentStatusFAILEDViewVISIBLEViewGONE = 0;
        int modelShowMultiSelectCheckBoxViewVISIBLEViewGONE = 0;
        boolean modelCheck = false;
        boolean modelSentStatusSENDING = false;
        boolean modelShowMultiSelectCheckBox = false;

        // 0x1f9 is bits 0 and 3 to 8, which covers every input bit and the catch-all bit.
        if ((dirtyFlags & 0x1f9L) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {

                    if (model != null) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            // 0x141 is the model, sentStatus and catch-all bits. Both comparisons use the same
            // status, so at most one indicator shows: FAILED shows the image, SENDING shows the
            // progress bar, and any other value or null hides both.
            if ((dirtyFlags & 0x141L) != 0) {



                    if (model != null) {
                        // read model.sentStatus
                        modelSentStatus = model.getSentStatus();
                    }


                    // read model.sentStatus == ZIMMessageSentStatus.FAILED
                    modelSentStatusFAILED = (modelSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.FAILED);
                    // read model.sentStatus == ZIMMessageSentStatus.SENDING
                    modelSentStatusSENDING = (modelSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.SENDING);
                // Bits 0x200 and above record the branch taken, in the local copy only; no later
                // mask in this method tests them.
                if((dirtyFlags & 0x141L) != 0) {
                    if(modelSentStatusFAILED) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(modelSentStatusSENDING) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read model.sentStatus == ZIMMessageSentStatus.FAILED ? View.VISIBLE : View.GONE
                    modelSentStatusFAILEDViewVISIBLEViewGONE = ((modelSentStatusFAILED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read model.sentStatus == ZIMMessageSentStatus.SENDING ? View.VISIBLE : View.GONE
                    modelSentStatusSENDINGViewVISIBLEViewGONE = ((modelSentStatusSENDING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        // read model.check
                        modelCheck = model.isCheck();
                    }
            }
            // Example: showMultiSelectCheckBox true with bit 0x20 set gives 0x20 & 0x121 nonzero,
            // so the checkbox becomes VISIBLE.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        // read model.isShowMultiSelectCheckBox()
                        modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(modelShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.isShowMultiSelectCheckBox() ? View.VISIBLE : View.GONE
                    modelShowMultiSelectCheckBoxViewVISIBLEViewGONE = ((modelShowMultiSelectCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Both indicators share the 0x141 mask, so they always change together.
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView3.setVisibility(modelSentStatusFAILEDViewVISIBLEViewGONE);
            this.messageSendingPb.setVisibility(modelSentStatusSENDINGViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The adapter leaves the checkbox alone when it already has this state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null model passes null content through to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, modelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 3 (0x8L): model.avatar
        flag 4 (0x10L): model.check
        flag 5 (0x20L): model.showMultiSelectCheckBox
        flag 6 (0x40L): model.sentStatus
        flag 7 (0x80L): model.content
        flag 8 (0x100L): null
        flag 9 (0x200L): model.sentStatus == ZIMMessageSentStatus.SENDING is false
        flag 10 (0x400L): model.sentStatus == ZIMMessageSentStatus.SENDING is true
        flag 11 (0x800L): model.isShowMultiSelectCheckBox() is false
        flag 12 (0x1000L): model.isShowMultiSelectCheckBox() is true
        flag 13 (0x2000L): model.sentStatus == ZIMMessageSentStatus.FAILED is false
        flag 14 (0x4000L): model.sentStatus == ZIMMessageSentStatus.FAILED is true
    flag mapping end*/
}
