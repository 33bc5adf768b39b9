/*
 * Applies an AudioMessageModel to the sent-audio row using dirty bits. setModel registers on the
 * model in slot 0 and marks 0x1, onChangeModel maps each reported property to one bit, and
 * invalidateAll sets 0x200. executeBindings takes the bits under the lock, calls only the getters
 * whose masks hit, and updates the matching views. The displayed send state comes from the model's
 * own getSentStatus: FAILED shows an error icon and SENDING shows the progress bar.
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

import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter;
import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.AudioMessageModel;

public class MessageItemSendAudioBindingImpl extends MessageItemSendAudioBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id-only views go into binding slots 7 (ll_content) and 8 (audio_content_ll).
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.audio_content_ll, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public MessageItemSendAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0, the bound views in 1 to 6, and the two id-only views in 7 and
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MessageItemSendAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot (slot 0) is reserved for the model that setModel registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.audioPlayIv.setTag(null);
        this.audioTimeTv.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView3 is the ImageView that executeBindings shows only when the model's status is
        // FAILED.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageSendingPb.setTag(null);
        this.selectCheckbox.setTag(null);
        setRootTag(root);
        // Queues the first pass so every bound view is filled from the current model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask that executeBindings tests, so a full
                // invalidation rewrites every view.
                mDirtyFlags = 0x200L;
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
            setModel((AudioMessageModel) variable);
        }
        else if (BR.sentStatus == variableId) {
            setSentStatus((ZIMMessageSentStatus) variable);
        }
        else if (BR.view == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AudioMessageModel Model) {
        // Moves the property-change subscription from any previous model to this one, so its
        // notifications arrive as onFieldChange(0, …).
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 appears in every model mask, so a new model refreshes all model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Only stores the value and sets no dirty bit. The views follow model.getSentStatus(), not
     * this field.
     */
    public void setSentStatus(@Nullable ZIMMessageSentStatus SentStatus) {
        this.mSentStatus = SentStatus;
    }
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AudioMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(AudioMessageModel Model, int fieldId) {
        // BR._all is treated like replacing the model. The other ids each set one bit; for
        // example, BR.sentStatus sets 0x40, which only the 0x241 mask picks up.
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
        else if (fieldId == BR.sentStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showDuration) {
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
        // Returning false for other property ids means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock guarantees that a change arriving mid-pass lands in a fresh mDirtyFlags and
            // triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioMessageModel model = mModel;
        java.lang.String modelAvatar = null;
        boolean modelCheck = false;
        java.lang.String modelFileLocalPath = null;
        boolean modelFileLocalPathIsEmpty = false;
        ZIMMessageSentStatus modelSentStatus = null;
        boolean modelSentStatusFailed = false;
        boolean modelSentStatusSending = false;
        int modelSentStatusFailedVisibility = 0;
        int modelSentStatusSendingVisibility = 0;
        int modelShowMultiSelectCheckBoxVisibility = 0;
        java.lang.String modelShowDuration = null;
        boolean modelShowMultiSelectCheckBox = false;
        int modelFileLocalPathVisibility = 0;

        if ((dirtyFlags & 0x3f9L) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                // With a null model, the defaults apply: null strings, false flags and a null
                // status. A null status hides both status views.
                if (model != null) {
                    modelAvatar = model.getAvatar();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (model != null) {
                    modelSentStatus = model.getSentStatus();
                }
                // The two comparisons exclude each other. FAILED gives icon VISIBLE and progress
                // bar GONE, SENDING gives the reverse, and any other status hides both.
                modelSentStatusFailed = modelSentStatus == ZIMMessageSentStatus.FAILED;
                modelSentStatusSending = modelSentStatus == ZIMMessageSentStatus.SENDING;
                if ((dirtyFlags & 0x241L) != 0) {
                    dirtyFlags |= modelSentStatusFailed ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    dirtyFlags |= modelSentStatusSending ? 0x800L : 0x400L;
                }
                modelSentStatusFailedVisibility = modelSentStatusFailed ? View.VISIBLE : View.GONE;
                modelSentStatusSendingVisibility = modelSentStatusSending ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (model != null) {
                    modelShowDuration = model.getShowDuration();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (model != null) {
                    modelFileLocalPath = model.getFileLocalPath();
                }
                // A null path counts as not empty, so the play icon and duration text stay
                // VISIBLE. Only an empty string hides them with GONE.
                modelFileLocalPathIsEmpty = (modelFileLocalPath != null) ? modelFileLocalPath.isEmpty() : false;
                if ((dirtyFlags & 0x301L) != 0) {
                    dirtyFlags |= modelFileLocalPathIsEmpty ? 0x2000L : 0x1000L;
                }
                modelFileLocalPathVisibility = modelFileLocalPathIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (model != null) {
                    modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
                }
                if ((dirtyFlags & 0x211L) != 0) {
                    dirtyFlags |= modelShowMultiSelectCheckBox ? 0x8000L : 0x4000L;
                }
                modelShowMultiSelectCheckBoxVisibility = modelShowMultiSelectCheckBox ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (model != null) {
                    modelCheck = model.isCheck();
                }
            }
        }

        // The play icon and the duration text share one visibility value, so a change to
        // fileLocalPath (0x100) toggles both together.
        if ((dirtyFlags & 0x301L) != 0) {
            this.audioPlayIv.setVisibility(modelFileLocalPathVisibility);
            this.audioTimeTv.setVisibility(modelFileLocalPathVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.audioTimeTv, modelShowDuration);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        // The error icon and the progress bar are updated together because both come from the same
        // status read.
        if ((dirtyFlags & 0x241L) != 0) {
            this.mboundView3.setVisibility(modelSentStatusFailedVisibility);
            this.messageSendingPb.setVisibility(modelSentStatusSendingVisibility);
        }
        // A change to BR.check (0x8) reaches only this call; setChecked updates the box to match
        // the model's flag.
        if ((dirtyFlags & 0x209L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
