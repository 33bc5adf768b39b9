/*
 * Shows a profile screen for the user given by the "id" argument; an empty id takes the branch
 * that loads the user's details and keeps the notification bell. onCreateView builds the view
 * through compositionRoot only once, binds it to the ProfileController and fills a three-tab pager
 * with social, private and joined room fragments. onStart and onStop are forwarded to the
 * controller. onResume reads SharedPreferences flags to choose which tab to show after a room was
 * created. Granted permission results are passed on to the activity's other fragments.
 */
package com.lannero.view.fragment

import android.content.BroadcastReceiver
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.lannero.R
import com.lannero.controller.adapters.RoomsViewPagerAdapter
import com.lannero.controller.viewcontroller.ProfileController
import com.lannero.util.SharedPreferencesUtil
import com.lannero.view.viewclasses.ProfileView

class ProfileFragment : LanneRoFragment() {

    private var viewMvc: ProfileView? = null
    private lateinit var controller: ProfileController
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var isPrivateRoomCreate = false

    private var viewPagerAdapter: RoomsViewPagerAdapter? = null
    private var layout: View? = null
    /**
     * Stays empty when the "id" argument is absent, and onResume then takes the own-profile
     * branch.
     */
    var friendUserId: String = ""
    /**
     * Assigned in onCreateView before setupTabsWithViewPager reads it, and set to an empty string
     * when the argument is missing.
     */
    lateinit var friendUserToken: String
    var mBroadcastReceiver: BroadcastReceiver? = null

    //Initialize the viewMvc and the controller

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is kept in a field, so when the fragment's view is created again, for example
        // on return from the back stack, the same view, controller and pager are returned and the
        // tabs are not added a second time.
        if (layout == null) {
            friendUserId = requireArguments().getString("id", "")
            friendUserToken = requireArguments().getString("FriendUserToken", "")
            viewMvc = compositionRoot.viewManageFactory.getProfileViewMvc(
                container, friendUserId
            ) as ProfileView
            layout = viewMvc?.rootView
            viewPagerAdapter = RoomsViewPagerAdapter(childFragmentManager)
            sharedPreferencesUtil = SharedPreferencesUtil(context)
            controller = compositionRoot.getProfileScreenController(
                parentFragmentManager, friendUserId
            )
            controller.bindView(viewMvc!!)
            setupTabsWithViewPager()
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        controller.onStart()
    }

    override fun onResume() {
        // Both checks together hold only for an empty id. Without a friend id the user's details
        // are fetched; for a friend's profile the bell container is hidden instead.
        if (friendUserId.isBlank() && friendUserId.isEmpty()) {
            viewMvc!!.getUserDetail()
        } else {
            val bellIcon: RelativeLayout = view!!.findViewById(R.id.bell_container)
            bellIcon.visibility = View.GONE
        }
        super.onResume()
        viewMvc!!.notificationBell()

        // The private-room flag is stored under the "isSocialRoomCreate" key and must be read
        // before isUpdateView, which branches on it.
        isPrivateRoomCreate = sharedPreferencesUtil!!.getBooleanPreferences("isSocialRoomCreate")
        isUpdateView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    //Populate fragments into the viewpager
    private fun setupTabsWithViewPager() {
        // Tabs are added in the order social, private, joined, and positions 0 and 1 in
        // isUpdateView refer to that order.
        viewPagerAdapter?.addFragment(
            "Social Rooms",
            SocialRoomsFragment("0", friendUserId, friendUserToken, context)
        )
        viewPagerAdapter?.addFragment(
            "Private Rooms",
            PrivateRoomsFragment("1", friendUserId, context)
        )
        viewPagerAdapter?.addFragment("Joined Rooms", JoinedRoomsFragment(friendUserId, context))

        controller.initViewPager(viewPagerAdapter!!)
    }

    //For set current tab
    fun isUpdateView() {
        // Example: with isNewRoomCreated and isSocialRoomCreate both true, position 1 is selected
        // and isSocialRoomCreate is reset to false, so a later resume with isNewRoomCreated still
        // true selects position 0. When isNewRoomCreated is false, the current tab is left
        // unchanged.
        if (sharedPreferencesUtil!!.getBooleanPreferences("isNewRoomCreated") == true) {
            if (isPrivateRoomCreate) {
                sharedPreferencesUtil!!.setBooleanPreferences("isSocialRoomCreate", false)
                controller.isAdapterPositionSet(1)
            } else {
                controller.isAdapterPositionSet(0)
            }
        }
    }

    //Forward granted permission results to the activity's fragments
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array is ignored. Only the first entry decides between forwarding the
        // result and showing the toast, even if several permissions were requested.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Every other fragment in the activity's manager receives the result, not just
                // this fragment's children.
                val fragments = activity?.supportFragmentManager!!.fragments
                if (fragments != null) {
                    for (fragment in fragments) {
                        if (fragment === this) continue
                        fragment.onRequestPermissionsResult(
                            requestCode,
                            permissions,
                            grantResults
                        )
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(), "Please allow permission.", Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
