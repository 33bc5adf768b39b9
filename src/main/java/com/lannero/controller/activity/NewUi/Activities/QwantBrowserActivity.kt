/*
 * Reads the QwantBrowserLink extra and passes it, unchanged and under the same key, to a
 * QuantBrowserFragment placed in the screen's container frame.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lannero.R
import com.lannero.view.fragment.QuantBrowserFragment

class QwantBrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quant_browser_layout)

        // extras!! throws when the activity starts with no extras at all, while a missing key
        // yields an empty string.
        val qwantUrl = intent.extras!!.getString("QwantBrowserLink", "")

        val bundle = Bundle()
        bundle.putString("QwantBrowserLink", qwantUrl)

        val fragment = QuantBrowserFragment()
        fragment.arguments = bundle

        replaceFragment(fragment)

    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container, and commit schedules the change
        // to run asynchronously.
        fragmentTransaction.replace(R.id.frameContainerQwantBrowserAct, fragment)
        fragmentTransaction.commit()
    }

}
