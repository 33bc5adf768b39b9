/*
 * Keeps the received-text row in step with a TextMessageModel through a bitmask of dirty flags.
 * setModel registers the model as observed slot 0 and sets bit 0x1, and property changes on that
 * model reach onChangeModel, which sets one bit per property. executeBindings takes and clears the
 * mask under a lock, reads only the getters those bits need, and writes the values to the
 * checkbox, avatar, message and nickname views. Bit 0x100 is the full rebind set by invalidateAll;
 * only that bit applies the static name color and font size. setUiModel and setView just store
 * their argument.
 */
package im.zego.zimkitmessages.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter;
import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.ZIMKitMessageUIModel;
import im.zego.zimkitmessages.model.message.TextMessageModel;

public class MessageItemReceiveTextBindingImpl extends MessageItemReceiveTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_content has an id but no bound expression, so it is looked up by id into index 5 of
        // the bindings array.
        sViewsWithIds.put(R.id.ll_content, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageItemReceiveTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the root ConstraintLayout, 1 the checkbox, 2 the avatar,
        // 3 the nickname, 4 the message text and 5 ll_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageItemReceiveTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the model registered at slot 0 in setModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The views are held in fields now, so their tags are cleared before the root gets this
        // binding as its tag.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectCheckbox.setTag(null);
        this.tvMessage.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // Requests the first pass with the full-rebind bit, so every view is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone refreshes everything because it is part of every tested mask: 0x1f9,
                // 0x181, 0x111, 0x141, 0x121, 0x109 and 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is true until the first executeBindings;
            // branch bits from 0x200 up are set only on the local copy.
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
            setModel((TextMessageModel) variable);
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

    @Override
    public void setModel(@Nullable TextMessageModel Model) {
        // Moves observation of slot 0 to the new model, so only its property changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new or null model makes all model reads run
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable ZIMKitMessageUIModel UiModel) {
        // Stores the value only; it sets no dirty bit, and the name style comes from static
        // fields.
        this.mUiModel = UiModel;
    }
    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; anything else returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TextMessageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TextMessageModel Model, int fieldId) {
        // A whole-object change sets 0x1, which rereads every model getter like a new model.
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
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unlisted property ids return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during binding sets new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAvatar = null;
        java.lang.String modelContent = null;
        java.lang.String modelNickName = null;
        boolean modelCheck = false;
        boolean modelShowMultiSelectCheckBox = false;
        int modelNickNameIsEmptyViewGONEViewVISIBLE = 0;
        TextMessageModel model = mModel;
        int modelShowMultiSelectCheckBoxViewVISIBLEViewGONE = 0;
        boolean nickNameIsEmpty = false;
        float nameFontSPUiModelNameFontSP = 0;
        int nameColorJavaLangObjectNullableUiModelNameColor = 0;

        // Skips all model reads unless a model-related bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x1f9L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    // With a null model, modelContent stays null and tvMessage is given null text.
                    if (model != null) {
                        // read model.content
                        modelContent = model.getContent();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (model != null) {
                        // read model.showMultiSelectCheckBox
                        modelShowMultiSelectCheckBox = model.isShowMultiSelectCheckBox();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(modelShowMultiSelectCheckBox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read model.showMultiSelectCheckBox ? View.VISIBLE : View.GONE
                    modelShowMultiSelectCheckBoxViewVISIBLEViewGONE = ((modelShowMultiSelectCheckBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    if (model != null) {
                        // read model.nickName
                        modelNickName = model.getNickName();
                    }


                    // A null nickname keeps nickNameIsEmpty false, so the name stays VISIBLE; an
                    // empty string "" sets it to GONE.
                    if (modelNickName != null) {
                        // read model.nickName.isEmpty()
                        nickNameIsEmpty = modelNickName.isEmpty();
                    }
                // Branch bits 0x200 and 0x400 go only into the local copy and do not survive to
                // the next pass.
                if((dirtyFlags & 0x141L) != 0) {
                    if(nickNameIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read model.nickName.isEmpty() ? View.GONE : View.VISIBLE
                    modelNickNameIsEmptyViewGONEViewVISIBLE = ((nickNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    if (model != null) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (model != null) {
                        // read model.check
                        modelCheck = model.isCheck();
                    }
            }
        }
        // Static name color and font size are read only on a full rebind, not on model changes.
        if ((dirtyFlags & 0x100L) != 0) {

                    // read ZIMKitMessageUIModel.nameFontSP
                    nameFontSPUiModelNameFontSP = ZIMKitMessageUIModel.nameFontSP;
                    // read ZIMKitMessageUIModel.nameColor
                    nameColorJavaLangObjectNullableUiModelNameColor = ZIMKitMessageUIModel.nameColor;
        }

        if ((dirtyFlags & 0x121L) != 0) {
            ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelAvatar);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The checked state is pushed for a new model, a check change or a full rebind, using
            // false when the model is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelCheck);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.selectCheckbox.setVisibility(modelShowMultiSelectCheckBoxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // TextViewBindingAdapter.setText is given the content read above, null when the model
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, modelContent);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, modelNickName);
            // Visibility follows the same nickname read as the text, so an empty name hides the
            // view.
            this.tvNickName.setVisibility(modelNickNameIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // These shared static values give every received text row the same name color and
            // size.
            this.tvNickName.setTextColor(nameColorJavaLangObjectNullableUiModelNameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvNickName, nameFontSPUiModelNameFontSP);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x8L: model.check
        0x10L: model.showMultiSelectCheckBox
        0x20L: model.avatar
        0x40L: model.nickName
        0x80L: model.content
        0x100L: ZIMKitMessageUIModel.nameFontSP / nameColor (full rebind)
        0x200L / 0x400L: model.nickName.isEmpty() false / true
        0x800L / 0x1000L: model.showMultiSelectCheckBox false / true
    flag mapping end*/
}
