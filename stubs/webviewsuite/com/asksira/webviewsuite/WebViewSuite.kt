// Stands in for WebViewSuite (com.asksira.webviewsuite): a plain WebView.
package com.asksira.webviewsuite

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * This is the WebView itself, unlike the library's layout that wraps one, so there is no
 * startLoading or getWebView.
 */
class WebViewSuite(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
