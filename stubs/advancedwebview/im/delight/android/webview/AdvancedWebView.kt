// Stands in for Android-AdvancedWebView's AdvancedWebView (im.delight.android.webview): a plain WebView.
package im.delight.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class AdvancedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
