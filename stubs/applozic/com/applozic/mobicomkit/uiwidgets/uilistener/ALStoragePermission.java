// Stands in for the chat SDK (com.applozic): told whether storage access was granted.
package com.applozic.mobicomkit.uiwidgets.uilistener;

public interface ALStoragePermission {
    void onAction(boolean granted);
}
