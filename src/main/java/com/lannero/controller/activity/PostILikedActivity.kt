/*
 * Hosts the screen listing posts the user liked, which switches between a top-level list fragment
 * and a sub-list fragment through PostILikedViewController. onCreate builds the controller and
 * view from compositionRoot, then hands the view, this listener and both fragments to bindView
 * before anything is shown. A chosen date reaches the controller through ItemClicksPostILiked to
 * open the sub-list. Back presses go to the controller, and its performBackAction callback
 * finishes the activity. Edited posts returned as JSON are parsed and pushed into the controller
 * by position.
 */
package com.lannero.controller.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.controller.viewcontroller.PostILikedViewController
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.view.fragment.PostILikedListFragment
import com.lannero.view.fragment.PostILikedSubListFragment
import com.lannero.view.viewclasses.PostILikedView

class PostILikedActivity : LanneRoActivity(), PostILikedViewController.Listener{

    private lateinit var controller: PostILikedViewController
    private lateinit var viewMvc: PostILikedView
    private lateinit var postILikedListFragment: PostILikedListFragment
    private lateinit var postILikedSubListFragment: PostILikedSubListFragment


    companion object {
        fun getIntent(context: Context): Intent = Intent(context, PostILikedActivity::class.java)
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = compositionRoot.getPostILikedViewController(supportFragmentManager)
        viewMvc = compositionRoot.viewManageFactory.getPostILikedViewMvc(null) as PostILikedView
        postILikedListFragment = PostILikedListFragment()
        postILikedSubListFragment = PostILikedSubListFragment()
        controller.bindView(viewMvc, this, postILikedListFragment, postILikedSubListFragment)
        setContentView(viewMvc.rootView)

        // The list is shown only on first creation, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            controller.showPostILikedListView()
        }
    }

    /**
     * Opens the sub-list for the chosen date; a null dateSelected is passed through unchanged.
     */
    fun ItemClicksPostILiked(dateSelected : Long?) {
        controller.showPostILikedSubListView(dateSelected)
    }

    /**
     * The controller decides what back does instead of the base class, and performBackAction below
     * is how it ends the activity.
     */
    override fun onBackPressed() {
        controller.onBackPressed()
    }

    override fun performBackAction() {
        finish()
    }

    /**
     * Start and stop are forwarded to the controller after the base class runs, so each controller
     * onStart is paired with an onStop.
     */
    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 100 that came back RESULT_OK are applied, and all others
        // end after the super call.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val position = data!!.getStringExtra("postItemPosition")!!
            val postData = data.getStringExtra("postData")
            // The position arrives as a string and must parse to a non-negative int, and postData
            // must be non-empty. For example "3" with JSON updates item 3, while "-1" leaves the
            // list unchanged.
            if (!TextUtils.isEmpty(postData) && position.toInt() >= 0) {
                val newPostData = (GsonUtils.getObjectFromJson(postData, GetRoomAllPostResponseModel.postData::class.java)) as GetRoomAllPostResponseModel.postData
                controller.updateItem(position.toInt(),newPostData)
            }
        }
    }
}
