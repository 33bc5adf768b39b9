/*
 * Reacts to the feed view's callbacks while the fragment is started: it registers itself as the
 * view's listener in onStart and drops it in onStop. Joins and likes build request bodies from the
 * stored user id and the tapped post. They then run the ApiCallManage call on an IO coroutine,
 * with a callback object that receives the fragment, the post and the tapped row. Opening a post's
 * comments passes the row's tag as its position, and the returned post then replaces that row.
 * Sharing first fetches the list of targets, with the request chosen by type.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.applozic.mobicommons.json.GsonUtils
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.Room
import com.lannero.model.apiparamsmodel.RoomMember
import com.lannero.model.apiparamsmodel.User
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiCallManage
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.viewclasses.BaseHomeScreen
import com.lannero.view.viewclasses.HomeScreenView

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Home tab: the feed of HomeScreenView. Joins, likes, shares and the room and comment screens
 * opened from a post are handled here.
 */
class HomeFragment : LanneRoFragment(), BaseHomeScreen.Listener {

    /**
     * The view is created once in onCreateView and kept with the layout; the other methods assume
     * it exists.
     */
    var viewMvc: HomeScreenView? = null
    private var layout: View? = null
    /**
     * The hosting activity, set on the first onCreateView. The API calls below use it as their
     * context.
     */
    var mcontext: Context? = null
    var appUtil = AppUtil()
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * The Retrofit service for the share requests that are enqueued directly rather than going
     * through ApiCallManage.
     */
    var apiInterface: ApiInterface? = null
    var joined: List<RoomDetailModel>? = null
    var customDialog: RoomListViewDialog? = null
    var customUserDialog: SkipUserListViewDialog? = null
    val CONTACT = "CONTACT"
    val CHANNEL = "CHANNEL"
    val USER_ID = "USER_ID"
    /**
     * The request code for the comments screen opened in updateListItem, matched again in
     * onActivityResult.
     */
    private val LAUNCH_COMMENT_ACTIVITY = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built once and kept, so the feed survives tab switches.
        if (layout == null) {
            // These are set only when the layout is first built, so they keep the first activity
            // this fragment was shown in.
            mcontext = requireActivity()
            sharedPreferencesUtil = SharedPreferencesUtil(requireContext())
            apiInterface = ApiClient().getClient().create(ApiInterface::class.java)
            viewMvc = compositionRoot.viewManageFactory.getHomeScreenViewMvc(container) as HomeScreenView
            layout = viewMvc!!.rootView
        }
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means that feed taps are only handled while
        // the fragment is started.
        viewMvc!!.registerListener(this)
    }

    override fun onResume() {
        super.onResume()
        viewMvc!!.notificationBell()
    }

    override fun onStop() {
        super.onStop()
        viewMvc!!.unregisterListener(this)
    }

    override fun joinRoom(mView: View, data: GetRoomAllPostResponseModel.postData) {
        // The user id is read from preferences under "id" on each join.
        val userId = sharedPreferencesUtil!!.getIntPreferences("id")
        val roomIdModel = Ref.ObjectRef<GetRoomAllPostResponseModel.RoomIdModel>()
        roomIdModel.element = data.room_id
        // The request body names the post's room and one member, the current user.
        val member = AddRoomMamber(Room(data.room_id.id), listOf(RoomMember(User(userId))))
        // The call runs off the main thread in a scope of its own, created for this request.
        // JoinRoomApiCallback receives the fragment, the room, the tapped row and the post.
        CoroutineScope(Dispatchers.IO).launch {
            ApiCallManage(mcontext!!).addRoomMember(member, JoinRoomApiCallback(this@HomeFragment, null, roomIdModel, mView, data))
        }
    }

    override fun goToRoom(data: String, mView: View, roomType: Int) {
        // The room arrives as JSON and is parsed back into a RoomIdModel. The row's tag is passed
        // on as a string along with it.
        val room = GsonUtils.getObjectFromJson(data, GetRoomAllPostResponseModel.RoomIdModel::class.java)
                as GetRoomAllPostResponseModel.RoomIdModel
        appUtil.gotoRoomProfile(requireActivity(), mView.tag.toString(), room)
    }

    override fun updateListItem(data: String, mView: View) {
        val intent = Intent(mcontext, PostCommentsOrLikesActivity::class.java)
        // The post goes out as JSON. postItemPosition carries the row's tag, and the comments
        // screen sends it back so onActivityResult knows which row to update.
        intent.putExtra("postItemData", data)
        intent.putExtra("postPreview", false)
        intent.putExtra("postItemPosition", mView.tag.toString())
        startActivityForResult(intent, LAUNCH_COMMENT_ACTIVITY)
    }

    /**
     * A like is a comment of type 2 on the post's first detail.
     */
    override fun updateLikePost(mView: View, data: GetRoomAllPostResponseModel.postData) {
        // The comment model is passed in a shared holder, so LikePostResponseHandler receives the
        // same object that was sent with the request.
        val commentsModel = Ref.ObjectRef<GetRoomAllPostResponseModel.CommentsModel>()
        commentsModel.element = GetRoomAllPostResponseModel.CommentsModel()
        commentsModel.element.commentType = 2
        CoroutineScope(Dispatchers.IO).launch {
            // The like is addressed by room id, post id and the id of the post's first detail, in
            // that order.
            ApiCallManage(mcontext!!).addPostComment(
                data.room_id.id, data.id, data.post_details[0].id, commentsModel.element,
                LikePostResponseHandler(this@HomeFragment, null, data, commentsModel, mView)
            )
        }
    }

    override fun onClickMore(data: GetRoomAllPostResponseModel.postData) {
        // The bottom sheet is shown on the child fragment manager with the post id and 2.
        ItemListDialogFragment(data.id, 2).show(childFragmentManager, "ModalBottomSheet")
    }

    /**
     * 0 and 1 list the user's own social or private rooms, 2 the friends for a chat, 3 the joined
     * rooms; picking one opens the post editor to share the post there.
     */
    override fun onClickShare(mView: View, data: GetRoomAllPostResponseModel.postData, type: Int) {
        val userId = Ref.IntRef()
        userId.element = sharedPreferencesUtil!!.getIntPreferences("id")
        // The token is formatted as a Bearer header for the two direct Retrofit calls below.
        val token = "Bearer " + sharedPreferencesUtil!!.getStringPreferences("token")
        when (type) {
            // Types 0 and 1 go through ApiCallManage on an IO coroutine. The type itself is passed
            // on, so one request serves both room kinds.
            0, 1 -> CoroutineScope(Dispatchers.IO).launch {
                ApiCallManage(mcontext!!).getRoomAPI(type, userId.element, RoomApiCallback(this@HomeFragment, null, type, userId, data, mView))
            }
            // Types 2 and 3 are enqueued directly, so Retrofit runs their callbacks on the main
            // thread. Any other type value does nothing.
            2 -> apiInterface!!.getAllLoggedUserFriendList(token).enqueue(FriendRequestCallback(this, data))
            3 -> apiInterface!!.getJoinedRooms(userId.element, token).enqueue(CallRoomsCallback(this, data, mView))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 100 or 101 are handled alike, and only when the screen ended
        // with RESULT_OK.
        if ((requestCode == LAUNCH_COMMENT_ACTIVITY || requestCode == 101) && resultCode == Activity.RESULT_OK) {
            val position = data!!.getStringExtra("postItemPosition")!!
            val postData = data.getStringExtra("postData")
            // An empty post or a negative position leaves the list as it is. A tag of "4" with a
            // post, for example, replaces row 4 with the returned item.
            if (!TextUtils.isEmpty(postData) && position.toInt() >= 0) {
                val item = GsonUtils.getObjectFromJson(postData, GetRoomAllPostResponseModel.postData::class.java)
                        as GetRoomAllPostResponseModel.postData
                viewMvc?.updateItem(position.toInt(), item)
            }
        }
    }
}
