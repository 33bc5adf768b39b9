/*
 * Builds the chat home screen from a list of chat user strings. The list is created fresh each
 * time the view is built. When it is empty, the placeholder text shows and the swipe-refresh
 * container is hidden. Otherwise a ChatHomeAdapter is created and attached to the recycler view.
 * The search box sends each text change to that adapter's filter, but only once the adapter
 * exists. A dialog method collects a user ID and opens NewChatConversationActivity with it as the
 * "userId" extra.
 */
package com.lannero.view.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.ChatHomeAdapter
import com.lannero.util.LanneRoApplication

class ChatHomeFragment : Fragment() {
    /**
     * Assigned only in the non-empty branch of onCreateView, and reading it before assignment
     * throws, which is why the search listener checks isInitialized.
     */
    private lateinit var chatHomeAdapter: ChatHomeAdapter
    private lateinit var chatUsersList: ArrayList<String>
    var text: TextView? = null
    val length: Int? = null
    var linearlayout: LinearLayout? = null
    var swipe_container: SwipeRefreshLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =inflater.inflate(R.layout.fragment_chat_home, container, false)
        text = view.findViewById<View>(R.id.text) as TextView?
        linearlayout = view.findViewById<View>(R.id.linearlayout) as LinearLayout?
        swipe_container = view.findViewById<View>(R.id.swipe_container) as SwipeRefreshLayout?
        chatUsersList = ArrayList<String>()

        Log.d("====>Array list size", chatUsersList.size.toString())
        Toast.makeText(LanneRoApplication.instance, "${chatUsersList.size}", Toast.LENGTH_SHORT).show()

        // The placeholder text and the list container are shown one at a time: a size of 0 shows
        // the text, and any other size shows the list.
        if (chatUsersList.size == 0) {
            text!!.visibility = View.VISIBLE
            swipe_container!!.visibility = View.GONE
        } else {
            text!!.visibility = View.GONE
            swipe_container!!.visibility = View.VISIBLE
            // context!! throws if the fragment is not attached when this runs.
            chatHomeAdapter = ChatHomeAdapter(chatUsersList, context!!)
            val chatHomeRecyclerView = view.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)
            chatHomeRecyclerView.adapter = chatHomeAdapter
        }


        val searchView = view.findViewById<EditText>(R.id.searchView)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // the adapter only exists when the list had entries
                if (::chatHomeAdapter.isInitialized) {
                    // The whole current query, not just the changed characters, is passed to the
                    // filter on each keystroke.
                    chatHomeAdapter.filter.filter(s)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        return view

    }

    private fun showVideoCallIdDialog() {
        val dialog = Dialog(context!!, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed by back or outside taps, so it closes only through a
        // valid submission below.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.add_id_video_call_dialog)
        val edtVideoCallId = dialog.findViewById<EditText>(R.id.edtVideoCallId)
        edtVideoCallId.hint="Please provide user ID"
        val callBtn = dialog.findViewById<Button>(R.id.videoCallBtn)
        callBtn.text="Start chat!"
        callBtn.setOnClickListener {
            // after click the call button, we will send the value to NewChatConversationActivity.
            val userId = edtVideoCallId.text.toString()
            // An entry of only spaces such as "   " counts as missing, keeps the dialog open and
            // marks the field "Required".
            if (userId.isEmpty() || userId.isBlank()) {
                edtVideoCallId.requestFocus()
                edtVideoCallId.error = "Required"
            } else {
                // Dismissing before starting the activity keeps the dialog from staying attached
                // behind the new screen.
                dialog.dismiss()
                startActivity(
                    Intent(
                        requireContext(),
                        NewChatConversationActivity::class.java
                    ).putExtra("userId", userId)
                )
            }
        }
        dialog.show()
    }
}
