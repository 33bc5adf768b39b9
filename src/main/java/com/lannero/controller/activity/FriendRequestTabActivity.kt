/*
 * Shows a two-tab friend-request screen, with sent and received request fragments in a ViewPager
 * linked to a TabLayout, and a back button that closes the activity. On creation it builds the API
 * interface from ApiClient and a shared-preferences helper, then asks for location permission if
 * neither fine nor coarse location is held. When the first permission in the result is granted,
 * the result is passed to every fragment currently in the support fragment manager. Otherwise a
 * toast asks the user to allow it.
 */
package com.lannero.controller.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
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
import com.lannero.view.fragment.ReceiveFriendRequestFragment
import com.lannero.view.fragment.SendFriendRequestFragment

class FriendRequestTabActivity : AppCompatActivity() {

    lateinit var imgBack : ImageView
    lateinit var tabRequestSwitch : TabLayout
    lateinit var viewPagerRequest : ViewPager

    private var viewPagerAdapter: ChatViewPagerAdapter? = null

    private val TAG_ANDROID_CONTACTS = "ANDROID_CONTACTS"
    /**
     * Sent with the location permission request and passed unchanged to the fragments in
     * onRequestPermissionsResult, so a fragment can match it against this value.
     */
    private val PERMISSION_REQ_CODE = 31

    var apiInterface : ApiInterface? = null
    var appUtil : AppUtil? = null
    var sharedPreferencesUtil : SharedPreferencesUtil? = null
    var apiClient : ApiClient? = null
    private var gpsTracker: Gps? = null
    var latestLatitude: String = ""
    var latestLongtitude: String = ""
    var deviceId: String = " "
    lateinit var notificationAdapter: NotificationAdapter
    private var notificationarraylist: ArrayList<NotificationModel>? = null
    private var nameList: ArrayList<String>? = null
    private var messageList: ArrayList<String>? = null
    private var notificationRecyclerview: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_request_tab)

        appUtil = AppUtil()
        apiClient = ApiClient()
        // Both getClient and create are forced non-null, so a null client throws here before any
        // view is bound.
        apiInterface = apiClient!!.getClient()!!.create(ApiInterface::class.java)
        sharedPreferencesUtil = SharedPreferencesUtil(this)

        imgBack = findViewById(R.id.imgBack)
        tabRequestSwitch = findViewById(R.id.tabRequestSwitch)
        viewPagerRequest = findViewById(R.id.viewPagerRequest)

        viewPagerAdapter = ChatViewPagerAdapter(supportFragmentManager)

        // Must run after the adapter is built and before the tab titles are set.
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist only because two fragments are added; with fewer pages the !! throws.
        setupTabsWithViewPager()

        // Titles are set after the tabs are linked to the pager because linking fills the tabs
        // from the adapter and would replace text set earlier.
        tabRequestSwitch.getTabAt(0)!!.text = resources.getString(R.string.friendRequestTabOne)
        tabRequestSwitch.getTabAt(1)!!.text = resources.getString(R.string.friendRequestTabTwo)

        imgBack.setOnClickListener{
            finish()
        }

        // The request is made only when both permissions are missing, so holding either fine or
        // coarse location skips it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23 (M); on older versions the
            // permission is granted at install, so nothing is asked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    PERMISSION_REQ_CODE
                )
            }
        }
    }

    private fun setupTabsWithViewPager() {

        // The order of addFragment calls sets tab order: sent requests at index 0 and received at
        // index 1, matching the titles set in onCreate.
        viewPagerAdapter?.addFragment(SendFriendRequestFragment())
        viewPagerAdapter?.addFragment(ReceiveFriendRequestFragment())

        viewPagerRequest.adapter = viewPagerAdapter
        tabRequestSwitch.setupWithViewPager(viewPagerRequest)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as when the request is cancelled, leads to neither
        // forwarding nor a toast.
        if (grantResults.size > 0) {
            // Only the first entry, fine location, decides the outcome; for example, fine denied
            // with coarse granted still shows the toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // pass the result on to the hosted tab fragments
                val fragments = supportFragmentManager.fragments
                if (fragments != null) {
                    for (fragment in fragments) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                }
            } else {
                Toast.makeText(applicationContext, "Please allow  permission.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
