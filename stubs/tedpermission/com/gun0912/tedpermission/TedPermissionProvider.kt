// Stands in for TedPermission core's start-up provider (com.gun0912.tedpermission): keeps the application context, since TedPermission.create() takes none.
package com.gun0912.tedpermission

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri

class TedPermissionProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        appContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        var appContext: Context? = null
    }
}
