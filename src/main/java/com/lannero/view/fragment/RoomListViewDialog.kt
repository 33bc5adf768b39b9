package com.lannero.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.adapters.RoomsAdapter
import com.lannero.model.apiresponsemodel.RoomDetailModel

import java.util.ArrayList

/**
 * type picks the title: 0 is social, 1 private, 2 joined rooms; any other value keeps the layout's
 * own title text.
 */
class RoomListViewDialog(var mContext: Context, internal var adapter: RecyclerView.Adapter<*>, var type: Int) :
    Dialog(mContext), View.OnClickListener {
    var dialog: Dialog? = null
    var mTitleText: TextView? = null
    internal var recyclerView: RecyclerView? = null
    var contact_search: EditText? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.rooms_dialog_layout)
        mTitleText = findViewById<View>(R.id.mTitle) as TextView
        if (type == 0) {
            mTitleText!!.setText("Social Rooms")
        } else if (type == 1) {
            mTitleText!!.setText("Private Rooms")
        } else if (type == 2) {
            mTitleText!!.setText("Joined Rooms")
        }

        recyclerView = findViewById(R.id.recycler_view)
        contact_search = findViewById(R.id.contact_search)

        mLayoutManager = LinearLayoutManager(mContext)
        if (recyclerView != null) recyclerView!!.setLayoutManager(mLayoutManager)
        if (recyclerView != null) recyclerView!!.setAdapter(adapter)

        // Hide the search field when there is nothing to search in
        if (adapter is RoomsAdapter && (adapter as RoomsAdapter).getItemlist().isNullOrEmpty()) {
            contact_search!!.visibility = View.GONE
        }

        contact_search!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted, so 0 means the edit only
                // removed text. When that empties the field, the full roomlist is shown again
                // instead of filtering.
                if (count == 0 && s.isEmpty()) {
                    if (adapter is RoomsAdapter) {
                        (adapter as RoomsAdapter).updateRoomList((adapter as RoomsAdapter).getRoomlist()!!)
                    }
                } else {
                    filter(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun onClick(v: View) {
        dismiss()
    }

    /**
     * Keeps rooms whose name contains text as a case-sensitive substring, taken from the adapter's
     * full room list. A null room name throws. Adapters other than RoomsAdapter are left
     * untouched.
     */
    fun filter(text: String?) {
        if (adapter is RoomsAdapter) {
            val temp: ArrayList<RoomDetailModel> = ArrayList()
            for (d in (adapter as RoomsAdapter).getRoomlist()!!) {
                if (d.name!!.contains(text.toString())) {
                    temp.add(d)
                }
            }
            //update recyclerview
            (adapter as RoomsAdapter).updateList(temp)
        }
    }
}
