/*
 * Shows a room's members in a list and lets the user delete, accept or reject a member, or open a
 * member's profile. onCreate rebuilds the room model from a JSON string extra, reads the owner
 * flag from the extras and the current user id from shared preferences, and passes them to
 * JoinedRoomAdapter, which calls back into this activity through DeleteMemberListener. Each member
 * action sends a request through ApiCallManage. On success it sets RESULT_OK with a reloadPostList
 * extra of 1, and on failure it shows a toast. Every action reads roomDatumModels, so none can run
 * until onCreate has parsed it.
 */
package com.lannero.controller.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.adapters.JoinedRoomAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

class JoinedRoomMemberActivity : AppCompatActivity(), JoinedRoomAdapter.DeleteMemberListener {

    private lateinit var joinedRoomRecyclerview: RecyclerView
    private lateinit var joinedRoomAdapter: JoinedRoomAdapter
    /**
     * Gson returns null for a null JSON string, so a missing "roomDetailModelIntent" extra leaves
     * this null and the !! in onCreate throws.
     */
    private var roomDatumModels: GetRoomAllPostResponseModel? = null
    lateinit var imgBack: ImageView
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Comes from the "isRoomOwnner" extra, defaulting to 0, and is handed to the adapter
     * unchanged.
     */
    var isRoomOwnner = 0
    lateinit var filteredroomMembers: MutableList<GetRoomAllPostResponseModel.RoomMember>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joined_room)

        imgBack = findViewById(R.id.imgBack)
        joinedRoomRecyclerview = findViewById(R.id.joinedRoomRecyclerview)
        val gson = Gson()
        sharedPreferencesUtil = SharedPreferencesUtil(this)

        roomDatumModels = gson.fromJson(
            intent.getStringExtra("roomDetailModelIntent"),
            GetRoomAllPostResponseModel::class.java
        ) as GetRoomAllPostResponseModel?

        isRoomOwnner = intent.extras!!.getInt("isRoomOwnner", 0)
        val userId = sharedPreferencesUtil!!.getIntPreferences("id")

        // The adapter receives the room's own member list rather than a copy made here, and this
        // activity is passed as both the first and third arguments.
        joinedRoomAdapter = JoinedRoomAdapter(this, roomDatumModels!!.room.roomMembers, this, isRoomOwnner, userId)
        joinedRoomRecyclerview.adapter = joinedRoomAdapter

        imgBack.setOnClickListener(View.OnClickListener { finish() })
    }

    /**
     * Sends the whole room model and the member's user id to deleteMember; the shown list is not
     * changed here.
     */
    override fun onItemClick(item: GetRoomAllPostResponseModel.RoomMember) {
        ApiCallManage(applicationContext).deleteMember(roomDatumModels!!, item.user.id, object :
            CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                val returnIntent = Intent()
                returnIntent.putExtra("reloadPostList", 1)
                // setResult only stores the result, which reaches the caller when the activity
                // finishes, for example through the back button's finish().
                setResult(RESULT_OK, returnIntent)
            }

            override fun onApiFailure(respFail: Any?) {
                // A null failure or a non-String one shows the generic message; a String message
                // is shown as is only when ApiConsts.DEBUG is true.
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                }
                else if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                }
                else {
                    Toast.makeText(LanneRoApplication.getInstance(), getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onUserClick(item: GetRoomAllPostResponseModel.RoomMember) {
        // The user id is passed to FriendProfileActivity as a String under the "id" key.
        startActivity(Intent(this@JoinedRoomMemberActivity, FriendProfileActivity::class.java).putExtra("id", item.user.id.toString()))
    }

    override suspend fun onItemAccept(item: GetRoomAllPostResponseModel.RoomMember) {
        // The status is written to the item before the request, so it stays 2 in the local model
        // even if the request fails.
        item.status = 2

        // The room id, the new status and the member's user id are sent, and the same call is
        // reused for rejection with status 3.
        ApiCallManage(this).acceptRoomMember(roomDatumModels!!.room.id, item.status, item.user.id, object :
            CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                val returnIntent = Intent()
                returnIntent.putExtra("reloadPostList", 1)
                setResult(RESULT_OK, returnIntent)
            }

            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                }
                else if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                }
                else {
                    Toast.makeText(LanneRoApplication.getInstance(), getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override suspend fun onItemReject(item: GetRoomAllPostResponseModel.RoomMember) {
        // Rejection goes through acceptRoomMember like acceptance; only the status value of 3
        // differs.
        item.status = 3

        ApiCallManage(this).acceptRoomMember(roomDatumModels!!.room.id, item.status, item.user.id, object :
            CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                val returnIntent = Intent()
                returnIntent.putExtra("reloadPostList", 1)
                setResult(RESULT_OK, returnIntent)
            }

            // This handler has no final else branch. So when DEBUG is off, a non-null failure
            // shows no toast, unlike the other two handlers.
            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show()
                }
                else if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
