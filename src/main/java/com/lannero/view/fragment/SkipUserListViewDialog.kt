/*
 * Shows a titled list dialog with a search box that filters as the user types, either through a
 * sectioned adapter or through a flat LanneRoUserListAdapter. The constructor takes both adapters.
 * When adapter is non-null it is the one displayed, yet onTextChanged filters the sections
 * whenever sectionadapter is non-null. The value of type picks the title: 1 shows the share-room
 * string, 2 the share-post string, and any other value the call-now string. onClick dismisses the
 * dialog.
 */
package com.lannero.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.model.ContactModel
import com.lannero.util.interfaces.FilterableSectionRV

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.ArrayList

class SkipUserListViewDialog(
    var mContext: Context,
    var type: Int,
    internal var adapter: RecyclerView.Adapter<*>? = null,
    internal var sectionadapter: SectionedRecyclerViewAdapter? = null
) :
    Dialog(mContext), View.OnClickListener {
    var dialog: Dialog? = null
    var mTitleText: TextView? = null
    internal var recyclerView: RecyclerView? = null
    var contact_search: EditText? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    var userProgress: ProgressBar? = null
    var button: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.rooms_dialog_layout)
        mTitleText = findViewById<View>(R.id.mTitle) as TextView
        contact_search = findViewById(R.id.contact_search)
        userProgress = findViewById(R.id.userProgress)
        if (type == 1) {
            mTitleText!!.setText(getContext().resources.getString(R.string.share_room))
        } else if (type == 2) {
            mTitleText!!.setText(getContext().resources.getString(R.string.share_post))
        } else {
            mTitleText!!.setText(getContext().resources.getString(R.string.call_now))
        }

        recyclerView = findViewById(R.id.recycler_view)

        mLayoutManager = LinearLayoutManager(mContext)
        if (recyclerView != null) recyclerView!!.setLayoutManager(mLayoutManager)
        // A non-null adapter takes priority, and sectionadapter is attached only when adapter is
        // null, so with neither set the RecyclerView is given a null adapter.
        if (adapter != null) {
            if (recyclerView != null) recyclerView!!.setAdapter(adapter)
        } else {
            if (recyclerView != null) recyclerView!!.setAdapter(sectionadapter)
        }

        contact_search!!.setHint(getContext().getResources().getString(R.string.hint_here))

        contact_search!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each section implementing FilterableSectionRV filters itself on the typed text,
                // other sections are left as they are, and then the whole adapter is redrawn once.
                // This happens even when the flat adapter is the one on screen, because the flat
                // filter runs only when sectionadapter is null.
                if (sectionadapter != null) {
                    for (section in sectionadapter!!.getCopyOfSectionsMap().values) {
                        if (section is FilterableSectionRV) {
                            val filterableSection: FilterableSectionRV = section
                            filterableSection.filter(s.toString())
                        }
                    }
                    sectionadapter!!.notifyDataSetChanged()
                } else {
                    filter(s.toString())
                }
                // This runs after filtering; a deletion (count 0) that empties the text restores
                // the full userlist. Here adapter must be a LanneRoUserListAdapter, or the
                // cast throws.
                if (count == 0 && s.isEmpty()) {
                    if (adapter != null) (adapter as LanneRoUserListAdapter).updateUserList((adapter as LanneRoUserListAdapter).getUserlist()!!)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Keeps contacts whose name contains text as a case-sensitive substring, taken from the
     * adapter's full user list (or its current item list when there is none). A null contact
     * name throws. Does nothing without a
     * LanneRoUserListAdapter.
     */
    fun filter(text: String?) {
        if (adapter != null && adapter is LanneRoUserListAdapter) {
            val temp: ArrayList<ContactModel> = ArrayList()
            // The elvis operator falls back to getItemlist only when getUserlist returns null, so
            // an empty userlist gives an empty result. For example, with contacts Anna and Ben and
            // the text "An", only Anna is kept, while the text "an" keeps neither.
            for (d in ((adapter as LanneRoUserListAdapter).getUserlist() ?: (adapter as LanneRoUserListAdapter).getItemlist())) {
                if (d.contactName!!.contains(text.toString())) {
                    temp.add(d)
                }
            }
            //update recyclerview
            (adapter as LanneRoUserListAdapter).updateList(temp)
        }
    }

    /**
     * Dismisses the dialog whatever view was clicked.
     */
    override fun onClick(v: View) {
        dismiss()
    }
}
