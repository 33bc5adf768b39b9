/*
 * Binds an ImageMessageModel to a photo message row: the avatar, the photo thumbnail, a progress
 * bar, an image shown only when the message failed, and a multi-select checkbox. Setters and
 * observable property changes only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and refreshes just the views whose mask
 * matches. The model is the one observed variable (local field 0), so its property notifications
 * reach onFieldChange and then onChangeModel, which maps each property id to its own bit.
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;

public class MessageItemSendPhotoBindingImpl extends MessageItemSendPhotoBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by layout tag: ll_content goes into slot 6 of the seven-entry
     * bindings array, which matches the LinearLayout cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and the slot-3 image have no public field in the base class, so this
     * subclass keeps them. Slot 3 is the image whose visibility follows the FAILED check.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * mapBindings walks root and fills a seven-entry array of views, which the private constructor
     * then casts and stores.
     */
    public MessageItemSendPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemSendPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observable slot, which the model uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to locate that view.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageSendingPb.setTag(null);
        this.selectCheckbox.setTag(null);
        this.sendPhoto.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can retrieve it from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the catch-all bit and every mask in executeBindings contains it, so
                // all six view updates run. Assigning it replaces the initial all-ones value.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or property change until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes the value by its BR id. An unknown id returns false and changes nothing, while a
        // value of the wrong type for a known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((im.zego.zimkitmessages.model.message.ImageMessageModel) variable);
        }
        else if (BR.sentStatus == variableId) {
            setSentStatus((im.zego.zim.enums.ZIMMessageSentStatus) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.zimImage == variableId) {
            setZimImage((im.zego.zim.entity.ZIMImageMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable im.zego.zimkitmessages.model.message.ImageMessageModel Model) {
        // Moves the property listener from the previous model to this one, or drops it for null,
        // so later model notifications arrive with local field id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in every view mask, so a new or null model refreshes all views. For
            // example, 0x1 & 0x1041 is nonzero and selects the avatar load.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * This setter and the next two only store the value: they set no dirty bit and request no
     * rebind, and executeBindings reads the status from the model, not from this field.
     */
    public void setSentStatus(@Nullable im.zego.zim.enums.ZIMMessageSentStatus SentStatus) {
        this.mSentStatus = SentStatus;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setZimImage(@Nullable im.zego.zim.entity.ZIMImageMessage ZimImage) {
        this.mZimImage = ZimImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((im.zego.zimkitmessages.model.message.ImageMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(im.zego.zimkitmessages.model.message.ImageMessageModel Model, int fieldId) {
        // BR._all means any property may have changed, so it sets bit 0, which refreshes
        // everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sentStatus) {
            // This bit (0x80) reaches only the progress bar. The failed image reads its status
            // through model.getMessage(), so it refreshes only on bit 0 or 0x1000.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fileName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.imgHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.thumbnailDownloadUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.imgWidth) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // An unknown property id causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags under the lock, so changes made while binding
            // land in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelImgHeight = 0;
        java.lang.String modelThumbnailDownloadUrl = null;
        im.zego.zim.entity.ZIMMessage modelMessage = null;
        int modelImgWidth = 0;
        // Read once. With a null model every value below keeps its default: 0 sizes, null strings
        // and false, which gives GONE for the indicators and an unchecked checkbox.
        im.zego.zimkitmessages.model.message.ImageMessageModel model = mModel;
        boolean modelSentStatusSENDING = false;
        java.lang.String modelFileName = null;
        int modelSentStatusSENDINGViewVISIBLEViewGONE = 0;
        int modelInShowMultiSelectCheckBoxViewGONEViewVISIBLE = 0;
        int modelMessageSentStatusFAILEDViewVISIBLEViewGONE = 0;
        java.lang.String modelAvatar = null;
        boolean modelCheck = false;
        im.zego.zim.enums.ZIMMessageSentStatus modelMessageSentStatus = null;
        im.zego.zim.enums.ZIMMessageSentStatus modelSentStatus = null;
        boolean modelMessageSentStatusFAILED = false;
        boolean modelInShowMultiSelectCheckBox = false;

        // 0x1ff1 is the union of bit 0, property bits 4 to 11 and the catch-all 0x1000. With none
        // of them set, nothing is read.
        if ((dirtyFlags & 0x1ff1L) != 0) {


            // 0x1f01 covers the model, fileName, imgHeight, thumbnailDownloadUrl, imgWidth and
            // catch-all bits. All four image values are read together because loadMessageImage
            // takes all of them.
            if ((dirtyFlags & 0x1f01L) != 0) {
                    if (model != null) {
                        // read model.imgHeight
                        modelImgHeight = model.getImgHeight();
                        // read model.thumbnailDownloadUrl
                        modelThumbnailDownloadUrl = model.getThumbnailDownloadUrl();
                        // read model.imgWidth
                        modelImgWidth = model.getImgWidth();
                        // read model.fileName
                        modelFileName = model.getFileName();
                    }
            }
            if ((dirtyFlags & 0x1001L) != 0) {



                    if (model != null) {
                        // read model.getMessage()
                        modelMessage = model.getMessage();
                    }


                    // A null message leaves the status null, which is not equal to FAILED, so the
                    // image stays GONE.
                    if (modelMessage != null) {
                        // read model.getMessage().getSentStatus()
                        modelMessageSentStatus = modelMessage.getSentStatus();
                    }


                    // read model.getMessage().getSentStatus() == ZIMMessageSentStatus.FAILED
                    modelMessageSentStatusFAILED = (modelMessageSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.FAILED);
                // Bits 0x2000 and above record which branch was taken, only in the local copy; no
                // later mask in this method tests them.
                if((dirtyFlags & 0x1001L) != 0) {
                    if(modelMessageSentStatusFAILED) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read model.getMessage().getSentStatus() == ZIMMessageSentStatus.FAILED ? View.VISIBLE : View.GONE
                    modelMessageSentStatusFAILEDViewVISIBLEViewGONE = ((modelMessageSentStatusFAILED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (model != null) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            // Example: with status SENDING and bit 0x80 set, 0x80 & 0x1081 is nonzero, the
            // comparison is true and the progress bar becomes VISIBLE. Any other status, or null,
            // gives GONE.
            if ((dirtyFlags & 0x1081L) != 0) {



                    if (model != null) {
                        // read model.sentStatus
                        modelSentStatus = model.getSentStatus();
                    }


                    // read model.sentStatus == ZIMMessageSentStatus.SENDING
                    modelSentStatusSENDING = (modelSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.SENDING);
                if((dirtyFlags & 0x1081L) != 0) {
                    if(modelSentStatusSENDING) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read model.sentStatus == ZIMMessageSentStatus.SENDING ? View.VISIBLE : View.GONE
                    modelSentStatusSENDINGViewVISIBLEViewGONE = ((modelSentStatusSENDING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (model != null) {
                        // read model.check
                        modelCheck = model.isCheck();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (model != null) {
                        // read model.isShowMultiSelectCheckBox()
                        modelInShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
                    }
                if((dirtyFlags & 0x1021L) != 0) {
                    if(modelInShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read model.isShowMultiSelectCheckBox() ? View.VISIBLE : View.GONE
                    modelInShowMultiSelectCheckBoxViewGONEViewVISIBLE = ((modelInShowMultiSelectCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // All writes come after all reads, and each write repeats its read mask, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x1081L) != 0) {

            this.messageSendingPb.setVisibility(modelSentStatusSENDINGViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            this.mboundView3.setVisibility(modelMessageSentStatusFAILEDViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // The adapter leaves the checkbox alone when it already has this state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.selectCheckbox.setVisibility(modelInShowMultiSelectCheckBoxViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0x1f01L) != 0) {

            // Reloads the photo when any of its five input bits is set. Width and height are
            // passed as read, which is 0 and 0 for a null model.
            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageImage(this.sendPhoto, modelThumbnailDownloadUrl, modelImgWidth, modelImgHeight, modelFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 4 (0x10L): model.check
        flag 5 (0x20L): model.showMultiSelectCheckBox
        flag 6 (0x40L): model.avatar
        flag 7 (0x80L): model.sentStatus
        flag 8 (0x100L): model.fileName
        flag 9 (0x200L): model.imgHeight
        flag 10 (0x400L): model.thumbnailDownloadUrl
        flag 11 (0x800L): model.imgWidth
        flag 12 (0x1000L): null
        flag 13 (0x2000L): model.sentStatus == ZIMMessageSentStatus.SENDING is false
        flag 14 (0x4000L): model.sentStatus == ZIMMessageSentStatus.SENDING is true
        flag 15 (0x8000L): model.getMessage().getSentStatus() == ZIMMessageSentStatus.FAILED is false
        flag 16 (0x10000L): model.getMessage().getSentStatus() == ZIMMessageSentStatus.FAILED is true
        flag 17 (0x20000L): model.isShowMultiSelectCheckBox() is false
        flag 18 (0x40000L): model.isShowMultiSelectCheckBox() is true
    flag mapping end*/
}
