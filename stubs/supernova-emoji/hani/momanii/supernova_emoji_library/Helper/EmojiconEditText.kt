// Stands in for SuperNova-Emoji's EmojiconEditText (hani.momanii.supernova_emoji_library): an edit text; emoji are drawn by the system font.
package hani.momanii.supernova_emoji_library.Helper

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * The attrs only reach EditText, so the library's emojicon attributes, such as emojiconSize, have
 * no effect here.
 */
open class EmojiconEditText : EditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
