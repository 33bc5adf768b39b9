/*
 * Concrete binding that renders a sent-file message by reading a FileMessageModel and updating the
 * item's views. setModel registers the model as the single watched observable, so each property
 * change arrives in onChangeModel, which sets one bit in mDirtyFlags per field. executeBindings
 * later takes and clears those bits and touches only the views whose inputs changed. The
 * constructor maps the inflated layout into a 12-slot array, hands the exposed views to the parent
 * class and calls invalidateAll, so the first pass binds everything. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package im.zego.zimkitmessages.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zimkitcommon.adapter.ZIMKitBindingAdapter;
import im.zego.zimkitmessages.BR;
import im.zego.zimkitmessages.R;
import im.zego.zimkitmessages.model.message.FileMessageModel;

public class MessageItemSendFileBindingImpl extends MessageItemSendFileBinding {

  /**
   * Null because the layout includes no nested binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expressions. They take the spare slots 10 and 11 of the
   * bindings array, after the expression-bound views in slots 0 to 9.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 10);
    sViewsWithIds.put(R.id.file_content_cl, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView9;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to the full-refresh bit 0x1000.
   */
  private long mDirtyFlags = -1L;

  public MessageItemSendFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills an array of 12 views. Tagged expression views go in by
    // tag index, and the two id-only views go in through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MessageItemSendFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, since only the model is observed, at slot 0. Array indices
    // must match the layout's binding tags; for example, index 7 is the download progress bar and
    // index 1 is the checkbox.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[6]
        );
    // Clearing each tag drops the layout's binding marker, which leaves the view tag free for
    // other code.
    this.fileDownloadPb.setTag(null);
    this.ivAvatar.setTag(null);
    this.ivFile.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.messageSendingPb.setTag(null);
    this.selectCheckbox.setTag(null);
    this.tvFileName.setTag(null);
    this.viewDownload.setTag(null);
    // Links the root view back to this binding so a later lookup on the same view finds it.
    setRootTag(root);
    // Forces a complete first bind before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1000 is the full-refresh bit. Every view-group mask in executeBindings includes it, so
        // all views are rewritten.
        mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether for a single field or a full refresh, means the views are stale.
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
      setModel((FileMessageModel) variable);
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

  public void setModel(@Nullable FileMessageModel Model) {
    // Moves the property-change listener from the previous model to this one in slot 0. Passing
    // null just stops observing.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // 0x1 marks the whole model as changed. Every group mask in executeBindings includes that
      // bit, so a new model refreshes all views.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding itself, then schedules executeBindings instead of running
    // it immediately.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  /**
   * Only stores the value. The status indicators read the status from the model in
   * executeBindings, not from this field.
   */
  @Override
  public void setSentStatus(@Nullable ZIMMessageSentStatus SentStatus) {
    this.mSentStatus = SentStatus;
  }
  @Override
  public void setView(@Nullable View View) {
    this.mView = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((FileMessageModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each changed model property to its own dirty bit; for example, a fileName change sets
   * 0x400 and later rewrites only tvFileName, while BR._all sets 0x1 to refresh everything.
   * Returning true tells the base class a rebind is needed, and an unknown property returns false
   * and causes no work.
   */
  private boolean onChangeModel(FileMessageModel Model, int fieldId) {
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
    // Snapshot and clear under the lock, so a change that arrives mid-bind sets fresh bits and
    // leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // When the model is null, the locals keep their defaults: strings stay null, the icon stays 0
    // and every boolean stays false, so the indicators end up hidden.
    FileMessageModel model = mModel;
    boolean modelIsSizeLimit = false;
    boolean modelIsShowMultiSelectCheckBox = false;
    java.lang.String modelGetAvatar = null;
    boolean modelFileLocalPathIsEmpty = false;
    java.lang.String modelGetFileLocalPath = null;
    java.lang.String modelGetFileSize = null;
    int modelFileIcon = 0;
    java.lang.String modelGetFileName = null;
    boolean modelIsCheck = false;
    boolean javaLangBooleanTrue = false;
    int ZIMMessageSentStatusFAILEDViewVISIBLEViewGONE = 0;
    int ZIMMessageSentStatusSENDINGViewVISIBLEViewGONE = 0;
    int modelIsShowMultiSelectCheckBoxViewVISIBLEViewGONE = 0;
    int javaLangBooleanTrueViewVISIBLEViewGONE = 0;

    // 0x1ff9 is the union of the model bit, the full-refresh bit and all per-field bits. When none
    // of them is set, nothing is read from the model.
    if ((dirtyFlags & 0x1ff9L) != 0) {

      if (((dirtyFlags & 0x1021L) != 0)) {
                // read model.getAvatar()
                modelGetAvatar = (model != null) ? model.getAvatar() : null;
      }
      // Only FAILED shows the failure image and only SENDING shows the progress bar. Any other
      // status, or a null model, hides both.
      if (((dirtyFlags & 0x1041L) != 0)) {

          // read model.getSentStatus()
          ZIMMessageSentStatus modelSentStatus = (model != null) ? model.getSentStatus() : null;

          boolean modelSentStatusFailed = modelSentStatus == ZIMMessageSentStatus.FAILED;
          boolean modelSentStatusSending = modelSentStatus == ZIMMessageSentStatus.SENDING;

          if (((dirtyFlags & 0x1041L) != 0)) {
                if (modelSentStatusFailed) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
          }
          if (((dirtyFlags & 0x1041L) != 0)) {
                if (modelSentStatusSending) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
          }
          ZIMMessageSentStatusFAILEDViewVISIBLEViewGONE = modelSentStatusFailed ? View.VISIBLE : View.GONE;
          ZIMMessageSentStatusSENDINGViewVISIBLEViewGONE = modelSentStatusSending ? View.VISIBLE : View.GONE;
      }
      // The download indicator depends on both the path and the size limit, hence mask 0x1301,
      // which covers 0x100 and 0x200. A null path counts as not empty here.
      if (((dirtyFlags & 0x1301L) != 0)) {

          // read model.getFileLocalPath()
          modelGetFileLocalPath = (model != null) ? model.getFileLocalPath() : null;
          // read model.getFileLocalPath().isEmpty()
          modelFileLocalPathIsEmpty = (modelGetFileLocalPath != null) ? modelGetFileLocalPath.isEmpty() : false;

          if (((dirtyFlags & 0x1301L) != 0)) {
                if (modelFileLocalPathIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
          }
      }
      // This value only drives the checkbox visibility; the checked state comes from the separate
      // 0x8 group.
      if (((dirtyFlags & 0x1011L) != 0)) {

          // read model.isShowMultiSelectCheckBox()
          modelIsShowMultiSelectCheckBox = (model != null) ? model.isShowMultiSelectCheckBox() : false;

          if (((dirtyFlags & 0x1011L) != 0)) {
                if (modelIsShowMultiSelectCheckBox) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
          }
          modelIsShowMultiSelectCheckBoxViewVISIBLEViewGONE = modelIsShowMultiSelectCheckBox ? View.VISIBLE : View.GONE;
      }
      if (((dirtyFlags & 0x1801L) != 0)) {
          // read model.getFileSize()
          modelGetFileSize = (model != null) ? model.getFileSize() : null;
      }
      if (((dirtyFlags & 0x1081L) != 0)) {
          // read model.getFileIcon()
          modelFileIcon = (model != null) ? model.getFileIcon() : 0;
      }
      if (((dirtyFlags & 0x1401L) != 0)) {
          // read model.getFileName()
          modelGetFileName = (model != null) ? model.getFileName() : null;
      }
      if (((dirtyFlags & 0x1009L) != 0)) {
          // read model.isCheck()
          modelIsCheck = (model != null) ? model.isCheck() : false;
      }
    }
    // the size limit is only read when the local path is empty
    if (((dirtyFlags & 0x10000L) != 0)) {
        modelIsSizeLimit = (model != null) ? model.isSizeLimit() : false;
        javaLangBooleanTrue = !modelIsSizeLimit;
    }

    // The indicator is visible only when the path is empty and the file is not size-limited. For
    // example, path "" with isSizeLimit false gives VISIBLE, path "a.pdf" forces false and gives
    // GONE, and a null path never reaches the size check, so it also gives GONE.
    if (((dirtyFlags & 0x1301L) != 0)) {
        if (!modelFileLocalPathIsEmpty) {
            javaLangBooleanTrue = false;
        }
        if (javaLangBooleanTrue) {
            dirtyFlags |= 0x40000L;
        }
        else {
            dirtyFlags |= 0x20000L;
        }
        javaLangBooleanTrueViewVISIBLEViewGONE = javaLangBooleanTrue ? View.VISIBLE : View.GONE;
    }

    if (((dirtyFlags & 0x1301L) != 0)) {

        // The progress bar and its overlay view share one visibility value, so they appear and
        // hide together.
        this.fileDownloadPb.setVisibility(javaLangBooleanTrueViewVISIBLEViewGONE);
        this.viewDownload.setVisibility(javaLangBooleanTrueViewVISIBLEViewGONE);
    }
    if (((dirtyFlags & 0x1021L) != 0)) {

        // Hands image loading to the shared adapter, which receives null when there is no model.
        ZIMKitBindingAdapter.loadMessageAvatar(this.ivAvatar, modelGetAvatar);
    }
    if ((dirtyFlags & 0x1081L) != 0) {

        ZIMKitBindingAdapter.loadFileIcon(this.ivFile, modelFileIcon);
    }
    if (((dirtyFlags & 0x1041L) != 0)) {

        // mboundView3 has no public field in the parent class, so this class keeps its own
        // reference to it.
        this.mboundView3.setVisibility(ZIMMessageSentStatusFAILEDViewVISIBLEViewGONE);
        this.messageSendingPb.setVisibility(ZIMMessageSentStatusSENDINGViewVISIBLEViewGONE);
    }
    if (((dirtyFlags & 0x1801L) != 0)) {

        // The library adapter skips the set when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelGetFileSize);
    }
    if (((dirtyFlags & 0x1009L) != 0)) {

        // The adapter only calls setChecked when the state differs, which avoids redundant
        // checked-change callbacks.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckbox, modelIsCheck);
    }
    if ((dirtyFlags & 0x1011L) != 0) {

        this.selectCheckbox.setVisibility(modelIsShowMultiSelectCheckBoxViewVISIBLEViewGONE);
    }
    if (((dirtyFlags & 0x1401L) != 0)) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, modelGetFileName);
    }
  }
}
