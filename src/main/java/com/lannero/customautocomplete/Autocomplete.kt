/*
 * Watches an EditText as a TextWatcher. After every edit it asks the policy for a query at the
 * cursor, passes any query found to the presenter, and shows the presenter's view in a PopupWindow
 * below the field; when there is no query, it dismisses the popup. The presenter's click listener
 * is linked to the callback at construction, and the callback's return value decides whether the
 * popup closes. Instances come only from on(source) followed by Builder.build.
 */
package com.lannero.customautocomplete

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

/**
 * A popup under an EditText: while the policy finds a query at the cursor, the presenter's view is
 * shown for it; a picked item goes to the callback.
 */
class Autocomplete<T> private constructor(builder: Builder<T>) : TextWatcher {

    private val source: EditText = builder.source
    /**
     * build needs both a policy and a presenter; a missing one makes these !! throw.
     */
    private val policy: AutocompletePolicy = builder.policy!!
    private val presenter: AutocompletePresenter<T> = builder.presenter!!
    private val callback: AutocompleteCallback<T>? = builder.callback
    /**
     * getView is read once here, so any later view the presenter returns is never shown.
     */
    private val popup = PopupWindow(presenter.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        builder.background?.let { popup.setBackgroundDrawable(it) }
        popup.elevation = builder.elevation
        popup.isOutsideTouchable = true
        // With no callback, a picked item always closes the popup; with one, only a true return
        // closes it.
        presenter.clickListener = { item ->
            if (callback == null || callback.onPopupItemClicked(source.text, item)) dismissPopup()
        }
        // Registering here means building is enough to start watching the text.
        source.addTextChangedListener(this)
    }

    fun isPopupShowing(): Boolean = popup.isShowing

    fun dismissPopup() {
        // The visibility callback fires only when the popup really hides, so repeated dismiss
        // calls report it once.
        if (popup.isShowing) {
            popup.dismiss()
            callback?.onPopupVisibilityChanged(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // selectionEnd is the cursor, or the end of the selected range.
        val query = policy.getQuery(s, source.selectionEnd)
        if (query == null) {
            dismissPopup()
            return
        }
        // The presenter gets the query even while the popup is showing, so the list updates as the
        // user types.
        presenter.onQuery(query)
        // A popup can only be anchored to a view that is in a window, so nothing is shown before
        // the field is attached; the next edit tries again.
        if (!popup.isShowing && source.windowToken != null) {
            // The width is matched to the field each time the popup opens, so a resized field is
            // followed.
            popup.width = source.width
            popup.showAsDropDown(source)
            callback?.onPopupVisibilityChanged(true)
        }
    }

    class Builder<T> internal constructor(internal val source: EditText) {
        internal var elevation = 0f
        internal var background: Drawable? = null
        internal var policy: AutocompletePolicy? = null
        internal var presenter: AutocompletePresenter<T>? = null
        internal var callback: AutocompleteCallback<T>? = null

        fun with(elevation: Float) = apply { this.elevation = elevation }
        fun with(background: Drawable) = apply { this.background = background }
        fun with(policy: AutocompletePolicy) = apply { this.policy = policy }
        fun with(presenter: AutocompletePresenter<T>) = apply { this.presenter = presenter }
        fun with(callback: AutocompleteCallback<T>) = apply { this.callback = callback }
        fun build(): Autocomplete<T> = Autocomplete(this)
    }

    companion object {
        @JvmStatic
        fun <T> on(source: EditText): Builder<T> = Builder(source)
    }
}
