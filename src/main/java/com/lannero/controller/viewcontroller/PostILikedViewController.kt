/*
 * Switches the liked-posts screen between a list fragment and a sub-list fragment for a selected
 * date. It routes the view's actions to whichever of the two is current. One string tag decides
 * the routing: only "postILikedSubFragment" picks the sub-list, and any other value, including the
 * starting "NONE", picks the list. bindView must run before onStart. Back from the sub-list
 * returns to the list, while back from the list goes to the host's Listener.
 */
package com.lannero.controller.viewcontroller

import androidx.fragment.app.FragmentManager
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.ScreenNavigator
import com.lannero.view.fragment.PostILikedListFragment
import com.lannero.view.fragment.PostILikedSubListFragment
import com.lannero.view.viewclasses.BasePostILiked
import com.lannero.view.viewclasses.PostILikedView

class PostILikedViewController(
    private val fragmentManager: FragmentManager,
    private val navigator: ScreenNavigator
) : BasePostILiked.Listener {

    private lateinit var viewMvc: PostILikedView
    private lateinit var listener: Listener
    private lateinit var postILikedListFragment: PostILikedListFragment
    private lateinit var postILikedSubListFragment: PostILikedSubListFragment

    companion object{
        /**
         * Kept in the companion object, so every instance of this controller shares one tag. A new
         * controller starts with the last tag set by any earlier one.
         */
        private var currentFragmentTag = "NONE"
    }

    fun bindView(
        viewMvc: PostILikedView,
        listener: Listener,
        postILikedListFragment : PostILikedListFragment,
        postILikedSubListFragment : PostILikedSubListFragment
    ) {
        this.viewMvc = viewMvc
        this.listener = listener
        this.postILikedListFragment = postILikedListFragment
        this.postILikedSubListFragment = postILikedSubListFragment
    }

    fun onStart() {
        viewMvc.registerListener(this)
    }

    fun onStop() {
        viewMvc.unregisterListener(this)
    }

    override fun showPostILikedListView() {
        currentFragmentTag = "postILikedFragment"
        viewMvc.activePostILikedListView()
        viewMvc.showFragment(fragmentManager, postILikedListFragment)
    }

    override fun showPostILikedSubListView(dateSelected : Long?) {
        currentFragmentTag = "postILikedSubFragment"
        viewMvc.activePostILikedSubListView()
        // The date, which may be null, is given to the fragment before it is shown.
        postILikedSubListFragment.setDateSelected(dateSelected)
        viewMvc.showFragment(fragmentManager, postILikedSubListFragment)
    }

    override fun onBackPressed() {
        // Example: after showPostILikedSubListView, back shows the list and sets the tag to
        // "postILikedFragment"; a second back reaches the host.
        if(currentFragmentTag == "postILikedSubFragment"){
            this.showPostILikedListView()
        }else {
            listener.performBackAction()
        }
    }

    override fun selectAllPressed() {
        if(currentFragmentTag == "postILikedSubFragment") {
            postILikedSubListFragment.selectAllPressed()
        }else{
            postILikedListFragment.selectAllPressed()
        }
    }

    override fun dislikePressed() {
        if(currentFragmentTag == "postILikedSubFragment") {
            postILikedSubListFragment.dislikePressed()
        }else{
            postILikedListFragment.dislikePressed()
        }
    }

    /**
     * Passes the position and updated post to whichever fragment the tag marks as current.
     */
    fun updateItem(postItemPosition: Int, data: GetRoomAllPostResponseModel.postData) {
        if(currentFragmentTag == "postILikedSubFragment") {
            postILikedSubListFragment.updateItem(postItemPosition, data)
        }else{
            postILikedListFragment.updateItem(postItemPosition, data)
        }
    }


    interface Listener {
        fun performBackAction()
    }
}
