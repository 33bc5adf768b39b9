// Stands in for the stories SDK's device helpers (v0.ActivityCompatUtils) that its screens call.
package v0

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings

object ActivityCompatUtils {
    fun isNightMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Dark follows the system's night mode. */
    fun isAutoDark(context: Context) = isNightMode(context)

    fun isWindowed(activity: Activity) = activity.isInMultiWindowMode

    fun isTablet() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** Full-screen phone screens are held upright. */
    fun setupActivity(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun isLegacyDevice() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    fun hasOverlayPermission(context: Context) = Settings.canDrawOverlays(context)

    fun requestOverlayPermission(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
