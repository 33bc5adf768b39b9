/*
 * Flashes the message bubble at an adapter position in the primary dark colour, then restores the
 * light blue left-bubble colour two seconds later.
 */
package com.lannero.controller.activity

import android.os.CountDownTimer
import android.widget.LinearLayout

import kotlin.jvm.internal.Ref

internal class MessageReplyHighlightRunnable(
    private val activity: NewChatConversationActivity,
    private val index: Int,
    private val ivWish: Ref.ObjectRef<Any?>
) : Runnable {
    override fun run() {
        // This returns null unless that item is currently laid out, so index must already be on
        // screen or the !! throws.
        val holder = activity.chat_conversation_recyclerview.findViewHolderForAdapterPosition(index)
        ivWish.element = holder!!.itemView.findViewById<LinearLayout>(com.lannero.R.id.messageTextLayout)

        (ivWish.element as LinearLayout).setBackgroundColor(
            activity.getResources().getColor(
                com.lannero.R.color.primary_dark_color
            )
        )

        // The timer is stored on the activity. Its one-second ticks do nothing, and only the
        // finish at 2000 ms resets the colour.
        activity.countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // No-op
            }

            override fun onFinish() {
                (ivWish.element as LinearLayout).setBackgroundColor(
                    activity.getResources().getColor(
                        com.lannero.R.color.color_light_blue_accent_left_bubble
                    )
                )
            }
        }.start()
    }
}
