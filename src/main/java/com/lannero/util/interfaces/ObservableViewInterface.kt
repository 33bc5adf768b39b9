package com.lannero.util.interfaces

/**
 * This extends ViewManageInterface, so every observable view also exposes its rootView.
 */
interface ObservableViewInterface<ListenerType> : ViewManageInterface {
    /**
     * Registers a given listener object to receive events from this View object.
     */
    fun registerListener(listener: ListenerType)

    /**
     * Un-registers a given listener object.
     */
    fun unregisterListener(listener: ListenerType)
}
