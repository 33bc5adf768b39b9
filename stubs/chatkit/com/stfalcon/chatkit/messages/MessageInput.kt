// Stands in for ChatKit's MessageInput (com.stfalcon.chatkit.messages): a text box with attach and send buttons that reports submit, attach and typing; Send is enabled only for non-blank text.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

class MessageInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface InputListener { fun onSubmit(input: CharSequence): Boolean }
    interface AttachmentsListener { fun onAddAttachments() }
    interface TypingListener { fun onStartTyping(); fun onStopTyping() }

    private val input = EditText(context)
    private val send = Button(context)
    private var inputListener: InputListener? = null
    private var attachmentsListener: AttachmentsListener? = null
    private var typingListener: TypingListener? = null
    private var typing = false
    private val handler = Handler(Looper.getMainLooper())
    private val stopTyping = Runnable { typing = false; typingListener?.onStopTyping() }

    init {
        // The attach button always shows here, while ChatKit hides it unless showAttachmentButton
        // is set.
        addView(Button(context).apply { text = "+"; setOnClickListener { attachmentsListener?.onAddAttachments() } })
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(send.apply {
            text = "Send"
            isEnabled = false
            setOnClickListener { if (inputListener?.onSubmit(input.text) == true) input.setText("") }
        })
        // Typing stops after 1.5 s without a change.
        input.doAfterTextChanged {
            send.isEnabled = it!!.isNotBlank()
            if (!typing && it!!.isNotEmpty()) { typing = true; typingListener?.onStartTyping() }
            handler.removeCallbacks(stopTyping)
            if (typing) handler.postDelayed(stopTyping, 1500)
        }
    }

    fun setInputListener(l: InputListener) { inputListener = l }
    fun setAttachmentsListener(l: AttachmentsListener) { attachmentsListener = l }
    fun setTypingListener(l: TypingListener) { typingListener = l }
}
