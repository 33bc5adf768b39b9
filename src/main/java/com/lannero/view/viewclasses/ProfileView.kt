/*
 * Inflates the profile layout, binds the header views and the rooms tab pager, and sends the edit
 * and report taps to the registered listeners. The drawer and notification taps start their
 * activities directly. The constructor's friendUserId decides which buttons stay visible. After
 * construction, callers attach a RoomsViewPagerAdapter through initViewPager, may select a page,
 * and call getUserDetail, which reads the stored user on a background task and fills the header.
 * notificationBell copies a stored boolean onto the bell badge, so it has to be called again
 * whenever that value changes.
 */
package com.lannero.view.viewclasses

import android.content.Intent
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.lannero.R
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.activity.NotificationActivity
import com.lannero.controller.adapters.RoomsViewPagerAdapter
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.util.SharedPreferencesUtil
import com.lannero.view.fragment.ItemListDialogFragment

/**
 * Profile header and the rooms pager. An empty friendUserId is the user's own profile (edit
 * button); any other id is another user's profile (report button).
 */
class ProfileView(inflater: LayoutInflater, parent: ViewGroup?, private val friendUserId: String) : BaseProfile() {

    val tabsRooms: TabLayout
    val viewPagerRooms: ViewPager
    private val imageViewProfilePic: ImageView
    private val imgDrawer: ImageView
    private val imgEditProfile: ImageView
    private val imgNotifications: ImageView
    private val imgmore: ImageView
    private val tvProfileName: TextView
    private val tvProfileLocation: TextView
    private val tvProfileBio: TextView
    private val notification_bell: View
    private val sharedPreferencesUtil: SharedPreferencesUtil

    init {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params and the view is not added to it here; the root is handed to setRootView before
        // any of the lookups below.
        val rootView: View = inflater.inflate(R.layout.layout_profile, parent, false)
        setRootView(rootView)
        sharedPreferencesUtil = SharedPreferencesUtil(context)

        tabsRooms = findViewById(R.id.tabsRooms)
        viewPagerRooms = findViewById(R.id.viewPagerRooms)
        imageViewProfilePic = findViewById(R.id.imageViewProfilePic)
        imgDrawer = findViewById(R.id.imgDrawer)
        imgEditProfile = findViewById(R.id.imgEditProfile)
        imgNotifications = findViewById(R.id.imgNotifications)
        imgmore = findViewById(R.id.imgmore)
        tvProfileName = findViewById(R.id.tvProfileName)
        tvProfileLocation = findViewById(R.id.tvProfileLocation)
        tvProfileBio = findViewById(R.id.tvProfileBio)
        notification_bell = findViewById(R.id.notification_bell)

        // Exactly one control set stays reachable: an empty id hides only the report button, and
        // any other id hides the edit and drawer buttons; the notifications button stays visible
        // in both cases.
        if (friendUserId.isEmpty()) {
            imgmore.visibility = View.GONE
        } else {
            imgEditProfile.visibility = View.GONE
            imgDrawer.visibility = View.GONE
        }

        // Every registered listener is called in turn; with no listeners the tap does nothing.
        imgEditProfile.setOnClickListener {
            listeners.forEach { it.startEditScreen() }
        }
        imgmore.setOnClickListener { showReport() }
        imgDrawer.setOnClickListener {
            context.startActivity(Intent(context, DrawerActivity::class.java))
        }
        imgNotifications.setOnClickListener {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }

    /**
     * The tabs are built from the pager's adapter, which is why the adapter is set before
     * setupWithViewPager is called.
     */
    fun initViewPager(viewPagerAdapter: RoomsViewPagerAdapter) {
        viewPagerRooms.adapter = viewPagerAdapter
        tabsRooms.setupWithViewPager(viewPagerRooms)
    }

    /**
     * Selects the page at position rather than returning anything; ViewPager clamps a position
     * below 0 or past the last page into the adapter's range.
     */
    fun isAdapterPositionSet(position: Int) {
        viewPagerRooms.currentItem = position
    }

    override fun showReport() {
        listeners.forEach { it.reportUser() }
    }

    /**
     * Report type 4 is a user.
     */
    override fun showReportFragment(fragmentManager: FragmentManager, friendUserId: String) {
        // friendUserId must be a decimal integer string, because toInt throws
        // NumberFormatException otherwise; the tag is the name the fragment manager files the
        // bottom sheet under.
        ItemListDialogFragment(friendUserId.toInt(), 4).show(fragmentManager, "ModalBottomSheet")
    }

    /**
     * Fills the header from the signed-in user's stored details.
     */
    fun getUserDetail() {
        // The DAO read runs in doInBackground, off the main thread, and the result is applied in
        // onPostExecute on the main thread, where the views may be touched.
        class GetUserDetail : AsyncTask<Void?, Void?, UserDetailEntity?>() {
            override fun doInBackground(vararg p0: Void?): UserDetailEntity? {
                return DatabaseClient.getInstance(context).appDatabase.userDetailDao().getUserDetail()
            }

            override fun onPostExecute(user: UserDetailEntity?) {
                // With no stored row, the header keeps whatever the layout inflated.
                if (user == null) return
                tvProfileName.text = user.first_name + " " + user.last_name
                tvProfileLocation.text = user.country
                tvProfileBio.text = user.biography
                // A null or blank file skips Glide, so the image view keeps its current drawable;
                // the placeholder shows only while a load is in progress.
                if (!user.file.isNullOrBlank()) {
                    Glide.with(context).load(user.file).placeholder(R.drawable.default_user_profile)
                        .into(imageViewProfilePic)
                }
            }
        }
        GetUserDetail().execute()
    }

    fun notificationBell() {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
        if (sharedPreferencesUtil.getBooleanPreferences("notificationbell")) {
            notification_bell.visibility = View.VISIBLE
        } else {
            notification_bell.visibility = View.GONE
        }
    }
}
