/*
 * Shows an in-app web browser that opens a link passed in the fragment arguments, falling back to
 * the Qwant home page when none is given. onCreateView binds the views, reads the link and wires
 * the toolbar buttons. onViewCreated then gets Firebase Analytics and, only when the network check
 * passes, configures the WebView and loads the link. The address field is refreshed as pages start
 * loading, on links the fragment opens itself, and on back navigation. Each followed link bumps a
 * counter that is sent to Analytics as a search event.
 */
package com.lannero.controller.activity.NewUi.Fragments

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.DrawerSettingActivity
import com.lannero.controller.activity.NotificationActivity
import com.lannero.esoapps.Helpers.AppHelper

class QuantBrowserFragment : Fragment(), View.OnClickListener {

    private var menuImgQuantBrowserFragment: ImageView? = null
    private var titleTvImgQuantBrowserFragment: TextView? = null
    private var notifImgQuantBrowserFragment: ImageView? = null
    private var backImgQuantBrowserFragment: ImageView? = null
    private var returnCallTvQuantBrowserFragment: TextView? = null
    private var pageUrlEdtQuantBrowserFragment: EditText? = null
    private var webViewQuantBrowserFragment: WebView? = null

    /**
     * Start URL, set from the arguments in getIntentData before itemsSetUp loads it.
     */
    private var qwantBrowserLink: String = ""

    //AppHelper Initialization
    private var appHelper: AppHelper? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Running count of links opened through shouldOverrideUrlLoading. It starts at zero and is
     * never reset, so it keeps counting for the life of this fragment instance.
     */
    private var navigationCount:Int = 0


    //OnCreate View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_quant_browser, container, false)
        itemsDefinitions(view)
        // itemsDefinitions must run first, because itemsClick dereferences the bound views with
        // !!.
        getIntentData()
        itemsClick()
        return view
    }

    //Items Definitions
    private fun itemsDefinitions(fragView: View){
        menuImgQuantBrowserFragment = fragView.findViewById(R.id.menuImgQuantBrowserFragment)
        titleTvImgQuantBrowserFragment = fragView.findViewById(R.id.titleTvImgQuantBrowserFragment)
        notifImgQuantBrowserFragment = fragView.findViewById(R.id.notifImgQuantBrowserFragment)
        returnCallTvQuantBrowserFragment = fragView.findViewById(R.id.returnCallTvQuantBrowserFragment)
        backImgQuantBrowserFragment = fragView.findViewById(R.id.backImgQuantBrowserFragment)
        pageUrlEdtQuantBrowserFragment = fragView.findViewById(R.id.pageUrlEdtQuantBrowserFragment)
        webViewQuantBrowserFragment = fragView.findViewById(R.id.webViewQuantBrowserFragment)
    }

    //Getting Intent Data
    private fun getIntentData(){
            // requireArguments throws if the fragment was created without an arguments bundle.
            // Only a missing key falls back to the default.
            qwantBrowserLink = requireArguments().getString("QwantBrowserLink", "https://qwant.com/")!!
    }

    //Items Click Listener
    private fun itemsClick(){
        menuImgQuantBrowserFragment!!.setOnClickListener(this)
        notifImgQuantBrowserFragment!!.setOnClickListener(this)
        backImgQuantBrowserFragment!!.setOnClickListener(this)
    }


    //OnClick Listener
    override fun onClick(v: View?){
        if (v == menuImgQuantBrowserFragment){
            val intent = Intent(context, DrawerSettingActivity::class.java)
            requireContext().startActivity(intent)
        }
        else if (v == notifImgQuantBrowserFragment){
            val intent = Intent(context, NotificationActivity::class.java)
            requireContext().startActivity(intent)
        }
        else if (v == backImgQuantBrowserFragment){
            // goBack does nothing when there is no history. The cleared field is filled again by
            // onPageStarted if a page does load.
            webViewQuantBrowserFragment!!.goBack()
            pageUrlEdtQuantBrowserFragment!!.setText("")
        }
    }

    //Fragment onView Created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        itemsSetUp()
    }

    //Setting up required items
    private fun itemsSetUp(){

        //AppHelper Initialisation
        appHelper = AppHelper(requireActivity().applicationContext)

        //Checking Internet Connection
        val isInternetAvailable = appHelper!!.isNetworkAvailable(requireActivity().applicationContext, "No Internet Connection", requireActivity().applicationContext.resources.getString(R.string.strErrorMsg), "Ok")
        // When offline, the WebView gets no settings, client, key listener or URL, so it stays
        // blank.
        if (isInternetAvailable) {

            //Browser WebView Setting
            val webSettings: WebSettings = webViewQuantBrowserFragment!!.settings
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.javaScriptEnabled = true
            webSettings.allowUniversalAccessFromFileURLs = false
            webSettings.domStorageEnabled = true

            //Response on URL Loading
            webViewQuantBrowserFragment!!.loadUrl(qwantBrowserLink)
            // loadUrl is asynchronous, so url here may still be the previous value. onPageStarted
            // overwrites the field once loading begins.
            pageUrlEdtQuantBrowserFragment!!.setText("${webViewQuantBrowserFragment!!.url}")
            webViewQuantBrowserFragment!!.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pageUrlEdtQuantBrowserFragment!!.setText(url)
                }

                // Returning true after loading the link with view.loadUrl stops the WebView from
                // loading it a second time. Each such navigation is counted and logged. For
                // example, the third link clicked logs ITEM_ID "3" with that link's URL as
                // ITEM_NAME.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Server redirects are left to the WebView so they do not add history entries.
                    if (request.isRedirect) return false
                    // view.url read right after this call may still be the current page. The field
                    // is corrected when onPageStarted fires for the new page.
                    view.loadUrl(request.url.toString())
                    pageUrlEdtQuantBrowserFragment!!.setText(view.url)
                    navigationCount += 1
                    firebaseAnalytics?.logEvent(
                        FirebaseAnalytics.Event.SEARCH) {
                        param(FirebaseAnalytics.Param.ITEM_ID, navigationCount.toString())
                        param(FirebaseAnalytics.Param.ITEM_NAME, request.url.toString())
                    }
                    return true
                }
            }

            //Navigation web page
            webViewQuantBrowserFragment!!.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only key-down events are acted on, so the matching key-up reaches the final
                    // false and is left unhandled.
                    when (keyCode) {
                        // When there is no history, this branch is skipped and false is returned,
                        // so the host handles the Back key as usual.
                        KeyEvent.KEYCODE_BACK -> if (webViewQuantBrowserFragment!!.canGoBack()) {
                            webViewQuantBrowserFragment!!.goBack()
                            pageUrlEdtQuantBrowserFragment!!.setText("${webViewQuantBrowserFragment!!.url}")
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }
    }
}
