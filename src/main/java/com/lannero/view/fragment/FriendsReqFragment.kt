/*
 * Shows a friend-request screen with two tabs: a view pager whose pages are a sent-request
 * fragment and a received-request fragment. It also asks for location permission when it is
 * created. onCreate asks for the permission first. onCreateView then inflates the layout, builds
 * the helper objects and finds the views. onViewCreated fills the pager and names the tabs. When
 * the permission is granted, the result is passed on to the other fragments of the hosting
 * activity, and a flag stops that from looping; a denial shows a toast instead.
 */
package com.lannero.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lannero.R
import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.controller.adapters.NotificationAdapter
import com.lannero.model.NotificationModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.util.services.Gps

class FriendsReqFragment : Fragment() {
    var apiClient: ApiClient? = null
    var apiInterface: ApiInterface? = null
    var latestLongtitude: String = ""
    var latestLatitude: String = ""
    private val TAG_ANDROID_CONTACTS = "ANDROID_CONTACTS"
    /**
     * Request code sent with the location permission request; onRequestPermissionsResult does not
     * compare against it, so it reacts to any result this fragment receives.
     */
    private val PERMISSION_REQ_CODE = 31
    private var viewPagerAdapter: ChatViewPagerAdapter? = null
    var deviceId: String = " "
    private var gpsTracker: Gps? = null
    var constraintActionbar: ConstraintLayout? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var appUtil: AppUtil? = null
    var viewPagerRequest: ViewPager? = null
    lateinit var tabRequestSwitch: TabLayout
    lateinit var imgBack: ImageView
    private var notificationarraylist: ArrayList<NotificationModel>? = null
    lateinit var notificationAdapter: NotificationAdapter
    private var nameList: ArrayList<String>? = null
    private var messageList: ArrayList<String>? = null
    private var notificationRecyclerview: RecyclerView? = null
    /**
     * True only while the result is being relayed to sibling fragments; a nested call that arrives
     * during the loop returns at once.
     */
    private var forwardingPermissionResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is requested only when neither fine nor coarse location is granted on API 23
        // or higher, so holding either permission skips the request.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PERMISSION_REQ_CODE
            )
        }
    }

    private fun setupTabsWithViewPager() {
        // The order in which pages are added sets their tab index: sent requests become index 0
        // and received requests index 1, which are the indexes the titles in onViewCreated use.
        viewPagerAdapter?.addFragment(SendFriendRequestFragment())
        viewPagerAdapter?.addFragment(ReceiveFriendRequestFragment())
        // Non-null here because onCreateView assigns the pager before onViewCreated calls this
        // method.
        viewPagerRequest!!.setAdapter(viewPagerAdapter)
        tabRequestSwitch.setupWithViewPager(viewPagerRequest)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty results array, as when the request is cancelled, falls through without any
        // message; only the first entry decides between granted and denied.
        if (grantResults.size > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Forward the result to every other fragment of the hosting activity, once: a
                // fragment that forwards it back (ProfileFragment) does not start another round.
                if (forwardingPermissionResult) return
                forwardingPermissionResult = true
                val fragments = requireActivity()
                    .supportFragmentManager
                    .fragments
                if (fragments != null) {
                    for (fragment: Fragment? in fragments) {
                        // Every other fragment of the hosting activity gets the same request code,
                        // permissions and results unchanged.
                        if (fragment !== this) fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                }
                // Cleared after the loop so a later grant is relayed again.
                forwardingPermissionResult = false
            } else {
                // Shown only for a denial, and nothing is retried; the dialog appears again only
                // when onCreate runs again.
                Toast.makeText(
                    requireContext(),
                    "Please allow  permission.",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.activity_friend_request_tab, container, false)

        appUtil = AppUtil()
        apiClient = ApiClient()
        // The double !! throws a NullPointerException if getClient returns null, so a failed
        // client setup stops view creation here.
        apiInterface =apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(context)

        imgBack = view.findViewById(R.id.imgBack)
        tabRequestSwitch = view.findViewById(R.id.tabRequestSwitch)
        viewPagerRequest = view.findViewById<ViewPager>(R.id.viewPagerRequest)
        constraintActionbar = view.findViewById(R.id.constraintActionbar)
        // This layout's own action bar is hidden while it is used inside this fragment.
        constraintActionbar!!.setVisibility(View.GONE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built on childFragmentManager, so the pager pages are child fragments of this one. It
        // has to exist before setupTabsWithViewPager; otherwise the safe calls there add no pages.
        viewPagerAdapter = ChatViewPagerAdapter(childFragmentManager)
        setupTabsWithViewPager()
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. getTabAt(0) and getTabAt(1) exist because exactly two pages were added.
        tabRequestSwitch.getTabAt(0)!!.text = resources.getString(R.string.friendTabOne)
        tabRequestSwitch.getTabAt(1)!!.text = resources.getString(R.string.friendTabTwo)
    }
}
