/*
 * Applies a VideoMessageModel to the received-video row using dirty bits. setModel subscribes to
 * the model and marks bit 0x1, onChangeModel sets one bit per property the model reports as
 * changed, and invalidateAll sets 0x800. requestRebind leads to executeBindings, which snapshots
 * and clears mDirtyFlags under the object lock. It then calls only the model getters whose masks
 * hit and pushes those values to the views. The nickname colour and text size come from static
 * fields of ZIMKitMessageUIModel and are applied only on a full invalidation.
 */
package im.zego.zimkitmessages.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter;
import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.ZIMKitMessageUIModel;
import im.zego.zimkitmessages.model.message.VideoMessageModel;

public class MessageItemReceiveVideoBindingImpl extends MessageItemReceiveVideoBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expression. mapBindings puts ll_content in slot 5 and
     * tv_duration in slot 6 of the binding array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MessageItemReceiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots hold the root (0), the four bound views (1 to 4) and the two id-only
        // views (5 and 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageItemReceiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, slot 0, which setModel uses
        // for the model registration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // setTag(null) clears the layout tags that mapBindings used to locate each bound view.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveVideo.setTag(null);
        this.selectCheckbox.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so that every bound view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so all views are rewritten.
                mDirtyFlags = 0x800L;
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
            setModel((VideoMessageModel) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((ZIMKitMessageUIModel) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable VideoMessageModel Model) {
        // Moves the slot-0 listener from the old model to the new one, so the new model's property
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of every model mask, so replacing the model refreshes every
            // model-derived view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Only stores the reference and sets no dirty bit. executeBindings reads the name style from
     * static fields, not from this instance.
     */
    public void setUiModel(@Nullable ZIMKitMessageUIModel UiModel) {
        this.mUiModel = UiModel;
    }
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VideoMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(VideoMessageModel Model, int fieldId) {
        // BR._all means any property may have changed, so it marks the same bit as a model
        // replacement. Every other property maps to a single bit; for example, avatar maps to
        // 0x20, which only the 0x821 mask reacts to.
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
        else if (fieldId == BR.fileName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.imgHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.videoFirstFrameDownloadUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.imgWidth) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // An unrecognised property id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a change that arrives
            // during this pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoMessageModel model = mModel;
        String modelAvatar = null;
        int modelImgHeight = 0;
        boolean modelCheck = false;
        String modelVideoFirstFrameDownloadUrl = null;
        int modelImgWidth = 0;
        boolean modelShowMultiSelectCheckBox = false;
        String modelNickName = null;
        int modelShowMultiSelectCheckBoxVisibility = 0;
        String modelFileName = null;
        boolean modelNickNameIsEmpty = false;
        int modelNickNameVisibility = 0;
        float uiModelNameFontSP = 0f;
        int uiModelNameColor = 0;

        if ((dirtyFlags & 0xff9L) != 0) {
            // 0xf81 groups the four values that loadMessageImage needs: url, width, height and
            // fileName. A change to any one of them (for example imgWidth setting 0x400) rereads
            // all four and redraws the preview.
            if ((dirtyFlags & 0xf81L) != 0) {
                // A null model keeps the defaults (null strings, zero sizes, false flags), and
                // these defaults are still pushed to the views below.
                if (model != null) {
                    modelImgHeight = model.getImgHeight();
                    modelVideoFirstFrameDownloadUrl = model.getVideoFirstFrameDownloadUrl();
                    modelImgWidth = model.getImgWidth();
                    modelFileName = model.getFileName();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (model != null) {
                    modelAvatar = model.getAvatar();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (model != null) {
                    modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    dirtyFlags |= modelShowMultiSelectCheckBox ? 0x8000L : 0x4000L;
                }
                modelShowMultiSelectCheckBoxVisibility = modelShowMultiSelectCheckBox ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (model != null) {
                    modelNickName = model.getNickName();
                }
                // A null nickname counts as not empty, so the name view stays VISIBLE. Only an
                // empty string hides it with GONE.
                modelNickNameIsEmpty = (modelNickName != null) ? modelNickName.isEmpty() : false;
                if ((dirtyFlags & 0x841L) != 0) {
                    dirtyFlags |= modelNickNameIsEmpty ? 0x2000L : 0x1000L;
                }
                modelNickNameVisibility = modelNickNameIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (model != null) {
                    modelCheck = model.isCheck();
                }
            }
        }
        // Only invalidateAll sets 0x800, so a changed name colour or size reaches tvNickName only
        // after a full invalidation.
        if ((dirtyFlags & 0x800L) != 0) {
            uiModelNameFontSP = ZIMKitMessageUIModel.nameFontSP;
            uiModelNameColor = ZIMKitMessageUIModel.nameColor;
        }

        // Each view is written only when its mask overlaps the snapshot. For a BR.check change
        // (0x8), only setChecked runs.
        if ((dirtyFlags & 0x821L) != 0) {
            ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0xf81L) != 0) {
            ZIMKitBindingAdapter.loadMessageImage(this.receiveVideo, modelVideoFirstFrameDownloadUrl, modelImgWidth, modelImgHeight, modelFileName);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.tvNickName, modelNickName);
            this.tvNickName.setVisibility(modelNickNameVisibility);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            this.tvNickName.setTextColor(uiModelNameColor);
            TextViewBindingAdapter.setTextSize(this.tvNickName, uiModelNameFontSP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
