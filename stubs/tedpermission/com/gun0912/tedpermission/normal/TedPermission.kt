// Stands in for TedPermission's normal module (com.gun0912.tedpermission.normal): the served one is built on the core's
// PermissionBuilder, which no registry serves, so it comes here beside the core's stand-in.
package com.gun0912.tedpermission.normal

import com.gun0912.tedpermission.PermissionBuilder

object TedPermission {
    @JvmStatic
    fun create() = Builder()

    class Builder : PermissionBuilder<Builder>() {
        fun check() = checkPermissions()
    }
}
