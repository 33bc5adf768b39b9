package com.lannero.controller.activity

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.lannero.controller.adapters.RoomPostsListAdapter
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.interfaces.CommonDialogInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps
import com.lannero.view.fragment.RoomListViewDialog
import com.lannero.view.fragment.SkipUserListViewDialog
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class RoomProfileActivity : AppCompatActivity(), RoomPostsListAdapter.OnClickListener, CommonDialogInterface {

    /**
     * Each request code must stay distinct from the others and from PERMISSION_REQ_CODE, so a
     * returned result can be matched to the screen that was launched.
     */
    private val LAUNCH_COMMENT_ACTIVITY = 100
    private val LAUNCH_CREATEPOST_ACTIVITY = 200
    private val LAUNCH_JOINMEMBER_ACTIVITY = 300
    private val LAUNCH_EDITROOM_ACTIVITY = 400
    private val USER_ID = "USER_ID"
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    /**
     * The position is held as a string and starts as "-1" until a real value is stored.
     */
    private var postItemPosition = "-1"

    
    var allLanneRoFriendsModel: AllLanneRoFriendsModel = AllLanneRoFriendsModel()
    private val filterRoomResponseModel: GetRoomAllPostResponseModel = GetRoomAllPostResponseModel()
    private val lanneRoList = ArrayList<ContactModel>()
    private val contactArrayListDummy = ArrayList<ContactModel>()

    
    private val contactFriendsDummy = ArrayList<ContactModel>()

 
    private val appUtil: AppUtil = AppUtil()
    /**
     * Renaming the JVM getter stops the generated getDeviceId() from clashing with a getDeviceId()
     * the activity inherits. Without it, this property would not compile.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId = " "
    private val PERMISSION_REQ_CODE = 31

    /**
     * Coordinates are kept as strings and stay empty until a location is written.
     */
    var latestLatitude = ""
    var latestLongtitude = ""
    var userRoomProfileImageLink = ""
    var roomId = ""

    var sectionedRVAdapter: SectionedRecyclerViewAdapter? = null

    var apiInterface: ApiInterface? = null
    var apiClient: ApiClient? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    internal var joined: List<RoomDetailModel>? = null
    internal var customDialog: RoomListViewDialog? = null
    internal var customUserDialog: SkipUserListViewDialog? = null
    private var AllFriendsList: List<LanneRoFriendData>? = null
    var customlistType = 0
    var createdRoomId = 0
    var isPreviewScreen = false
    var isFromChatLink = false
    var isRoomOwnner = 0

    private var tvRoomTitle: TextView? = null
    private lateinit var notification_bell: View

    lateinit var totalMediaLayout: LinearLayout
    /**
     * This overrides a property declared by one of the implemented interfaces, so its name and
     * type must stay in step with that interface.
     */
    override var userId = 0

    /**
     * These getters hand out the live instances, not copies. A caller that changes a returned list
     * or model changes this activity's own state.
     */
    fun getFilterRoomResponseModel() = filterRoomResponseModel

    fun getLanneRoList() = lanneRoList
    fun getContactArrayListDummy() = contactArrayListDummy
    fun getContactFriendsDummy() = contactFriendsDummy

    /**
     * This is the public view of the private AllFriendsList. A set replaces the stored reference,
     * and null is allowed.
     */
    var allFriendsList:List<LanneRoFriendData>?
        get() = AllFriendsList
        set(value) {
            AllFriendsList = value
        }

    private var joinedRoomLayout: LinearLayout? = null
    private var createdAt: TextView? = null
    private var joined_Media_RLayout: RelativeLayout? = null
    private var roomDetailModelIntent: RoomDetailModel? = null
    private var tvJoined: TextView? = null
    private var totalJoined: TextView? = null
    private var totalMedia: TextView? = null
    private var imgShare: ImageView? = null
    private var imgBack: ImageView? = null
    private var imgProfilePicture: ImageView? = null
    private var roomDescription: TextView? = null
    private var imgEdit: ImageView? = null

    private var btnPublish:Button?=null

    private lateinit var imgImageContentRLayout: RelativeLayout

    private var progressBar: ProgressBar? = null
    private var live_ll1: RelativeLayout? = null
    private var userName: TextView? = null
    var isEdit = false
    private var no_posts: TextView? = null

    private var listLatestPosts: RecyclerView? = null
    private var layout_Grid: LinearLayout? = null
    private var cardView_whatsNewHere: CardView? = null

    private var cardViewList: CardView? = null
    private var cardViewGrid: CardView? = null

    /**
     * Every lateinit field throws UninitializedPropertyAccessException if it is read before it is
     * assigned.
     */
    private lateinit var getRoomAllPost: ArrayList<GetRoomAllPostResponseModel.postData>


    private var isRoomJoin = false


    private var tvJoinednow: TextView? = null

     
    private  var btnCancel: Button? = null
    var intentDataSocialRoom = false
    var intentDataPrivateRoom = false
    private var reloadPreActivity = 0
    private var gpsTracker: Gps? = null


    private var listButtonImage: ImageView? = null
    private var gridButtonImage: ImageView? = null

    private lateinit var contactdialog: Dialog
    private lateinit var postsAdapter: RoomPostsListAdapter

 
      private lateinit var imgroommore: ImageView


   private lateinit var roomMemberFilter :List<GetRoomAllPostResponseModel.RoomMember>

}
