/*
 * Typed getters and setters over one private SharedPreferences file named "prefs", keyed by
 * string, with every write sent through apply() so it is saved in the background.
 */
package com.lannero.esoapps.Util

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun setAllStrings(key: String, string: String) {
        preferences.edit().putString(key, string).apply()
    }

    fun getAllStrings(key: String): String? {
        // A missing key yields a single space, not null.
        return preferences.getString(key, " ")
    }

    fun setAllInt(key: String, int: Int) {
        preferences.edit().putInt(key, int).apply()
    }

    fun getAllInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun setAllBools(key: String, bool: Boolean) {
        preferences.edit().putBoolean(key, bool).apply()
    }

    fun getAllBools(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun removeAllPreferences() {
        // Removes every key in the "prefs" file only.
        preferences.edit().clear().apply()
    }

}
