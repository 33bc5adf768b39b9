/*
 * Wires a two-page ViewPager, fed by DeleteRoomViewAdapter, to a TabLayout so that tabs and pages
 * stay in step.
 */
package com.lannero.controller.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lannero.R
import com.lannero.controller.adapters.DeleteRoomViewAdapter

/**
 * Two tabs of the user's own rooms, social (DeleteSocialFragment) and private
 * (DeletePrivateFragment); each deletes a room on tap.
 */
class DeleteRoomActivity : AppCompatActivity() {

    lateinit var imgBack: ImageView
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_room)

        imgBack = findViewById(R.id.imgBack)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        // The page count 2 must match the two titles set below, since getTabAt returns null for a
        // missing tab and the !! would then throw.
        viewPager.adapter = DeleteRoomViewAdapter(this, supportFragmentManager, 2)
        tabLayout.setupWithViewPager(viewPager)
        // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter and would replace any earlier text.
        tabLayout.getTabAt(0)!!.text = resources.getString(R.string.social_room)
        tabLayout.getTabAt(1)!!.text = resources.getString(R.string.private_room)

        imgBack.setOnClickListener { finish() }
    }
}
