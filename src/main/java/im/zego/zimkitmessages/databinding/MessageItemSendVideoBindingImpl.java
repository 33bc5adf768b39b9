/*
 * Keeps the views of a sent-video message row in step with a VideoMessageModel. setModel registers
 * the model as observed field 0, and each property change the model reports sets one bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under the
 * object lock and reads only the model values whose bits are set. It pushes them into the avatar,
 * the failure icon, the sending progress bar, the selection checkbox and the video thumbnail. Bit
 * 0x1 (whole model) and bit 0x1000 (invalidateAll) are in every mask, so either one refreshes all
 * views.
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;

public class MessageItemSendVideoBindingImpl extends MessageItemSendVideoBinding  {

    /**
     * Null because this row includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression. mapBindings puts ll_content at slot 6
        // and tv_duration at slot 7 of the bindings array, where the constructor picks them up as
        // the content layout and the duration text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.tv_duration, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Icon at slot 3 with no public field; executeBindings shows it only when the model's message
     * has sentStatus FAILED.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public MessageItemSendVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an 8-slot array and hands it to the private constructor: the
        // root at 0, bound views at 1 to 5, and the id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageItemSendVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding may register, which is only the
        // model in slot 0. The array slots here must follow the order of the parent constructor's
        // view parameters.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find that view.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageSendingPb.setTag(null);
        this.selectCheckbox.setTag(null);
        this.sendVideo.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the bit that every mask in executeBindings includes, so this forces a
                // full refresh; it replaces the earlier flags rather than adding to them.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has been recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((im.zego.zimkitmessages.model.message.VideoMessageModel) variable);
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

    public void setModel(@Nullable im.zego.zimkitmessages.model.message.VideoMessageModel Model) {
        // Registers the new model as observed field 0 so its property changes reach onFieldChange;
        // passing null stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setSentStatus(@Nullable im.zego.zim.enums.ZIMMessageSentStatus SentStatus) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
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
        // Local field 0 is the model registered in setModel; any other id is not observed here, so
        // it reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((im.zego.zimkitmessages.model.message.VideoMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(im.zego.zimkitmessages.model.message.VideoMessageModel Model, int fieldId) {
        // Maps each changed model property to its own dirty bit and returns true so a rebind is
        // scheduled; an unknown property returns false and leaves the views as they are. For
        // example, an imgHeight change sets 0x200, which among the view groups only 0x1f01
        // matches, so the next pass reloads just the thumbnail.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiSelectCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.sentStatus) {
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
        else if (fieldId == BR.videoFirstFrameDownloadUrl) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value keeps its default of null, 0 or false when the model is null or its group bit
        // is not set, and it is only applied when the matching bit is set.
        java.lang.String videoModelVideoFirstFrameDownloadUrl = null;
        im.zego.zim.entity.ZIMMessage videoModelMessage = null;
        im.zego.zim.enums.ZIMMessageSentStatus videoModelMessageSentStatus = null;
        boolean videoModelMessageSentStatusFailed = false;
        int videoModelImgHeight = 0;
        boolean videoModelIsShowMultiSelectCheckBox = false;
        boolean videoModelIsCheck = false;
        int selectCheckboxAndroidViewViewVISIBLEMessageSelectCheckboxAndroidViewViewGONE = 0;
        java.lang.String videoModelFileName = null;
        java.lang.String videoModelAvatar = null;
        int messageSendingPbAndroidViewViewVISIBLEMessageSendingPbAndroidViewViewGONE = 0;
        im.zego.zimkitmessages.model.message.VideoMessageModel videoModel = mModel;
        int videoModelImgWidth = 0;
        int videoModelMessageSentStatusFailedVisibility = 0;
        boolean videoModelSentStatusZIMMessageSentStatusSENDING19000 = false;
        im.zego.zim.enums.ZIMMessageSentStatus videoModelSentStatus = null;

        // 0x1ff1 is the union of every group below, so a pass holding only unrelated bits skips
        // all model reads.
        if ((dirtyFlags & 0x1ff1L) != 0) {


            // Thumbnail group, covering fileName 0x100, imgHeight 0x200,
            // videoFirstFrameDownloadUrl 0x400 and imgWidth 0x800. The four values are read
            // together because one adapter call takes all of them.
            if ((dirtyFlags & 0x1f01L) != 0) {

                    if (videoModel != null) {
                        // read videoModel.imgHeight
                        videoModelImgHeight = videoModel.getImgHeight();
                        // read videoModel.videoFirstFrameDownloadUrl
                        videoModelVideoFirstFrameDownloadUrl = videoModel.getVideoFirstFrameDownloadUrl();
                        // read videoModel.imgWidth
                        videoModelImgWidth = videoModel.getImgWidth();
                        // read videoModel.fileName
                        videoModelFileName = videoModel.getFileName();
                    }
            }
            // The failure-icon group uses only bits 0x1 and 0x1000, because no property bit covers
            // message or message.sentStatus. A null model or a null message gives a null status,
            // which is not FAILED, so the icon is GONE.
            if ((dirtyFlags & 0x1001L) != 0) {


                if (videoModel != null) {
                    // read videoModel.message
                    videoModelMessage = videoModel.getMessage();
                }


                    if (videoModelMessage != null) {
                        // read videoModel.message.sentStatus
                        videoModelMessageSentStatus = videoModelMessage.getSentStatus();
                    }


                    // read videoModel.message.sentStatus == ZIMMessageSentStatus.FAILED
                    videoModelMessageSentStatusFailed = (videoModelMessageSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.FAILED);
                if((dirtyFlags & 0x1001L) != 0) {
                    if(videoModelMessageSentStatusFailed) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read videoModel.message.sentStatus == ZIMMessageSentStatus.FAILED ? View.VISIBLE : View.GONE
                videoModelMessageSentStatusFailedVisibility = ((videoModelMessageSentStatusFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Avatar group, bit 0x10.
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (videoModel != null) {
                        // read videoModel.avatar
                        videoModelAvatar = videoModel.getAvatar();
                    }
            }
            // Progress-bar group, bit 0x80. It reads the model's own sentStatus, not the
            // message's, and a null status counts as not SENDING, so the bar is GONE.
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (videoModel != null) {
                        // read videoModel.sentStatus
                        videoModelSentStatus = videoModel.getSentStatus();
                    }


                    // read videoModel.sentStatus == ZIMMessageSentStatus.SENDING
                    videoModelSentStatusZIMMessageSentStatusSENDING19000 = (videoModelSentStatus) == (im.zego.zim.enums.ZIMMessageSentStatus.SENDING);
                if((dirtyFlags & 0x1081L) != 0) {
                    if(videoModelSentStatusZIMMessageSentStatusSENDING19000) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read videoModel.sentStatus == ZIMMessageSentStatus.SENDING ? View.VISIBLE : View.GONE
                messageSendingPbAndroidViewViewVISIBLEMessageSendingPbAndroidViewViewGONE = ((videoModelSentStatusZIMMessageSentStatusSENDING19000) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Checkbox-visibility group, bit 0x40; the value stays false with a null model, so the
            // checkbox is GONE.
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (videoModel != null) {
                        // read videoModel.showMultiSelectCheckBox
                        videoModelIsShowMultiSelectCheckBox = videoModel.isShowMultiSelectCheckBox();
                    }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(videoModelIsShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read videoModel.showMultiSelectCheckBox ? View.VISIBLE : View.GONE
                selectCheckboxAndroidViewViewVISIBLEMessageSelectCheckboxAndroidViewViewGONE = ((videoModelIsShowMultiSelectCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Check-state group, bit 0x20, kept apart from visibility so toggling the check does
            // not recompute visibility.
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (videoModel != null) {
                        // read videoModel.check
                        videoModelIsCheck = videoModel.isCheck();
                    }
            }
        }
        // Each setter below runs only for its own group, so a single property change touches one
        // view; with bit 0x1 or 0x1000 set, every one of them runs.
        if ((dirtyFlags & 0x1011L) != 0) {

            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, videoModelAvatar);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            this.mboundView3.setVisibility(videoModelMessageSentStatusFailedVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.messageSendingPb.setVisibility(messageSendingPbAndroidViewViewVISIBLEMessageSendingPbAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, videoModelIsCheck);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.selectCheckbox.setVisibility(selectCheckboxAndroidViewViewVISIBLEMessageSelectCheckboxAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1f01L) != 0) {

            // One call passes the first-frame URL, the size and the file name, so a change to any
            // one of the four bits reloads the image with all current values.
            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageImage(this.sendVideo, videoModelVideoFirstFrameDownloadUrl, videoModelImgWidth, videoModelImgHeight, videoModelFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
