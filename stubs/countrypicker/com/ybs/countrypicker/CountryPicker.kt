// Stands in for country-picker's CountryPicker (com.ybs.countrypicker): a dialog listing the platform's ISO countries by name.
package com.ybs.countrypicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Locale

class CountryPicker : DialogFragment() {
    private var listener: CountryPickerListener? = null

    fun setListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    /** The listener gets the name and ISO code; no dial code or flag is known here, so "" and 0 are passed. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val countries = Locale.getISOCountries().map { Locale("", it) }.sortedBy { it.displayCountry }
        // A plain list with no search box, unlike the library's dialog, which filters countries as
        // you type.
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setItems(countries.map { it.displayCountry }.toTypedArray()) { _, i ->
                listener?.onSelectCountry(countries[i].displayCountry, countries[i].country, "", 0)
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String) = CountryPicker().apply { arguments = Bundle().apply { putString("title", title) } }
    }
}
