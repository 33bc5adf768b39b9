// Stands in for the chat SDK (com.applozic): asks the app for storage access.
package com.applozic.mobicomkit.uiwidgets.uilistener;

public interface ALStoragePermissionListener {
    boolean isPermissionGranted();

    void checkPermission(ALStoragePermission storagePermission);
}
