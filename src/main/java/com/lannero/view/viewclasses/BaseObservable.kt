/*
 * Keeps the listeners of a view in registration order; a listener that is registered twice is held
 * once.
 */
package com.lannero.view.viewclasses

import com.lannero.util.interfaces.ObservableViewInterface

/**
 * A view that keeps the listeners its controller registers; subclasses notify them.
 */
abstract class BaseObservable<ListenerType> : BaseView(), ObservableViewInterface<ListenerType> {

    private val mListeners: MutableSet<ListenerType> = LinkedHashSet()

    override fun registerListener(listener: ListenerType) {
        mListeners.add(listener)
    }

    override fun unregisterListener(listener: ListenerType) {
        mListeners.remove(listener)
    }

    /**
     * Each read returns a copy, so a listener may unregister itself while it is being notified
     * without breaking the loop over the set.
     */
    protected val listeners: Set<ListenerType>
        get() = mListeners.toSet()
}
