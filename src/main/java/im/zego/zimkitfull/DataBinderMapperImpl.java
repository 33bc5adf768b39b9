/*
 * Acts as the top-level data binding mapper for the full module. It owns no layouts of its own,
 * but it can name 37 binding variable ids when looked up by number. Work on actual layouts is left
 * to the five mappers returned by collectDependencies, because the layout tables here are empty
 * and getDataBinder and getLayoutId can only answer null or 0.
 */
package im.zego.zimkitfull;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled in this class, so get() returns SparseIntArray's
   * default of 0 for any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is not owned here. With the empty table this branch is never
    // taken, and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty root array returns null before views[0] is read, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 answer as a tag missing from the map below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null on a miss, so any id outside 0..36 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh list of new mapper instances: the base adapters mapper plus one per
    // listed module package, five in all to match the capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new im.zego.zimkitcommon.DataBinderMapperImpl());
    result.add(new im.zego.zimkitconversation.DataBinderMapperImpl());
    result.add(new im.zego.zimkitgroup.DataBinderMapperImpl());
    result.add(new im.zego.zimkitmessages.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Variable names indexed by numeric id, with _all at 0 and the rest in alphabetical order; the
     * capacity of 37 equals the entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "audioDuration");
      sKeys.put(2, "avatar");
      sKeys.put(3, "check");
      sKeys.put(4, "content");
      sKeys.put(5, "emojiContent");
      sKeys.put(6, "extra");
      sKeys.put(7, "fileDownloadUrl");
      sKeys.put(8, "fileIcon");
      sKeys.put(9, "fileLocalPath");
      sKeys.put(10, "fileName");
      sKeys.put(11, "fileSize");
      sKeys.put(12, "fileUID");
      sKeys.put(13, "imgHeight");
      sKeys.put(14, "imgWidth");
      sKeys.put(15, "itemModel");
      sKeys.put(16, "largeImageDownloadUrl");
      sKeys.put(17, "lastMsgContent");
      sKeys.put(18, "leftButtonContent");
      sKeys.put(19, "model");
      sKeys.put(20, "name");
      sKeys.put(21, "nickName");
      sKeys.put(22, "rightButtonContent");
      sKeys.put(23, "sentStatus");
      sKeys.put(24, "showDuration");
      sKeys.put(25, "showMultiSelectCheckBox");
      sKeys.put(26, "sizeLimit");
      sKeys.put(27, "thumbnailDownloadUrl");
      sKeys.put(28, "time");
      sKeys.put(29, "title");
      sKeys.put(30, "uiModel");
      sKeys.put(31, "unReadCount");
      sKeys.put(32, "videoDuration");
      sKeys.put(33, "videoFirstFrameDownloadUrl");
      sKeys.put(34, "view");
      sKeys.put(35, "vm");
      sKeys.put(36, "zimImage");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Has no entries, so getLayoutId here returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
