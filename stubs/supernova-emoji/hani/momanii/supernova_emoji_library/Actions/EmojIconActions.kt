// Stands in for SuperNova-Emoji's EmojIconActions (hani.momanii.supernova_emoji_library): the emoji button toggles an emoji panel that types into the edit text, and keyboard show/hide is reported.
package hani.momanii.supernova_emoji_library.Actions

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.PopupWindow
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

class EmojIconActions(private val context: Context?, private val rootView: View, private val editText: EmojiconEditText, private val emojiButton: ImageView) {
    private var keyboardIcon = 0
    private var smileyIcon = 0
    private var keyboardListener: KeyboardListener? = null
    private var keyboardOpen = false

    interface KeyboardListener {
        fun onKeyboardOpen()
        fun onKeyboardClose()
    }

    fun setIconsIds(keyboardIcon: Int, smileyIcon: Int) {
        this.keyboardIcon = keyboardIcon
        this.smileyIcon = smileyIcon
        emojiButton.setImageResource(smileyIcon)
    }

    fun setKeyboardListener(listener: KeyboardListener) {
        keyboardListener = listener
    }

    /** Emoji U+1F600..U+1F64F in a grid; a tap inserts one at the cursor. */
    fun ShowEmojIcon() {
        // Only this one emoticon block is offered, with no category tabs, recents or backspace
        // key, unlike the library's popup, which pages its emoji by category.
        val grid = GridView(context).apply { numColumns = 8 }
        grid.adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_1, (0x1F600..0x1F64F).map { String(Character.toChars(it)) })
        grid.setOnItemClickListener { parent, _, i, _ ->
            editText.text!!.replace(editText.selectionStart.coerceAtLeast(0), editText.selectionEnd.coerceAtLeast(0), parent.getItemAtPosition(i) as String)
        }
        val panel = PopupWindow(grid)
        panel.setOnDismissListener { if (smileyIcon != 0) emojiButton.setImageResource(smileyIcon) }
        emojiButton.setOnClickListener {
            if (panel.isShowing) panel.dismiss()
            else {
                panel.width = rootView.width
                panel.height = rootView.height / 2
                panel.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                if (keyboardIcon != 0) emojiButton.setImageResource(keyboardIcon)
            }
        }
        // The keyboard counts as open when it covers more than a quarter of the root view.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect().also { rootView.getWindowVisibleDisplayFrame(it) }
            val open = rootView.rootView.height - r.bottom > rootView.rootView.height / 4
            if (open != keyboardOpen) {
                keyboardOpen = open
                if (open) keyboardListener?.onKeyboardOpen() else keyboardListener?.onKeyboardClose()
            }
        }
    }
}
