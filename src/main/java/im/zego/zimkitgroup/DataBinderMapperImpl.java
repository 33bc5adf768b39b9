/*
 * Resolves this module's two layouts to their binding classes. The static tables translate a
 * layout resource id into a local id of 1 or 2. getDataBinder then checks the root view's tag for
 * that layout and builds the matching binding, while getLayoutId maps a tag back to the resource
 * id. convertBrIdToString names the eight variable ids, and collectDependencies returns mappers
 * for the base adapters and the common module.
 */
package im.zego.zimkitgroup;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitgroup.databinding.GroupActivityCreateAndJoinBindingImpl;
import im.zego.zimkitgroup.databinding.GroupActivityManagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, so the `> 0`
   * checks below can read 0 as "not a layout of this module".
   */
  private static final int LAYOUT_GROUPACTIVITYCREATEANDJOIN = 1;

  private static final int LAYOUT_GROUPACTIVITYMANAGER = 2;

  /**
   * Filled once in the static block below; its capacity of 2 fits the two layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(im.zego.zimkitgroup.R.layout.group_activity_create_and_join, LAYOUT_GROUPACTIVITYCREATEANDJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(im.zego.zimkitgroup.R.layout.group_activity_manager, LAYOUT_GROUPACTIVITYMANAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known to be owned here, an untagged root is treated as an error rather
      // than as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: inflating group_activity_manager gives local id 2. A root tagged
      // "layout/group_activity_manager_0" yields a GroupActivityManagerBindingImpl; any other tag
      // throws instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_GROUPACTIVITYCREATEANDJOIN: {
          if ("layout/group_activity_create_and_join_0".equals(tag)) {
            return new GroupActivityCreateAndJoinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for group_activity_create_and_join is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPACTIVITYMANAGER: {
          if ("layout/group_activity_manager_0".equals(tag)) {
            return new GroupActivityManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for group_activity_manager is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Neither layout is handled as a multi-root layout, so after the tag check this always returns
    // null.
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
    if (tag == null) {
      return 0;
    }
    // The keys are the same tag strings that getDataBinder accepts; for example,
    // "layout/group_activity_manager_0" maps to R.layout.group_activity_manager. Unknown tags give
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0..7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new im.zego.zimkitcommon.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * These ids use this module's own numbering, so "vm" is 7 here but 35 in the full module's
     * table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "leftButtonContent");
      sKeys.put(3, "model");
      sKeys.put(4, "rightButtonContent");
      sKeys.put(5, "title");
      sKeys.put(6, "view");
      sKeys.put(7, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Each tag string matches the one checked for the same layout in getDataBinder.
      sKeys.put("layout/group_activity_create_and_join_0", im.zego.zimkitgroup.R.layout.group_activity_create_and_join);
      sKeys.put("layout/group_activity_manager_0", im.zego.zimkitgroup.R.layout.group_activity_manager);
    }
  }
}
