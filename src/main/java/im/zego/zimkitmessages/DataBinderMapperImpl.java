/*
 * Turns an inflated view's root tag or layout resource ID into the matching binding object for
 * twenty layouts, and numeric binding-variable IDs back into their names. A static table first
 * maps each R.layout ID to a small internal number. getDataBinder switches on that number and
 * checks the view's tag string before building the binding. getLayoutId runs the reverse path,
 * from tag string to R.layout ID, through a second table. Layouts missing from both tables produce
 * null or 0, and collectDependencies lists two more mappers that can handle those layouts instead.
 */
package im.zego.zimkitmessages;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.zego.zimkitmessages.databinding.MessageActivityBindingImpl;
import im.zego.zimkitmessages.databinding.MessageActivityCreateSingleChatBindingImpl;
import im.zego.zimkitmessages.databinding.MessageActivityVideoBindingImpl;
import im.zego.zimkitmessages.databinding.MessageFragmentBindingImpl;
import im.zego.zimkitmessages.databinding.MessageFragmentEmojiBindingImpl;
import im.zego.zimkitmessages.databinding.MessageFragmentInputMoreBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemEmojiBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemReceiveAudioBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemReceiveFileBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemReceivePhotoBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemReceiveTextBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemReceiveVideoBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSendAudioBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSendFileBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSendPhotoBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSendTextBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSendVideoBindingImpl;
import im.zego.zimkitmessages.databinding.MessageItemSystemBindingImpl;
import im.zego.zimkitmessages.databinding.MessageLayoutInputBindingImpl;
import im.zego.zimkitmessages.databinding.MessageLayoutRecordAudioBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each R.layout ID belongs to exactly one case in getDataBinder and one tag entry in
 * InnerLayoutIdLookup, so adding a layout means updating the constants, both static tables and the
 * switch together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run from 1 to 20 with no gaps. They must stay above zero because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as "not this
   * module's layout".
   */
  private static final int LAYOUT_MESSAGEACTIVITY = 1;

  private static final int LAYOUT_MESSAGEACTIVITYCREATESINGLECHAT = 2;

  private static final int LAYOUT_MESSAGEACTIVITYVIDEO = 3;

  private static final int LAYOUT_MESSAGEFRAGMENT = 4;

  private static final int LAYOUT_MESSAGEFRAGMENTEMOJI = 5;

  private static final int LAYOUT_MESSAGEFRAGMENTINPUTMORE = 6;

  private static final int LAYOUT_MESSAGEITEMEMOJI = 7;

  private static final int LAYOUT_MESSAGEITEMRECEIVEAUDIO = 8;

  private static final int LAYOUT_MESSAGEITEMRECEIVEFILE = 9;

  private static final int LAYOUT_MESSAGEITEMRECEIVEPHOTO = 10;

  private static final int LAYOUT_MESSAGEITEMRECEIVETEXT = 11;

  private static final int LAYOUT_MESSAGEITEMRECEIVEVIDEO = 12;

  private static final int LAYOUT_MESSAGEITEMSENDAUDIO = 13;

  private static final int LAYOUT_MESSAGEITEMSENDFILE = 14;

  private static final int LAYOUT_MESSAGEITEMSENDPHOTO = 15;

  private static final int LAYOUT_MESSAGEITEMSENDTEXT = 16;

  private static final int LAYOUT_MESSAGEITEMSENDVIDEO = 17;

  private static final int LAYOUT_MESSAGEITEMSYSTEM = 18;

  private static final int LAYOUT_MESSAGELAYOUTINPUT = 19;

  private static final int LAYOUT_MESSAGELAYOUTRECORDAUDIO = 20;

  /**
   * Keyed by R.layout resource IDs, which are not contiguous. A SparseIntArray avoids boxing the
   * keys, and its initial capacity of 20 matches the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The order of these puts does not matter because every key is a distinct resource ID. Each
    // value must match the case label that builds the binding for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity, LAYOUT_MESSAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity_create_single_chat, LAYOUT_MESSAGEACTIVITYCREATESINGLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_activity_video, LAYOUT_MESSAGEACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, LAYOUT_MESSAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment_emoji, LAYOUT_MESSAGEFRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment_input_more, LAYOUT_MESSAGEFRAGMENTINPUTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_emoji, LAYOUT_MESSAGEITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_receive_audio, LAYOUT_MESSAGEITEMRECEIVEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_receive_file, LAYOUT_MESSAGEITEMRECEIVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_receive_photo, LAYOUT_MESSAGEITEMRECEIVEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_receive_text, LAYOUT_MESSAGEITEMRECEIVETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_receive_video, LAYOUT_MESSAGEITEMRECEIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_send_audio, LAYOUT_MESSAGEITEMSENDAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_send_file, LAYOUT_MESSAGEITEMSENDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_send_photo, LAYOUT_MESSAGEITEMSENDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_send_text, LAYOUT_MESSAGEITEMSENDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_send_video, LAYOUT_MESSAGEITEMSENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_system, LAYOUT_MESSAGEITEMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_layout_input, LAYOUT_MESSAGELAYOUTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_layout_record_audio, LAYOUT_MESSAGELAYOUTRECORDAUDIO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, so the whole block is skipped and the method returns null
    // rather than throwing. The tag is only checked once the layout is known to belong here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and it must be the exact string recorded for
      // that layout, such as "layout/message_item_receive_text_0".
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails at this point with a RuntimeException,
      // before any case is tried, so callers never receive a half-built binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 20 that the lookup can return has a case, and each case returns a
      // binding or throws. For example, R.layout.message_item_send_photo maps to 15; its tag
      // "layout/message_item_send_photo_0" matches, and a MessageItemSendPhotoBindingImpl is built
      // on that view.
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGEACTIVITY: {
          // The literal is compared via equals on the constant, so a tag that is not a String, or
          // one with a different suffix, is treated as a mismatch rather than causing a cast
          // failure.
          if ("layout/message_activity_0".equals(tag)) {
            return new MessageActivityBindingImpl(component, view);
          }
          // The message echoes the received tag so a mismatched root can be traced. A view
          // inflated from one layout but passed with another layout's ID ends up here.
          throw new IllegalArgumentException("The tag for message_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEACTIVITYCREATESINGLECHAT: {
          if ("layout/message_activity_create_single_chat_0".equals(tag)) {
            return new MessageActivityCreateSingleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_activity_create_single_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEACTIVITYVIDEO: {
          if ("layout/message_activity_video_0".equals(tag)) {
            return new MessageActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENT: {
          if ("layout/message_fragment_0".equals(tag)) {
            return new MessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENTEMOJI: {
          if ("layout/message_fragment_emoji_0".equals(tag)) {
            return new MessageFragmentEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENTINPUTMORE: {
          if ("layout/message_fragment_input_more_0".equals(tag)) {
            return new MessageFragmentInputMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment_input_more is invalid. Received: " + tag);
        }
        // Emoji items share this mapper with the emoji fragment at case 5, but each has its own
        // tag string and binding class, so the two are never interchangeable.
        case  LAYOUT_MESSAGEITEMEMOJI: {
          if ("layout/message_item_emoji_0".equals(tag)) {
            return new MessageItemEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_emoji is invalid. Received: " + tag);
        }
        // Cases 8 to 12 cover received messages and cases 13 to 17 cover sent ones. The two groups
        // follow the same pattern, but each keeps its own binding class per media type.
        case  LAYOUT_MESSAGEITEMRECEIVEAUDIO: {
          if ("layout/message_item_receive_audio_0".equals(tag)) {
            return new MessageItemReceiveAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_receive_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMRECEIVEFILE: {
          if ("layout/message_item_receive_file_0".equals(tag)) {
            return new MessageItemReceiveFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_receive_file is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMRECEIVEPHOTO: {
          if ("layout/message_item_receive_photo_0".equals(tag)) {
            return new MessageItemReceivePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_receive_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMRECEIVETEXT: {
          if ("layout/message_item_receive_text_0".equals(tag)) {
            return new MessageItemReceiveTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_receive_text is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMRECEIVEVIDEO: {
          if ("layout/message_item_receive_video_0".equals(tag)) {
            return new MessageItemReceiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_receive_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMSENDAUDIO: {
          if ("layout/message_item_send_audio_0".equals(tag)) {
            return new MessageItemSendAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_send_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMSENDFILE: {
          if ("layout/message_item_send_file_0".equals(tag)) {
            return new MessageItemSendFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_send_file is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMSENDPHOTO: {
          if ("layout/message_item_send_photo_0".equals(tag)) {
            return new MessageItemSendPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_send_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMSENDTEXT: {
          if ("layout/message_item_send_text_0".equals(tag)) {
            return new MessageItemSendTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_send_text is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEMSENDVIDEO: {
          if ("layout/message_item_send_video_0".equals(tag)) {
            return new MessageItemSendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_send_video is invalid. Received: " + tag);
        }
        // System messages have a single layout, with no send or receive variant.
        case  LAYOUT_MESSAGEITEMSYSTEM: {
          if ("layout/message_item_system_0".equals(tag)) {
            return new MessageItemSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item_system is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELAYOUTINPUT: {
          if ("layout/message_layout_input_0".equals(tag)) {
            return new MessageLayoutInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_layout_input is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGELAYOUTRECORDAUDIO: {
          if ("layout/message_layout_record_audio_0".equals(tag)) {
            return new MessageLayoutRecordAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_layout_record_audio is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * This variant takes several root views for one layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup matches the single-view overload: 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. A known layout with an untagged first view throws,
      // and the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null both for known and
    // for unknown layouts.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // The HashMap stores boxed Integers and returns null on a miss, which is converted to 0. For
    // example, "layout/message_fragment_0" yields R.layout.message_fragment, while
    // "layout/other_0" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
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

  /**
   * The table sits in a nested holder class, so it is filled on the first read of sKeys rather
   * than when the outer class loads. Java class initialization makes that first fill happen only
   * once, even if several threads race.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 32 equals the number of IDs put below, from 0 through 31.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // ID 0 is the "_all" entry. The remaining names follow in alphabetical order, so IDs 1 to 31
      // shift whenever a variable name is inserted into that sequence.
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
      sKeys.put(15, "largeImageDownloadUrl");
      sKeys.put(16, "leftButtonContent");
      // Both "model" at 17 and "uiModel" at 26 are present as separate IDs. Converting 17 gives
      // "model", never "uiModel".
      sKeys.put(17, "model");
      sKeys.put(18, "nickName");
      sKeys.put(19, "rightButtonContent");
      sKeys.put(20, "sentStatus");
      sKeys.put(21, "showDuration");
      sKeys.put(22, "showMultiSelectCheckBox");
      sKeys.put(23, "sizeLimit");
      sKeys.put(24, "thumbnailDownloadUrl");
      sKeys.put(25, "title");
      sKeys.put(26, "uiModel");
      sKeys.put(27, "videoDuration");
      sKeys.put(28, "videoFirstFrameDownloadUrl");
      sKeys.put(29, "view");
      sKeys.put(30, "vm");
      // 31 is the highest ID; convertBrIdToString(32) returns null.
      sKeys.put(31, "zimImage");
    }
  }

  /**
   * Maps in the opposite direction to getDataBinder, from a tag string to an R.layout ID. Each key
   * must match, character for character, the literal compared in the corresponding switch case, or
   * getLayoutId and getDataBinder will disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 20 equals the entry count. With the default load factor the map may
     * still resize once, which affects speed only, never the results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Every tag ends in "_0", matching the single-view tags checked in getDataBinder. Each of
      // the 20 keys is distinct, so no entry overwrites another.
      sKeys.put("layout/message_activity_0", R.layout.message_activity);
      sKeys.put("layout/message_activity_create_single_chat_0", R.layout.message_activity_create_single_chat);
      sKeys.put("layout/message_activity_video_0", R.layout.message_activity_video);
      sKeys.put("layout/message_fragment_0", R.layout.message_fragment);
      sKeys.put("layout/message_fragment_emoji_0", R.layout.message_fragment_emoji);
      sKeys.put("layout/message_fragment_input_more_0", R.layout.message_fragment_input_more);
      sKeys.put("layout/message_item_emoji_0", R.layout.message_item_emoji);
      sKeys.put("layout/message_item_receive_audio_0", R.layout.message_item_receive_audio);
      sKeys.put("layout/message_item_receive_file_0", R.layout.message_item_receive_file);
      sKeys.put("layout/message_item_receive_photo_0", R.layout.message_item_receive_photo);
      sKeys.put("layout/message_item_receive_text_0", R.layout.message_item_receive_text);
      sKeys.put("layout/message_item_receive_video_0", R.layout.message_item_receive_video);
      sKeys.put("layout/message_item_send_audio_0", R.layout.message_item_send_audio);
      sKeys.put("layout/message_item_send_file_0", R.layout.message_item_send_file);
      sKeys.put("layout/message_item_send_photo_0", R.layout.message_item_send_photo);
      sKeys.put("layout/message_item_send_text_0", R.layout.message_item_send_text);
      sKeys.put("layout/message_item_send_video_0", R.layout.message_item_send_video);
      sKeys.put("layout/message_item_system_0", R.layout.message_item_system);
      sKeys.put("layout/message_layout_input_0", R.layout.message_layout_input);
      // This is the last of the 20 entries, paired with internal number 20 and the final case of
      // the switch.
      sKeys.put("layout/message_layout_record_audio_0", R.layout.message_layout_record_audio);
    }
  }
}
