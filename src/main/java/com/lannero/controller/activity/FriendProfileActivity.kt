package com.lannero.controller.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lannero.R
import com.lannero.view.fragment.ProfileFragment

/**
 * Shows a ProfileFragment for the user whose id and FriendUserToken are passed in.
 */
class FriendProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_profile)

        // Extras must be present. Missing keys default to an empty string; some callers put the
        // id as an Int, others as a String.
        val userId = intent.extras!!.get("id")?.toString() ?: ""
        var from = intent.extras!!.getString("FriendUserToken","")
        val bundle = Bundle()
        bundle.putString("id", userId)
        bundle.putString("FriendUserToken", from)

        val profileFragment = ProfileFragment()
        profileFragment.arguments = bundle
        replaceFragment(profileFragment)
    }


    fun replaceFragment(fragment: Fragment) {
        // This runs on every onCreate, including after recreation.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commit()
    }
}
