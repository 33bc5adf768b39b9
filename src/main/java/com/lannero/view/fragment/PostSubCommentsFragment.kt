/*
 * Shows one main comment and its replies in a sectioned list, and lets the user post a reply,
 * like, copy, edit and delete comments while keeping the local post data in step. onCreateView
 * wires the views. loadData then parses the post JSON from the "message" argument and takes the
 * selected comment, its replies and the ids from the host activity. The host must be a
 * PostCommentsOrLikesActivity, because every action casts to it. New replies and likes are handed
 * to that activity on IO coroutines. Deletes go through ApiCallManage and, on success, prune
 * postData and call updateComment to rebuild the list, while edits open PostEditCommentFragment
 * inside subcomment_container.
 */
package com.lannero.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.commons.core.utils.Utils
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.adapters.PostCommentAdapter
import com.lannero.helpers.MenuEditText
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class PostSubCommentsFragment : Fragment(), PostCommentAdapter.OnClickListener {
    protected lateinit var rootView: View
    /**
     * Both loadData and updateComment clear every section before adding new ones, so sections
     * never pile up across refreshes.
     */
    var postsAdapter = SectionedRecyclerViewAdapter()
    /**
     * The main comment on screen: its id picks which comment updateComment rebuilds and is the
     * parent id sent with a new reply, and editing a main comment replaces it.
     */
    private var titleSub: GetRoomAllPostResponseModel.CommentsModel? = null
    private var listSub: List<GetRoomAllPostResponseModel.SubCommentsModel>?=null
    private var roomId = 0
    private var postId = 0
    private var detailId = 0
    lateinit var imgBack:ImageView
    lateinit var emojIcon: EmojIconActions
    lateinit var emojiImg:ImageView
    lateinit var rootViewChat:ViewGroup
    lateinit var commentText: MenuEditText
    lateinit var tvPostReply: LinearLayout
    lateinit var commentsRecyclerview: RecyclerView
    /**
     * Never changed here, so loadData always builds its section with false as the adapter's first
     * flag.
     */
    private var isFromSubComment=false
    private var appUtil: AppUtil? = null;
    var sharedPreferencesUtil:SharedPreferencesUtil?=null
    private var mApiCallManage: ApiCallManage? = null
    var postData: GetRoomAllPostResponseModel.postData? = null
    /**
     * Room members whose userOwner is 1; only the first entry is read when deciding which menu
     * items an owner sees.
     */
    var roomOwnerUser: List<GetRoomAllPostResponseModel.RoomMember>? = null
    var subcomment_container: FrameLayout?=null
    /**
     * One editor instance and one Bundle serve every edit; each edit overwrites the same three
     * keys and shows this same fragment again.
     */
    var fragment2 = PostEditCommentFragment()
    val bundle = Bundle()

    /**
     * Reply author name and id last handed to the editor by commentEditText.
     */
    var postsubCom:String=""
    var subCommentId = 0

    fun getAppUtil(): AppUtil? {
        return appUtil
    }
    fun setAppUtil(appUtil: AppUtil?) {
        this.appUtil = appUtil
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before loadData, because loadData clears commentText and fills the
        // adapter that initView attaches to the RecyclerView; sharedPreferencesUtil is set
        // afterwards but still before any menu click can read it.
        rootView =
            inflater.inflate(R.layout.fragment_sub_comments, container, false)
        appUtil = AppUtil()

        initView()
        loadData()
        sharedPreferencesUtil = SharedPreferencesUtil(context)
        imgBack.setOnClickListener {
            (activity as PostCommentsOrLikesActivity).onBackPressedOnSubComment()

        }
        this.setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Needs a "message" argument holding the post JSON: Gson returns null for a null string, and
     * postData is then dereferenced with !!.
     */
    fun loadData(){
        val mainPostData  = if(arguments!=null){
            requireArguments().getString("message")

        }else{
            null
        }
        val gson = Gson()
        postData = gson.fromJson(mainPostData, GetRoomAllPostResponseModel.postData::class.java)
        val allOwnerUser = postData!!.room_id.roomMembers
        // Each member is dereferenced with !!, so roomMembers must hold no nulls for this filter
        // to finish.
        roomOwnerUser = allOwnerUser
            .filter { t ->
                t!!.userOwner == 1 }
        mApiCallManage = ApiCallManage(requireContext())
        commentText.text.clear()
        Utils.toggleSoftKeyBoard(activity, true);
        // Copies the shown comment, its replies and the room, post and detail ids from the host
        // activity; the section is built only when both the comment and its reply list are
        // present.
        titleSub= (activity as PostCommentsOrLikesActivity).maintitleSub
        listSub=(activity as PostCommentsOrLikesActivity).mainlistSub
        roomId=(activity as PostCommentsOrLikesActivity).roomId
        postId=(activity as PostCommentsOrLikesActivity).postId
        detailId=(activity as PostCommentsOrLikesActivity).detailId
        if(titleSub!=null&&listSub!=null){
            postsAdapter.removeAllSections()
            postsAdapter.addSection(PostCommentAdapter(isFromSubComment,false,titleSub!!,listSub!!,this))
            postsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the list from postData after an edit or delete, changing the comment or reply whose
     * id is commentId on the way. For example, with titleSub id 10 and commentId 25 with text
     * "hi", the main comment 10 stays as it is and a reply with id 25 gets "hi".
     */
    fun updateComment(
        commentId: Int,
        isMainComment: Boolean,
        commentData: String = "",
        isSubCommentDelete: Boolean = false
    ) {
        postsAdapter.removeAllSections()
        val sharedprefrence = SharedPreferencesUtil(LanneRoApplication.getInstance())
        val loggedInUserId = sharedprefrence.getIntPreferences("id")
        // Walks every post_details entry, but deletions below only touch entry 0.
        for (q in 0 until postData!!.post_details.size) {
            postData!!.post_details[q].apply {
                var allComments = ArrayList<GetRoomAllPostResponseModel.CommentsModel>()
                val commentsSub = postData!!.post_details[q].postComments
                // Keeps only the type-1 comments whose id equals titleSub's; with titleSub id 10
                // and comments 10 and 11, only comment 10 is collected.
                commentsSub.forEach { e ->
                    if (e.commentType == 1) {
                        if (titleSub!!.id  == e.id ) {
                                    allComments.add(e)
                        }
                    }
                }
                allComments.forEach { sub ->
                        if (sub.id == commentId) {
                            // A matching main comment is removed from post_details[0] on delete;
                            // otherwise its text is replaced with commentData.
                            if(isSubCommentDelete){
                                val iterator = postData!!.post_details[0].postComments.iterator()
                                while (iterator.hasNext()) {
                                    val itemLocal = iterator.next()
                                    if (itemLocal.commentType == 1 &&itemLocal.id == commentId) {
                                        iterator.remove()
                                    }
                                }
                            }else{
                                sub.commentData = commentData
                            }


                            }
                        // Copies each reply of this comment into listTemp, casting every entry of
                        // sub.postComments to SubCommentsModel; matching replies receive
                        // commentData, which is an empty string on both delete paths.
                        val listTemp = ArrayList<GetRoomAllPostResponseModel.SubCommentsModel>()
                        for (p in 0 until sub.postComments.size) {
                            val subComment = sub.postComments[p] as GetRoomAllPostResponseModel.SubCommentsModel
                            if ((sub.postComments[p] as GetRoomAllPostResponseModel.SubCommentsModel).id == commentId) {
                                (sub.postComments[p] as GetRoomAllPostResponseModel.SubCommentsModel).commentData =
                                    commentData
                                // When isSubCommentDelete is true, a reply whose id matches is
                                // removed from every main comment in the first post_details entry.
                                // Its text was already overwritten above.
                                if(isSubCommentDelete){
                                    postData!!.post_details[0].postComments.forEach { e ->
                                        val iterator = e.postComments.iterator()
                                        while (iterator.hasNext()) {
                                            val itemLocal = iterator.next()
                                            if ((itemLocal).id == commentId) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }

                            }
                            val subLikeModel: MutableList<GetRoomAllPostResponseModel.LikesModel> =
                                ArrayList()
                            // For example, with logged-in id 7 and likes by users 3 and 7, the
                            // reply ends up with isCommentILiked set to true.
                            for (subLikes in (sub.postComments[p] as GetRoomAllPostResponseModel.SubCommentsModel).pcCommentLikes) {
                                subLikeModel.add(subLikes)
                                // Each like in pcCommentLikes is compared in turn.
                                // commentILiked is only ever set to true here, never reset
                                // to false.
                                if (loggedInUserId == subLikes.commentBy.id) {
                                    subComment.isCommentILiked =
                                        true
                                }
                            }
                            listTemp.add(subComment)
                        }
                        // Here isMainComment becomes the adapter's first flag, whereas loadData
                        // passes isFromSubComment.
                        postsAdapter.addSection(
                            PostCommentAdapter(
                                isMainComment,
                                false,
                                sub,
                                listTemp,
                                this@PostSubCommentsFragment
                            )
                        )

                }
            }
        }
        // The refresh goes through a Main-dispatcher coroutine so the adapter is notified on the
        // main thread, whichever thread called updateComment.
        CoroutineScope(Dispatchers.Main).launch{
            postsAdapter.notifyDataSetChanged()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Binds views, attaches the adapter and hooks the emoji panel toggle to commentText and
     * emojiImg; the keyboard callbacks only log.
     */
    private fun initView() {
        imgBack = rootView.findViewById(R.id.imgBack)
        emojiImg = rootView.findViewById(R.id.emojiImg)
        rootViewChat= rootView.findViewById(R.id.rootViewChat)
        commentText = rootView.findViewById(R.id.commentText)
        tvPostReply = rootView.findViewById(R.id.tvPostReply)
        commentsRecyclerview = rootView.findViewById(R.id.commentsRecyclerview)
        subcomment_container = rootView.findViewById(R.id.subcomment_container)
        commentsRecyclerview.adapter = postsAdapter
        emojIcon = EmojIconActions(context, rootViewChat, commentText, emojiImg)

        emojIcon.ShowEmojIcon()
        emojIcon.setIconsIds(R.drawable.ic_keyboard, R.drawable.smiley)
        emojIcon.setKeyboardListener(object : EmojIconActions.KeyboardListener {
            override fun onKeyboardOpen() {
                Timber.e("Keyboard opened!")
            }
            override fun onKeyboardClose() {
                Timber.e("Keyboard closed")
            }
        })
        tvPostReply.setOnClickListener {
            // Whitespace-only input is ignored because the text is trimmed before the emptiness
            // check.
            if (!TextUtils.isEmpty(commentText.text.trim())) {
                addSubCommentAPI()

            }
        }
    }

    private fun addSubCommentAPI() {
        // Nothing is sent while the activity's isCommentInPro is set. Otherwise the reply goes out
        // with commentType 1 and the trimmed text under titleSub's id, and the activity does the
        // network call on an IO coroutine.
        if(!(activity as PostCommentsOrLikesActivity).isCommentInPro){
            val addSubComment:GetRoomAllPostResponseModel.SubCommentsModel = GetRoomAllPostResponseModel.SubCommentsModel()
            addSubComment.commentType=1
            addSubComment.commentData= commentText.text.trim().toString()
            CoroutineScope(Dispatchers.IO).launch {
                (activity as PostCommentsOrLikesActivity).addSubCommentAPI(titleSub!!.id,addSubComment )
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // The root view is made focusable and given focus so it receives key events. The back key
        // is consumed and routed to the activity's onBackPressedOnSubComment, and every other key
        // returns false so it falls through.
        val view = view
        if (view != null) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button
                    (activity as PostCommentsOrLikesActivity).onBackPressedOnSubComment()

                    return@setOnKeyListener true
                }
                false
            }
        }
    }


    /**
     * Liking is handed to the activity on an IO coroutine; this fragment changes neither the model
     * nor the list here.
     */
    override fun onClickLikeMainComment(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel) {
        CoroutineScope(Dispatchers.IO).launch {
            (activity as PostCommentsOrLikesActivity).onLikeDislikeAPI(mCommentsModel)
        }
    }

    /**
     * Builds the comment's popup menu according to who is asking. If the logged-in user wrote the
     * item, block and report are hidden. If the user is the first room owner, only edit is hidden.
     * Anyone else keeps copycomment and no other handled item. For example, with owner 3 and a
     * comment by 7, user 7 sees copy, edit and delete, and user 3 sees copy, delete, block and
     * report.
     */
    override fun onClickLikeMainMore(
        mCommentsModel: GetRoomAllPostResponseModel.CommentsModel,
        view: View,
        position: Int,
        isMainComment: Boolean,
        list: Int,
        subCommentName: String
    ) {
        var loggedInUserId = sharedPreferencesUtil!!.getIntPreferences("id")
        val popup = PopupMenu(context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu, popup.menu)
        var userIdDb = 0
        // For a reply, position indexes mCommentsModel.postComments, and that entry must be a
        // SubCommentsModel.
        userIdDb = if (isMainComment) {
            mCommentsModel.commentBy.id
        } else {
            (mCommentsModel.postComments[position] as GetRoomAllPostResponseModel.SubCommentsModel).commentBy.id
        }
        if (loggedInUserId == userIdDb) {
            popup.menu.findItem(R.id.Blockcomment).isVisible = false
            popup.menu.findItem(R.id.Reportcomment).isVisible = false
        } else if (loggedInUserId == roomOwnerUser!![0].user.id) {
            popup.menu.findItem(R.id.editcomment).isVisible = false
        } else {
            popup.menu.findItem(R.id.editcomment).isVisible = false
            popup.menu.findItem(R.id.deletecomment).isVisible = false
            popup.menu.findItem(R.id.Blockcomment).isVisible = false
            popup.menu.findItem(R.id.Reportcomment).isVisible = false
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.copycomment -> {
                    (activity as PostCommentsOrLikesActivity).copyText(
                        if (isMainComment) mCommentsModel.commentData
                        else (mCommentsModel.postComments[position] as GetRoomAllPostResponseModel.SubCommentsModel).commentData
                    )
                }
                R.id.editcomment -> {
                    commentEditText(mCommentsModel, position, isMainComment, list, subCommentName)
                }
                // A main comment is deleted by its own id, and a reply by the id found at position
                // in its parent's list.
                R.id.deletecomment -> if (isMainComment) {
                    commentDelete(mCommentsModel.id, roomId, position)
                } else {
                    commentReplyDelete((mCommentsModel.postComments[position] as GetRoomAllPostResponseModel.SubCommentsModel).id, roomId, position)
                }
                // Block and report only show a feature-unavailable toast.
                R.id.Blockcomment -> {
                    Toast.makeText(context, resources.getString(R.string.feature_unavailable), Toast.LENGTH_LONG).show()
                }
                R.id.Reportcomment -> {
                    Toast.makeText(context, resources.getString(R.string.feature_unavailable), Toast.LENGTH_LONG).show()
                }
            }
            // Returning false reports the click as unhandled to PopupMenu; the chosen action has
            // already run by then.
            false
        }
        popup.show() //showing popup menu
    }

    /**
     * On a successful server delete, the main comment is removed from post_details[0] before the
     * list is redrawn. When that comment is titleSub, updateComment then finds no match and leaves
     * the adapter empty.
     */
    private fun commentDelete(commentId: Int, roomId: Int, position: Int) {
        ApiCallManage(requireContext()).deleteComment(roomId, commentId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                val iterator = postData!!.post_details[0].postComments.iterator()
                while (iterator.hasNext()) {
                    val itemLocal = iterator.next()
                    if (itemLocal.commentType == 1 &&itemLocal.id == commentId) {
                        iterator.remove()
                    }
                }
                updateComment(commentId, true, "", true)
            }

            override fun onApiFailure(respFail: Any?) {
                // A String failure is shown raw only when ApiConsts.DEBUG is set; a null or any
                // other failure gets the generic message.
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun commentReplyDelete(replyId: Int, roomId: Int, position: Int) {
        // On success, every main comment in post_details[0] drops its reply with replyId before
        // the list is redrawn.
        ApiCallManage(requireContext()).deleteReplyComment(roomId, replyId, object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                for (data in postData!!.post_details[0].postComments) {
                    val iterator = data.postComments.iterator()
                    while (iterator.hasNext()) {
                        val itemLocal = iterator.next()
                        if (itemLocal.id == replyId) {
                            iterator.remove()
                        }
                    }
                }
                // isSubCommentDelete is false, so updateComment only rebuilds the list from the
                // data already updated above.
                updateComment(replyId, true, "", false)
            }

            override fun onApiFailure(respFail: Any?) {
                // Failures are reported the same way as in commentDelete.
                if (respFail == null) {
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                } else {
                    if (respFail is String) {
                        if (ApiConsts.DEBUG) {
                            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    Toast.makeText(LanneRoApplication.getInstance(), resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    /**
     * Shows the edit container and passes mainComment, subCommentName and subCommentId to the
     * shared editor through the reused bundle. It also records titleSub for a main comment or
     * postsubCom for a reply. The editor replaces whatever is in subcomment_container with a fade
     * and is added to the back stack, so back returns here.
     */
    private fun commentEditText(
        commentsModel: GetRoomAllPostResponseModel.CommentsModel,
        posmain: Int,
        isMainComment: Boolean,
        subComUser: Int,
        subcommentUserName: String
    ) {
        subcomment_container!!.visibility= View.VISIBLE
        bundle.putBoolean("mainComment",isMainComment)
        bundle.putString("subCommentName",subcommentUserName)
        bundle.putInt("subCommentId",subComUser)
        fragment2.arguments = bundle
        if(isMainComment){
            titleSub=commentsModel
        }else{

            postsubCom=subcommentUserName
        }

        subCommentId=subComUser


        val manager = parentFragmentManager
        val ft = manager.beginTransaction()
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        ft.replace(R.id.subcomment_container, fragment2).addToBackStack(null).commit()
    }

    /**
     * A reply like goes to the activity together with its parent comment, on an IO coroutine.
     */
    override fun onClickLikeSubComment(
        mCommentsModel: GetRoomAllPostResponseModel.CommentsModel,
        mSubCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            (activity as PostCommentsOrLikesActivity).onSubLikeDislikeAPI(  mCommentsModel, mSubCommentsModel)
        }

    }

    override fun gotoMainUserProfile(mCommentsModel: GetRoomAllPostResponseModel.CommentsModel) {
        // Opens the author's profile by user id passed as a string; appUtil is created in
        // onCreateView, so this needs the view to exist.
        appUtil!!.gotoUserProfile(requireContext(), mCommentsModel.commentBy.id.toString())
    }

    override fun gotoSubUserProfile(list: GetRoomAllPostResponseModel.SubCommentsModel) {
        appUtil!!.gotoUserProfile(requireContext(), list.commentBy.id.toString())
    }

    /**
     * Left empty: the adapter interface requires these, and this screen does nothing on these
     * clicks.
     */
    override fun onReplyMainComment(
        title: GetRoomAllPostResponseModel.CommentsModel,
        list: List<GetRoomAllPostResponseModel.SubCommentsModel>
    ) {

    }
    override fun onLikesComment(
        title: GetRoomAllPostResponseModel.CommentsModel,
        list: List<GetRoomAllPostResponseModel.SubCommentsModel>
    ) {

    }



}
