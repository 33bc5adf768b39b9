/*
 * Turns the friends API reply into a share-room picker for RoomProfileActivity. On a friends model
 * it rebuilds the activity's contact list from friends whose first_login is true. It groups the
 * activity's contacts into sections and shows them in a SkipUserListViewDialog. Tapping a contact
 * either opens a chat with a prefilled room-share message or asks for confirmation through
 * appUtil. All state lives on the activity: the lists, sectionedRVAdapter, customDialog,
 * customUserDialog and contactdialog. Failures show a toast on the main thread.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.widget.Toast

import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.adapters.LanneRoUserListSectionAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.util.LoadUsersWithSections
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.view.fragment.SkipUserListViewDialog

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FriendsApiCallback constructor(private val activity: RoomProfileActivity) : CommonApiResponseInterface {

    /**
     * Acts only when the reply is an AllLanneRoFriendsModel. Any other type, including null, is
     * ignored and no dialog appears.
     */
    override fun onApiResponse(respSuccess: Any?) {

        if (respSuccess is AllLanneRoFriendsModel) {
            if (activity.contactdialog != null) {
                activity.contactdialog!!.dismiss()
            }
            // Cleared, and a fresh adapter is made on each response, so sections from an earlier
            // call are not added again. lanneRoList is not cleared here.
            activity.getContactFriendsDummy().clear()
            activity.sectionedRVAdapter = SectionedRecyclerViewAdapter()

            // The list and adapter have already been reset above, so a reply whose details is not
            // an ArrayList leaves them empty and shows nothing.
            if (respSuccess.details is ArrayList<*>) {
                activity.allLanneRoFriendsModel = respSuccess
                // Only friends with first_login set to true are kept. A friend with first_login
                // false never becomes a contact.
                activity.allFriendsList = activity.allLanneRoFriendsModel.details!!.filter {
                    it.first_login
                }
                // When no friend passes the filter, no contacts are added and no dialog is shown.
                if (activity.allFriendsList!!.size >= 1) {
                    for (i in activity.allFriendsList!!.indices) {
                        val contactModel = ContactModel()
                        contactModel.contactName = activity.allFriendsList!![i].first_name + " " + activity.allFriendsList!![i].last_name
                        contactModel.id = activity.allFriendsList!![i].id
                        contactModel.first_login = activity.allFriendsList!![i].first_login
                        // Friends without a file get an empty photo URI rather than null.
                        if (activity.allFriendsList!![i].file != null) {
                            contactModel.contactPhotoUri = activity.allFriendsList!![i].file!!.fileName
                        } else {
                            contactModel.contactPhotoUri = ""
                        }
                        activity.getContactFriendsDummy().add(contactModel)
                    }
                    activity.getLanneRoList().addAll(activity.getContactFriendsDummy())
                    // LANNERO FRIENDS LIST
                    val loadSectionClass = LoadUsersWithSections()
                    // Sections are built from the whole lanneRoList, not only the contacts just
                    // added by this reply.
                    val sections = loadSectionClass.getSectionList(activity, activity.getLanneRoList())
                    // The !! throws if getSectionList returns null. Sections with no users are
                    // skipped, so no empty header is added.
                    for ((key, value) in sections!!.entries) {
                        if (value.isNotEmpty()) {
                            activity.sectionedRVAdapter!!.addSection(LanneRoUserListSectionAdapter(key, activity, value, object : LanneRoUserListSectionAdapter.RecyclerViewItemClickListener {
                                override fun clickOnItem(filteredList: ContactModel, position: Int) {
                                    if (activity.customDialog != null) {
                                        activity.customDialog!!.dismiss()
                                    }
                                    // A room typeId of 0 labels the room as social. Any other
                                    // value labels it as private.
                                    val roomtype = if (activity.getFilterRoomResponseModel()!!.room.typeId == 0) activity.getString(R.string.social_room) else activity.getString(R.string.private_room)
                                    // Friends in the "LanneRo Friends" section get a chat opened
                                    // with a prefilled share message. Users in other sections get
                                    // a confirm dialog instead.
                                    if (key == "LanneRo Friends") {
                                        val contact = Contact(filteredList.contactName, null, null, filteredList.id)
                                        val ch = Channel()
                                        contact.userId = filteredList.id.toString()
                                        contact.imageURL = filteredList.contactPhotoUri
                                        val intent = Intent(activity, NewChatConversationActivity::class.java)
                                        intent.putExtra(activity.CONTACT, contact)
                                        intent.putExtra(activity.CHANNEL, ch)
                                        intent.putExtra(activity.USER_ID, filteredList.id)
                                        // The room name sits between "^^" and "^^^" markers. For a
                                        // room named Chess, the text reads: sharelink text, a
                                        // space, the room type, " ^^Chess^^^ ", then the room
                                        // share link text followed by roomId.
                                        intent.putExtra("ShareRoomToChat", activity.resources.getString(R.string.sharelink)
                                                + " " + roomtype + " ^^" + activity.getFilterRoomResponseModel()!!.room.name + "^^^ " + activity.resources.getString(R.string.roomsharelink) + activity.roomId)
                                        intent.putExtra("IsShareRoomToChat", true)
                                        activity.startActivity(intent)
                                    } else {
                                        activity.appUtil.showRoomCustomAlertDialog(activity, "Share room with " + filteredList.contactName + "?", activity, "SEND", "CANCEL", activity.getFilterRoomResponseModel()!!.room, filteredList)
                                    }
                                    // Runs after both branches. customUserDialog is always
                                    // assigned below before any item can be clicked.
                                    activity.customUserDialog!!.dismiss()
                                }
                            }))
                        }
                    }
                    // The adapter is complete here, since every non-empty section was added in the
                    // loop above.
                    activity.customUserDialog = SkipUserListViewDialog(activity, 1, null, activity.sectionedRVAdapter!!)
                    activity.customUserDialog!!.show()
                    activity.customUserDialog!!.setCanceledOnTouchOutside(true)
                }
            }

        }
    }

    /**
     * A null failure shows the generic error. A String is shown only when ApiConsts.DEBUG is set.
     * Other types are ignored.
     */
    override fun onApiFailure(respFail: Any?) {
        // Launched on Dispatchers.Main so the toast is made on the UI thread whatever thread
        // reports the failure.
        CoroutineScope(Dispatchers.Main).launch {
            if (respFail == null)
                Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
