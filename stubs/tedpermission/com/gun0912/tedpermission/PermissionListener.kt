// Stands in for TedPermission core's PermissionListener (com.gun0912.tedpermission): told whether the asked permissions were granted.
package com.gun0912.tedpermission

interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied(deniedPermissions: List<String>)
}
