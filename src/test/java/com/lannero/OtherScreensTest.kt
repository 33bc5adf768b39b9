/*
 * Opens three screens straight from their intents, with no account signed in, and checks that each
 * responds. These are the chat screen's input and list, an Agora chat activity that must not
 * finish on start, and a demo screen's country picker. The chat input's field and send button are
 * reached by child position.
 */
package com.lannero

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lannero.Jobs.click
import com.lannero.Jobs.open
import com.lannero.Jobs.tap
import com.lannero.controller.activity.NewUi.Activities.AgoraChatAct
import com.lannero.controller.activity.NewUi.Activities.ChatConversionNewActivity
import com.lannero.util.DemoActivity
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ChatKit chat screen, the Agora chat screen, the demo screen, each from its own intent. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    @Before fun setUp() = Jobs.fresh()

    @Test fun chatKitScreenShowsHeldAndTypedMessages() {
        val a = open(ChatConversionNewActivity::class.java)
        val input = a.findViewById<MessageInput>(R.id.input)
        val list = a.findViewById<MessagesList>(R.id.messagesList)
        // A message from the peer is written before any typing, so the list holds one received
        // message and one sent message.
        a.writeToMessageHistory("from peer")
        (input.getChildAt(1) as EditText).setText("  ")
        assertFalse(input.getChildAt(2).isEnabled) // a blank field can't be sent
        (input.getChildAt(1) as EditText).setText("hi there")
        // Sending a non-blank field clears it.
        tap(input.getChildAt(2))
        assertEquals("", (input.getChildAt(1) as EditText).text.toString())
        // The list is measured and laid out by hand so its rows exist; the newest message comes
        // first, so the typed one precedes the peer's.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("hi there", "from peer"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test fun agoraChatAndDemoScreensOpenAndTheCountryPickerPicks() {
        assertFalse(open(AgoraChatAct::class.java).isFinishing)
        val demo = open(DemoActivity::class.java)
        demo.click(R.id.btnPicker)
        val d = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Picking the first country dismisses the picker, leaving no fragment under its tag.
        tap(d.listView.getChildAt(0))
        assertNull(demo.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER"))
    }
}
