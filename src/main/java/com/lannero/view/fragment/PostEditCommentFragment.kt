/*
 * Lets the user edit the text of a post comment or of a reply and send it to the server. The host
 * must be PostCommentsOrLikesActivity: it supplies the main comment through maintitleSub and gets
 * the result through onSomeEventListener. The arguments "mainComment", "subCommentName" and
 * "subCommentId" decide which text fills the field and which API call the update button makes.
 * Setup runs in this order: onAttach sets the listener, onCreateView binds the views,
 * onViewCreated reads the main comment, and onResume fills the field. A successful update tells
 * the listener and pops this fragment, while a failure shows a toast.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lannero.R
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.model.apiparamsmodel.CommentData
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.requestApi.ApiCallManage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostEditCommentFragment : Fragment() {
    /**
     * Set from the "subCommentId" argument in onResume and stays 0 until then. updateReplyData
     * sends it to editReplyComment and passes it to the listener.
     */
    var subCommentId:Int= 0
    private  var postsubCom:String = ""

    private var subCommentName:String= ""
    private   var mainComment:Boolean = false
    /**
     * Makes onResume write the field only once per view. onCreateView resets it so a new view
     * loads its text again.
     */
    private var textLoaded: Boolean = false
    /**
     * Taken from the host in loadData. Its id and commentData are read with !!, so it must be
     * non-null whenever mainComment is true.
     */
    var  mainCommentText :GetRoomAllPostResponseModel.CommentsModel? =null
    protected lateinit var rootView: View
    var someEventListener: onSomeEventListener? = null
    lateinit var  CommentEditupdate: Button
    lateinit var  CommentEditCancel: Button
    lateinit var EditCommentText: EditText
    lateinit var imgBack:ImageView

    /**
     * The host is found through getContext() and not through the parameter. A host that does not
     * implement onSomeEventListener fails the attach with a ClassCastException that names the
     * host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        var activity: Activity? = null
        if (getContext() is Activity) activity = getContext() as Activity?
        // The hosting activity must receive the comment update events
        try {
            someEventListener = activity as onSomeEventListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onSomeEventListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_post_edit_comment, container, false)
        // The same instance is reused for every edit, so each new view loads its comment again.
        textLoaded = false

        CommentEditupdate = rootView.findViewById(R.id.CommentEditupdate)
        CommentEditCancel = rootView.findViewById(R.id.CommentEditCancel)
        EditCommentText = rootView.findViewById(R.id.EditCommentText)
        imgBack= rootView.findViewById(R.id.imgBack)



        // Cancel and the back image do the same thing: the host's onBackPressedOnSubComment closes
        // the editor, then any pending composing text is cleared.
        CommentEditCancel.setOnClickListener {
            (activity as PostCommentsOrLikesActivity).onBackPressedOnSubComment()
            EditCommentText.clearComposingText()

        }


        imgBack.setOnClickListener {
            (activity as PostCommentsOrLikesActivity).onBackPressedOnSubComment()
            EditCommentText.clearComposingText()

        }
        // mainComment is read again from the arguments at click time. For example, true sends the
        // main comment's id through updateData, and false sends subCommentId through
        // updateReplyData.
        CommentEditupdate.setOnClickListener { view: View? ->
            mainComment = requireArguments().getBoolean("mainComment")

            if (mainComment== true){
                updateData()
            }else {
                updateReplyData()
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onResume, so mainCommentText is set by the time onResume writes it into
        // the field.
        loadData()


    }

    fun loadData() {
        mainCommentText = (activity as PostCommentsOrLikesActivity).maintitleSub
    }



    /**
     * The field's current text is wrapped in CommentData and sent with the main comment's id. The
     * network call runs on an IO coroutine, so the callbacks below may not run on the main thread.
     */
    fun updateData() {

        val commentData= CommentData();
        commentData.commentData= EditCommentText.text.toString()

        CoroutineScope(Dispatchers.IO).launch {  ApiCallManage(requireContext())
            .updateComment(
                mainCommentText!!.id,
                commentData,
                object : CommonApiResponseInterface{

                    override fun onApiResponse(respSuccess: Any?) {
                        // updateCommentEvent is a suspend function and needs a coroutine. It is
                        // launched separately, on the main thread that owns the fragments and
                        // lists it updates, so popping the fragment does not wait for it.
                        CoroutineScope(Dispatchers.Main).launch {     someEventListener!!.updateCommentEvent(mainCommentText!!.id,true,commentData.commentData)  }

                        // The response can arrive after the fragment has been removed. Without
                        // isAdded, requireActivity would throw in that case.
                        if (isAdded) requireActivity().supportFragmentManager.popBackStack()
                    }

                    // A null failure and any non-String failure both show the generic message. The
                    // raw String is shown only when ApiConsts.DEBUG is set.
                    override fun onApiFailure(respFail: Any?) {
                        if (respFail == null) {
                            Toast.makeText(
                                LanneRoApplication.getInstance(),
                                LanneRoApplication.getInstance().getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            if (respFail is String && ApiConsts.DEBUG) {
                                Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(
                                    LanneRoApplication.getInstance(),
                                    LanneRoApplication.getInstance().getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                })}
    }




    /**
     * Mirrors updateData, but it edits a reply by subCommentId and reports false for isMainComment
     * so the host updates the reply and not the main comment.
     */
    fun updateReplyData(){
        val commentData= CommentData();
        commentData.commentData= EditCommentText.text.toString()
        CoroutineScope(Dispatchers.IO).launch { ApiCallManage(requireContext()).editReplyComment(subCommentId , commentData,object : CommonApiResponseInterface {
            override fun onApiResponse(respSuccess: Any?) {
                CoroutineScope(Dispatchers.Main).launch {
                    someEventListener!!.updateCommentEvent(subCommentId,false,commentData.commentData) }

                // Same guard as in updateData: the fragment may already be detached when the reply
                // edit returns.
                if (isAdded) requireActivity().supportFragmentManager.popBackStack()
            }
            override fun onApiFailure(respFail: Any?) {
                if (respFail == null) {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        LanneRoApplication.getInstance().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (respFail is String && ApiConsts.DEBUG) {
                        Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            LanneRoApplication.getInstance().getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        }
    }


    override fun onResume() {
        super.onResume()
        // Arguments are read again on every resume. The field is filled only on the first resume,
        // so text typed before a pause is kept.
        mainComment = requireArguments().getBoolean("mainComment")
        subCommentName= requireArguments().getString("subCommentName").toString()
        subCommentId= requireArguments().getInt("subCommentId")

        if (mainComment== true){
            if (!textLoaded) EditCommentText.setText(mainCommentText!!.commentData)


        }else {
            if (!textLoaded) EditCommentText.setText(subCommentName)
        }
        textLoaded = true

        // Nothing below can run without a view, so the back key is not hooked in that case.
        if (view == null) {
            return
        }

        // Back key pops this fragment instead of leaving the activity
        requireView().setFocusableInTouchMode(true)
        requireView().requestFocus()
        // Only ACTION_UP is handled, so one press, which sends a down and an up event, pops once.
        // Other keys return false and are passed on. The listener fires only while the root view
        // has focus.
        requireView().setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action === KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().supportFragmentManager.popBackStack()
                EditCommentText.clearComposingText()
                return@OnKeyListener true
            }
            false
        })
    }


    /**
     * The host gets either the main comment id or the reply id, isMainComment to tell which, and
     * the edited text.
     */
    interface onSomeEventListener {
        suspend fun updateCommentEvent(commentid : Int , isMainComment: Boolean , commentData: String?)
    }





}
