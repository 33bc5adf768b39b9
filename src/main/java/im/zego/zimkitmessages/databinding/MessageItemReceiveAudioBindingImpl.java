/*
 * Binds an AudioMessageModel to a received-audio message row: avatar, nickname, selection
 * checkbox, play icon and duration text. Setting the model registers it in observable slot 0 and
 * raises bit 0x1. Later property changes reach onChangeModel, which raises one dirty bit per
 * property. executeBindings takes and clears those bits under the object lock, calls only the
 * model getters whose masks overlap them, and writes only to the views those bits cover. Nickname
 * colour and size come from static fields on ZIMKitMessageUIModel and are applied only on a full
 * invalidation (bit 0x200).
 */
package im.zego.zimkitmessages.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;

public class MessageItemReceiveAudioBindingImpl extends MessageItemReceiveAudioBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two container ids to binding slots 6 and 7, so mapBindings can place them in the
     * same array as the views in slots 0–5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.audio_content_ll, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills an array of 8 views indexed by slot, which the private
     * constructor below then unpacks.
     */
    public MessageItemReceiveAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageItemReceiveAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the model, matching
        // updateRegistration(0, …) and case 0 in onFieldChange. The array slots are passed in the
        // base constructor's parameter order, so slot 7 is audio_content_ll and slot 6 is
        // ll_content.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the views were located by, now that each view is held in a field.
        this.audioPlayIv.setTag(null);
        this.audioTimeTv.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectCheckbox.setTag(null);
        this.tvNickName.setTag(null);
        // Records this binding on the root view so the root can be mapped back to this binding
        // later.
        setRootTag(root);
        // Schedules the first full bind, so the all-ones starting value of mDirtyFlags is replaced
        // by 0x200 before executeBindings ever reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask in executeBindings includes 0x200, so
                // this one bit refreshes every view and the static name style.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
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
            setModel((im.zego.zimkitmessages.model.message.AudioMessageModel) variable);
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

    public void setModel(@Nullable im.zego.zimkitmessages.model.message.AudioMessageModel Model) {
        // Moves the change listener from the previous model to this one. A null model drops the
        // listener, and every model read is then skipped.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model mask, so a new model refreshes all model-driven views
            // at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Stores the value only: it sets no dirty bit and requests no rebind. executeBindings takes
     * the name style from static fields, not from mUiModel.
     */
    public void setUiModel(@Nullable im.zego.zimkitmessages.model.ZIMKitMessageUIModel UiModel) {
        this.mUiModel = UiModel;
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((im.zego.zimkitmessages.model.message.AudioMessageModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits used: 0x8 check, 0x10 showMultiSelectCheckBox, 0x20 avatar, 0x40 nickName, 0x80
     * fileLocalPath, 0x100 showDuration. BR._all sets 0x1, the same bit as a new model. Any other
     * property returns false and causes no rebind.
     */
    private boolean onChangeModel(im.zego.zimkitmessages.model.message.AudioMessageModel Model, int fieldId) {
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
        else if (fieldId == BR.fileLocalPath) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits, which a later pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFileLocalPath = null;
        java.lang.String modelAvatar = null;
        boolean modelShowMultiSelectCheckBox = false;
        boolean modelCheck = false;
        java.lang.String modelShowDuration = null;
        int modelFileLocalPathImplViewGONEViewVISIBLE = 0;
        java.lang.String modelNickName = null;
        float _Virtual_uiModel_nameFontSP = 0f;
        int _Virtual_uiModel_nameColor = 0;
        boolean androidxDatabindingEmptyModelFileLocalPathBoolean = false;
        boolean androidxDatabindingEmptyModelNickNameBoolean = false;
        int modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 0;
        int modelNickNameImplViewGONEViewVISIBLE = 0;
        // With a null model every getter is skipped and the defaults above apply: null texts, an
        // unchecked, hidden checkbox, and visible audio and nickname views.
        im.zego.zimkitmessages.model.message.AudioMessageModel model = mModel;

        // 0x3f9 is the union of the model bit, the six property bits and the full-invalidation
        // bit. For example, a nickName change alone (0x40) enters here, but only the 0x241 blocks
        // run.
        if ((dirtyFlags & 0x3f9L) != 0) {


            // 0x281 = fileLocalPath (0x80) | full invalidation (0x200) | new model (0x1). Each
            // mask below follows the same pattern for its own property.
            if (((dirtyFlags & 0x281L) != 0) && (model != null)) {
                    // read model.fileLocalPath
                    modelFileLocalPath = model.getFileLocalPath();
            }
            if (((dirtyFlags & 0x221L) != 0) && (model != null)) {
                    // read model.avatar
                    modelAvatar = model.getAvatar();
            }
            if (((dirtyFlags & 0x211L) != 0) && (model != null)) {
                    // read model.showMultiSelectCheckBox
                    modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
            }
            if (((dirtyFlags & 0x209L) != 0) && (model != null)) {
                    // read model.check
                    modelCheck = model.isCheck();
            }
            if (((dirtyFlags & 0x301L) != 0) && (model != null)) {
                    // read model.showDuration
                    modelShowDuration = model.getShowDuration();
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                // A null path leaves the empty flag false, so the play icon and time stay visible
                // (0). An empty string "" gives true and hides them (8, GONE).
                if (modelFileLocalPath != null) {
                    // read model.fileLocalPath.isEmpty()
                    androidxDatabindingEmptyModelFileLocalPathBoolean = modelFileLocalPath.isEmpty();
                }
                if((dirtyFlags & 0x281L) != 0) {
                    if(androidxDatabindingEmptyModelFileLocalPathBoolean) {
                            dirtyFlags |= 0x2000L;
                        modelFileLocalPathImplViewGONEViewVISIBLE = 8;
                    } else {
                            dirtyFlags |= 0x1000L;
                        modelFileLocalPathImplViewGONEViewVISIBLE = 0;
                    }
                }
            }
            if (((dirtyFlags & 0x211L) != 0)) {
                if((dirtyFlags & 0x211L) != 0) {
                    // A false value, which includes the case of a null model, hides the checkbox
                    // with 8 (GONE); true shows it with 0.
                    if(modelShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x8000L;
                        modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 0;
                    } else {
                            dirtyFlags |= 0x4000L;
                        modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE = 8;
                    }
                }
            }
            if (((dirtyFlags & 0x241L) != 0) && (model != null)) {
                    // read model.nickName
                    modelNickName = model.getNickName();
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                // Only an empty nickname hides the view. A null nickname leaves it visible with
                // null text.
                if (modelNickName != null) {
                    // read model.nickName.isEmpty()
                    androidxDatabindingEmptyModelNickNameBoolean = modelNickName.isEmpty();
                }
                if((dirtyFlags & 0x241L) != 0) {
                    if(androidxDatabindingEmptyModelNickNameBoolean) {
                            dirtyFlags |= 0x800L;
                        modelNickNameImplViewGONEViewVISIBLE = 8;
                    } else {
                            dirtyFlags |= 0x400L;
                        modelNickNameImplViewGONEViewVISIBLE = 0;
                    }
                }
            }
        }
        // The name style is read only on a full invalidation, because no per-property bit is tied
        // to uiModel.
        if ((dirtyFlags & 0x200L) != 0) {
            // read uiModel.nameFontSP
            _Virtual_uiModel_nameFontSP = im.zego.zimkitmessages.model.ZIMKitMessageUIModel.nameFontSP;
            // read uiModel.nameColor
            _Virtual_uiModel_nameColor = im.zego.zimkitmessages.model.ZIMKitMessageUIModel.nameColor;
        }

        if ((dirtyFlags & 0x281L) != 0) {

            // The play icon and the duration text share one visibility value, derived from the
            // local path.
            this.audioPlayIv.setVisibility(modelFileLocalPathImplViewGONEViewVISIBLE);
            this.audioTimeTv.setVisibility(modelFileLocalPathImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioTimeTv, modelShowDuration);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // Gets null when the model is null or has no avatar; the adapter decides what to show
            // then.
            im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Runs only when the check value or the whole model changed, so the checkbox keeps its
            // state through other property updates.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, modelNickName);
            // The text and the visibility both come from the same 0x241 pass, so they always
            // change together.
            this.tvNickName.setVisibility(modelNickNameImplViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            this.tvNickName.setTextColor(_Virtual_uiModel_nameColor);
            // Applied after the nickname text, and only on full invalidation, so a uiModel change
            // alone does not restyle the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvNickName, _Virtual_uiModel_nameFontSP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
