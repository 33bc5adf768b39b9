/*
 * Runs an in-app web browser that opens the "QwantBrowserLink" argument, or a fixed default, and
 * mirrors the current URL in an editable text field. onCreateView finds the views and wires the
 * drawer, notifications and back buttons. onViewCreated then checks connectivity, enables
 * JavaScript, loads the start page and installs a WebViewClient. That client keeps link navigation
 * inside the WebView and logs each followed link as a Firebase search event. A key listener makes
 * the hardware back key step through the page history before leaving the screen.
 */
package com.lannero.view.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.asksira.webviewsuite.WebViewSuite
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.lannero.R
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.activity.NotificationActivity
import com.lannero.util.AppUtil

import timber.log.Timber

class QuantBrowserFragment : Fragment() {

    lateinit var pageurl: EditText
    lateinit var webView: WebView
    lateinit var backButton: LinearLayout
    lateinit var imgDrawer: ImageView
    lateinit var imgNotifications: ImageView
    var qwantBrowserLink: String? = null
    var webViewSuite: WebViewSuite? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Counts the links followed through shouldOverrideUrlLoading for this fragment instance and
     * supplies the ITEM_ID of each analytics event.
     */
    private var i = 0
    val appUtils = AppUtil()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_quant_browser, container, false)
        imgDrawer = view.findViewById(R.id.imgDrawer)
        imgNotifications = view.findViewById(R.id.imgNotifications)
        // The default is used only when the argument key is missing.
        qwantBrowserLink = requireArguments().getString("QwantBrowserLink", "https://lite.qwant.com/")

        webView = view.findViewById(R.id.webView)
        pageurl = view.findViewById(R.id.pageurl)
        backButton = view.findViewById(R.id.backButton)

        imgDrawer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val i = Intent(context, DrawerActivity::class.java)
                requireContext().startActivity(i)
            }
        })
        imgNotifications.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val i = Intent(context, NotificationActivity::class.java)
                requireContext().startActivity(i)
            }
        })
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                webView.goBack()
                // The URL field is cleared after going back; onPageStarted fills it again if the
                // back step starts a page load.
                pageurl.setText("")
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        // Without a network only the error dialog is shown. No page is loaded and no WebViewClient
        // is installed, but the key listener below is still set.
        if (!appUtils.isNetworkAvailable(requireContext())) {
            appUtils.showDialog(
                requireContext(),
                resources.getString(R.string.strErrorMsg)
            )
        } else {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webView.loadUrl(qwantBrowserLink)
            pageurl.setText(webView.getUrl().toString())
            webView.webViewClient = object :
                WebViewClient() {
                // Every page load, including ones started by loadUrl calls here, writes its URL
                // into the text field.
                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, url, favicon)
                    pageurl.setText(url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView, request: WebResourceRequest
                ): Boolean {
                    // Server redirects are left to the WebView so they do not add history entries.
                    if (request.isRedirect) return false
                    // The URL is loaded in this same WebView and true is returned, so the link
                    // neither leaves the app nor loads twice, and each click passes through the
                    // counter below.
                    view.loadUrl(request.url.toString())
                    Timber.e("link" + request.url.toString())

                    //Event Analytics
                    i = i.plus(1)
                    // ITEM_ID holds the running count, so the third followed link in this instance
                    // is logged as "3" together with its full URL as ITEM_NAME.
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
                        param(
                            FirebaseAnalytics.Param.ITEM_ID,
                            i.toString()
                        )
                        param(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            request.url.toString()
                        )
                    }
                    return true
                }


            }
        }
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Only a key-down back press with history is consumed. The field is
                        // updated from getUrl because going back may not call onPageStarted.
                        if (webView.canGoBack()) {
                            webView.goBack()
                            pageurl.setText(webView.getUrl().toString())

                            return true
                        }
                    }
                }

                // Returning false lets the back key reach the activity, which can then leave the
                // screen.
                return false
            }
        })
    }
}
