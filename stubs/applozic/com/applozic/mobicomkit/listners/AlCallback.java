// Stands in for the chat SDK (com.applozic): a result callback.
package com.applozic.mobicomkit.listners;

public interface AlCallback {
    void onSuccess(Object response);

    void onError(Object error);
}
