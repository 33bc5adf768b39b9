// Stands in for TedPermission core's PermissionBuilder (com.gun0912.tedpermission), the base of TedPermission.Builder: asks for permissions and tells the listener.
package com.gun0912.tedpermission

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

abstract class PermissionBuilder<T : PermissionBuilder<T>> {
    private var listener: PermissionListener? = null
    private var permissions: Array<out String> = emptyArray()
    private var deniedMessage: CharSequence? = null

    @Suppress("UNCHECKED_CAST")
    fun setPermissionListener(listener: PermissionListener): T = apply { this.listener = listener } as T

    @Suppress("UNCHECKED_CAST")
    fun setPermissions(vararg permissions: String): T = apply { this.permissions = permissions } as T

    @Suppress("UNCHECKED_CAST")
    fun setDeniedMessage(message: CharSequence): T = apply { deniedMessage = message } as T

    /** Grants at once when nothing is missing; otherwise TedPermissionActivity asks the user. */
    protected fun checkPermissions() {
        // A missing listener or an empty permission list passes here, and an empty list grants at
        // once, whereas the library throws IllegalArgumentException for either.
        val context = TedPermissionProvider.appContext!!
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            listener?.onPermissionGranted()
            return
        }
        TedPermissionActivity.listener = listener
        context.startActivity(Intent(context, TedPermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("permissions", permissions).putExtra("deniedMessage", deniedMessage))
    }
}
