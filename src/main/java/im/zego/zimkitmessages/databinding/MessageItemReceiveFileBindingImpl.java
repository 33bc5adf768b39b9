/*
 * Binds a FileMessageModel to a received-file message row: avatar, nickname, checkbox, file icon,
 * name, size, and a progress bar with a download overlay. The model sits in observable slot 0.
 * Property changes raise single dirty bits, and executeBindings refreshes only the views those
 * bits select. Bit 0x1000 stands for a full refresh and also brings in the static name style. The
 * download views depend on both fileLocalPath and sizeLimit, so a change to either one triggers
 * the same visibility pass.
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;

public class MessageItemReceiveFileBindingImpl extends MessageItemReceiveFileBinding  {

    /**
     * No included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * ll_content and file_content_cl go to slots 9 and 10, after the ten views in slots 0–8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.file_content_cl, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;

    public MessageItemReceiveFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views from the root into an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageItemReceiveFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, holding the model. Slot 8 is not passed to the base class; it is
        // kept below as mboundView8, which shows the file size.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the tags used to find the views, now that each view is held in a field.
        this.fileDownloadPb.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivFile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.selectCheckbox.setTag(null);
        this.tvFileName.setTag(null);
        this.tvNickName.setTag(null);
        this.viewDownload.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1000 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x1000, so this single bit refreshes all
                // views.
                mDirtyFlags = 0x1000L;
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
        if (BR.model == variableId) {
            setModel((im.zego.zimkitmessages.model.message.FileMessageModel) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((im.zego.zimkitmessages.model.ZIMKitMessageUIModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable im.zego.zimkitmessages.model.message.FileMessageModel Model) {
        // Moves the listener to the new model; null only removes it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 appears in every model mask, so a new model refreshes every model-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Only stored. It raises no dirty bit, and the name style below is read from static fields.
     */
    public void setUiModel(@Nullable im.zego.zimkitmessages.model.ZIMKitMessageUIModel UiModel) {
        this.mUiModel = UiModel;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable. true schedules a rebind, and any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((im.zego.zimkitmessages.model.message.FileMessageModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits used: 0x8 check, 0x10 showMultiSelectCheckBox, 0x20 avatar, 0x40 nickName, 0x80
     * fileIcon, 0x100 fileLocalPath, 0x200 sizeLimit, 0x400 fileName, 0x800 fileSize. BR._all sets
     * 0x1; any other property returns false.
     */
    private boolean onChangeModel(im.zego.zimkitmessages.model.message.FileMessageModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiSelectCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.fileIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fileLocalPath) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.sizeLimit) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.fileName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.fileSize) {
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
            // Taken and cleared under the lock, so a change during this pass sets bits that a
            // later pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFileLocalPath = null;
        java.lang.String modelAvatar = null;
        boolean modelShowMultiSelectCheckBox = false;
        boolean modelCheck = false;
        int modelFileLocalPathImplViewGONEViewVISIBLE = 0;
        int modelNickNameImplViewGONEViewVISIBLE = 0;
        java.lang.String modelFileSize = null;
        java.lang.String modelFileName = null;
        boolean downloadPending = false;
        float _Virtual_uiModel_nameFontSP = 0f;
        int _Virtual_uiModel_nameColor = 0;
        java.lang.String modelNickName = null;
        int modelFileIcon = 0;
        boolean modelSizeLimit = false;
        boolean androidxDatabindingEmptyModelFileLocalPathBoolean = false;
        boolean androidxDatabindingEmptyModelNickNameBoolean = false;
        int modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 0;
        // With a null model every getter is skipped. Texts become null, the icon id 0, the
        // checkbox unchecked and hidden, and the download views hidden.
        im.zego.zimkitmessages.model.message.FileMessageModel model = mModel;

        // 0x1ff9 is the union of all property bits, the model bit and 0x1000.
        if ((dirtyFlags & 0x1ff9L) != 0) {


            // 0x1301 includes the sizeLimit bit (0x200) as well as fileLocalPath (0x100). A
            // sizeLimit change must reread the path because the download visibility depends on
            // both values.
            if (((dirtyFlags & 0x1301L) != 0) && (model != null)) {
                    // read model.fileLocalPath
                    modelFileLocalPath = model.getFileLocalPath();
            }
            if (((dirtyFlags & 0x1021L) != 0) && (model != null)) {
                    // read model.avatar
                    modelAvatar = model.getAvatar();
            }
            if (((dirtyFlags & 0x1011L) != 0) && (model != null)) {
                    // read model.showMultiSelectCheckBox
                    modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
            }
            if (((dirtyFlags & 0x1009L) != 0) && (model != null)) {
                    // read model.check
                    modelCheck = model.isCheck();
            }
            if (((dirtyFlags & 0x1801L) != 0) && (model != null)) {
                    // read model.fileSize
                    modelFileSize = model.getFileSize();
            }
            if (((dirtyFlags & 0x1401L) != 0) && (model != null)) {
                    // read model.fileName
                    modelFileName = model.getFileName();
            }
            if (((dirtyFlags & 0x1081L) != 0) && (model != null)) {
                    // read model.fileIcon
                    modelFileIcon = model.getFileIcon();
            }
            if (((dirtyFlags & 0x1041L) != 0) && (model != null)) {
                    // read model.nickName
                    modelNickName = model.getNickName();
            }
            if (((dirtyFlags & 0x1301L) != 0)) {
                // A null path leaves the empty flag false, so a null path is handled the same as a
                // non-empty one.
                if (modelFileLocalPath != null) {
                    // read model.fileLocalPath.isEmpty()
                    androidxDatabindingEmptyModelFileLocalPathBoolean = modelFileLocalPath.isEmpty();
                }
                if((dirtyFlags & 0x1301L) != 0) {
                    if(androidxDatabindingEmptyModelFileLocalPathBoolean) {
                            // Local bit 0x10000 is raised only for an empty path and gates the
                            // sizeLimit read below. This block must therefore run before that
                            // read.
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if (((dirtyFlags & 0x1011L) != 0)) {
                if((dirtyFlags & 0x1011L) != 0) {
                    // false, including the case of a null model, gives 8 (GONE); true gives 0
                    // (VISIBLE).
                    if(modelShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x100000L;
                        modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 0;
                    } else {
                            dirtyFlags |= 0x80000L;
                        modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 8;
                    }
                }
            }
            if (((dirtyFlags & 0x1041L) != 0)) {
                // Only an empty nickname hides the view; a null nickname keeps it visible with
                // null text.
                if (modelNickName != null) {
                    // read model.nickName.isEmpty()
                    androidxDatabindingEmptyModelNickNameBoolean = modelNickName.isEmpty();
                }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(androidxDatabindingEmptyModelNickNameBoolean) {
                            dirtyFlags |= 0x4000L;
                        modelNickNameImplViewGONEViewVISIBLE = 8;
                    } else {
                            dirtyFlags |= 0x2000L;
                        modelNickNameImplViewGONEViewVISIBLE = 0;
                    }
                }
            }
        }
        // The name style is read only on a full refresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read uiModel.nameFontSP
            _Virtual_uiModel_nameFontSP = im.zego.zimkitmessages.model.ZIMKitMessageUIModel.nameFontSP;
            // read uiModel.nameColor
            _Virtual_uiModel_nameColor = im.zego.zimkitmessages.model.ZIMKitMessageUIModel.nameColor;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // sizeLimit is read only when the path is empty. Otherwise modelSizeLimit keeps its
            // default false, and downloadPending is cleared below anyway.
            if (model != null) {
                // read model.sizeLimit
                modelSizeLimit = model.isSizeLimit();
            }
            downloadPending = !modelSizeLimit;
        }
        // download views are visible only while the file has no local path and is within the size limit
        if ((dirtyFlags & 0x1301L) != 0) {
            // Resets downloadPending when the path is null or non-empty, so the result does not
            // depend on the sizeLimit branch above.
            if (!androidxDatabindingEmptyModelFileLocalPathBoolean) {
                downloadPending = false;
            }
            if((dirtyFlags & 0x1301L) != 0) {
                if(downloadPending) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Examples: path "" with sizeLimit false gives pending true, so 0 (VISIBLE). Path ""
            // with sizeLimit true gives 8. Path "/a" or null gives 8.
            modelFileLocalPathImplViewGONEViewVISIBLE = downloadPending ? 0 : 8;
        }

        if ((dirtyFlags & 0x1301L) != 0) {

            // The progress bar and the download overlay always share one visibility value.
            this.fileDownloadPb.setVisibility(modelFileLocalPathImplViewGONEViewVISIBLE);
            this.viewDownload.setVisibility(modelFileLocalPathImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

                // Receives 0 when the model is null.
                im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadFileIcon(this.ivFile, modelFileIcon);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // mboundView8 has no public field; it shows the file size text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelFileSize);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // Updated only for a check change or a new model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Updated only for fileName, a new model or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, modelFileName);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, modelNickName);
            // The text and the visibility come from the same 0x1041 pass.
            this.tvNickName.setVisibility(modelNickNameImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Applied only on a full refresh, so a uiModel change alone leaves the name style as
            // it was.
            this.tvNickName.setTextColor(_Virtual_uiModel_nameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvNickName, _Virtual_uiModel_nameFontSP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
