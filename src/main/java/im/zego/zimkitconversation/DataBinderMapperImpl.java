package im.zego.zimkitconversation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitconversation.databinding.ConversationActivityBindingImpl;
import im.zego.zimkitconversation.databinding.ConversationFragmentBindingImpl;
import im.zego.zimkitconversation.databinding.ConversationItemBindingImpl;
import im.zego.zimkitconversation.databinding.ConversationLayoutDeleteBindingImpl;
import im.zego.zimkitconversation.databinding.ConversationLayoutSeletectChatTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes. An id from another module falls through
 * to null, so the mappers from collectDependencies can handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_CONVERSATIONACTIVITY = 1;

    private static final int LAYOUT_CONVERSATIONFRAGMENT = 2;

    private static final int LAYOUT_CONVERSATIONITEM = 3;

    private static final int LAYOUT_CONVERSATIONLAYOUTDELETE = 4;

    private static final int LAYOUT_CONVERSATIONLAYOUTSELETECTCHATTYPE = 5;

    /**
     * Turns R.layout ids into the local constants 1..5. SparseIntArray.get returns 0 for an
     * unknown key, so every local constant must stay above 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_activity, LAYOUT_CONVERSATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_fragment, LAYOUT_CONVERSATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_item, LAYOUT_CONVERSATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_layout_delete, LAYOUT_CONVERSATIONLAYOUTDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_layout_seletect_chat_type, LAYOUT_CONVERSATIONLAYOUTSELETECTCHATTYPE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout outside this module gives 0 here and goes straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag names the layout variant. A view inflated without it cannot be matched,
            // so this throws instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CONVERSATIONACTIVITY: {
                    // Only the "_0" tag is accepted. Any other tag on a known layout is an error,
                    // not a fallback.
                    if ("layout/conversation_activity_0".equals(tag)) {
                        return new ConversationActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_CONVERSATIONFRAGMENT: {
                    if ("layout/conversation_fragment_0".equals(tag)) {
                        return new ConversationFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CONVERSATIONITEM: {
                    if ("layout/conversation_item_0".equals(tag)) {
                        return new ConversationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONVERSATIONLAYOUTDELETE: {
                    if ("layout/conversation_layout_delete_0".equals(tag)) {
                        return new ConversationLayoutDeleteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_layout_delete is invalid. Received: " + tag);
                }
                case  LAYOUT_CONVERSATIONLAYOUTSELETECTCHATTYPE: {
                    if ("layout/conversation_layout_seletect_chat_type_0".equals(tag)) {
                        return new ConversationLayoutSeletectChatTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for conversation_layout_seletect_chat_type is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null. For a known layout the first view must carry a tag,
        // but no binding is built here, so this method returns null in every case.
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
        // A null or unknown tag gives 0, the same "not found" value as the SparseIntArray lookups.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..14 give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Adds the base adapter mapper and the common kit mapper, so their layouts and BR ids
        // resolve as well.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new im.zego.zimkitcommon.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Index 0 maps to "_all", the id onChangeVmTotalUnReadCount checks for a whole-value
         * change.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "avatar");
            sKeys.put(2, "content");
            sKeys.put(3, "itemModel");
            sKeys.put(4, "lastMsgContent");
            sKeys.put(5, "leftButtonContent");
            sKeys.put(6, "model");
            sKeys.put(7, "name");
            sKeys.put(8, "rightButtonContent");
            sKeys.put(9, "sentStatus");
            sKeys.put(10, "time");
            sKeys.put(11, "title");
            sKeys.put(12, "unReadCount");
            sKeys.put(13, "view");
            sKeys.put(14, "vm");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Reverse of the tag check in getDataBinder. Both places must use the same
         * "layout/<name>_0" strings when a layout is renamed.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/conversation_activity_0", R.layout.conversation_activity);
            sKeys.put("layout/conversation_fragment_0", R.layout.conversation_fragment);
            sKeys.put("layout/conversation_item_0", R.layout.conversation_item);
            sKeys.put("layout/conversation_layout_delete_0", R.layout.conversation_layout_delete);
            sKeys.put("layout/conversation_layout_seletect_chat_type_0", R.layout.conversation_layout_seletect_chat_type);
        }
    }
}
