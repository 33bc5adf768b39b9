// Stands in for the stories SDK's screen base and helpers (n1.BaseActivity, IntentUtils, FontHelper).
package n1

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import di.KoinHolder
import org.koin.core.component.KoinComponent

/** The SDK's screens resolve their view models from the SDK's own Koin. Each screen sets its content view from its
 *  binding, so the layout is not set here as well. */
open class BaseActivity(@LayoutRes layoutRes: Int) : AppCompatActivity(), KoinComponent {
    override fun getKoin() = KoinHolder.koin()

    fun logTag(): String = javaClass.simpleName
}

object IntentUtils {
    fun getBaseShareIntent(url: String?): Intent? =
        url?.let { Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it) }

    fun getBaseViewIntent(url: String?): Intent? = url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
}

object FontHelper {
    fun applyFonts(view: View, typeface: Typeface?) {
        if (typeface == null) return
        if (view is TextView) view.typeface = typeface
        if (view is ViewGroup) for (i in 0 until view.childCount) applyFonts(view.getChildAt(i), typeface)
    }
}
