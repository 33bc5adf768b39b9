/*
 * Inflates the chat home layout and wires its controls. Voice-call and video-call icons are hidden
 * at construction, while the drawer icon and contacts row each start an activity directly.
 * initViewPager, called after construction, attaches a pager adapter and links the tab strip to
 * the pager. The tab layout, pager and other controls are public so callers can reach them.
 */
package com.lannero.view.viewclasses

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.lannero.R
import com.lannero.controller.activity.ContactTabsActivity
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.adapters.ChatViewPagerAdapter
import com.lannero.util.AppUtil

class ChatHomeScreenView(inflater: LayoutInflater, parent: ViewGroup?) : BaseChatHomeScreen() {

    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"

    private val imgVoiceCall: ImageView
    private val imgVideoCall: ImageView
    val imgDrawer: ImageView
    val tabsChats: TabLayout
    val viewPagerChats: ViewPager
    val imgMenu: ImageView
    val contactsRLayout: RelativeLayout
    var appUtil: AppUtil?
    val imgCall: ImageView

    fun initViewPager(viewPagerAdapter: ChatViewPagerAdapter?) {

        // setupWithViewPager builds tabs from the adapter's page titles, so the adapter is set
        // first; the parameter type also allows null.
        viewPagerChats.adapter = viewPagerAdapter
        tabsChats.setupWithViewPager(viewPagerChats)

    }

    init {

        // attachToRoot is false: the parent only supplies layout params, and the holder of
        // rootView adds it to a container.
        val rootView: View = inflater.inflate(R.layout.layout_chat_home, parent, false)

        // Must run before the findViewById calls below, since each reads rootView.
        setRootView(rootView)

        imgVoiceCall = findViewById(R.id.imgVoiceCall)
        // Hidden at once; nothing in this class makes it visible again.
        imgVoiceCall.visibility = View.GONE

        appUtil = AppUtil()
        imgVideoCall = findViewById(R.id.imgVideoCall)
        imgCall = findViewById(R.id.imgCall)
        // Hidden like the voice-call icon, so neither call action has a visible trigger here.
        imgVideoCall.visibility = View.GONE
        imgDrawer = findViewById(R.id.imgDrawer)
        tabsChats = findViewById(R.id.tabsChatSwitch)
        viewPagerChats = findViewById(R.id.viewPagerChat)
        imgMenu = findViewById(R.id.imgMenu)
        contactsRLayout = findViewById(R.id.contactsRLayout)

        // Starts DrawerActivity with the root view's Context instead of notifying listeners.
        imgDrawer.setOnClickListener {
            context.startActivity(Intent(context, DrawerActivity::class.java))
        }

        // Opens ContactTabsActivity the same way, with no listener involved.
        contactsRLayout.setOnClickListener {
            context.startActivity(Intent(context, ContactTabsActivity::class.java))
        }

    }

}
