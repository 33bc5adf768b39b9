// Stands in for TedPermission core's asking screen (com.gun0912.tedpermission): requests the permissions, shows the denied message if any is refused, and tells the listener.
package com.gun0912.tedpermission

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle

class TedPermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) requestPermissions(intent.getStringArrayExtra("permissions")!!, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
        val l = listener
        listener = null
        if (denied.isEmpty()) {
            l?.onPermissionGranted()
            finish()
            return
        }
        val message = intent.getCharSequenceExtra("deniedMessage")
        // This dialog has only an OK button, while the library's denied dialog can also offer a
        // button to the app's settings screen.
        if (message == null) {
            l?.onPermissionDenied(denied)
            finish()
        } else AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { l?.onPermissionDenied(denied); finish() }.show()
    }

    companion object {
        internal var listener: PermissionListener? = null
    }
}
