/*
 * A storage-permission listener for conversation loading that always reports the permission as not
 * granted and ignores every permission check request.
 */
package com.lannero.controller.activity

import com.applozic.mobicomkit.uiwidgets.uilistener.ALStoragePermission
import com.applozic.mobicomkit.uiwidgets.uilistener.ALStoragePermissionListener

class LoadConversationStoragePermissionListener:ALStoragePermissionListener {
        override fun isPermissionGranted(): Boolean {
            return false
        }

        override fun checkPermission(storagePermission: ALStoragePermission) {
        }
    }
