/*
 * Keeps the app language in the default shared preferences and applies it. Each onAttach reads the
 * stored code, falling back to a default, and then setLocale stores it again. setLocale also
 * rewrites the process default locale and the context's resource configuration. getLanguage and
 * getLocale only read the stored value and apply nothing.
 */
package com.lannero.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun onAttach(context: Context): Context {
        // With nothing stored, this falls back to the current JVM default. setLocale itself
        // changes that default, so after the first call the stored value and the default agree.
        val lang = Locale.getDefault().language
        return setLocale(context, getPersistedData(context, lang))
    }

    fun onAttach(context: Context, defaultLanguage: String): Context {
        val lang = getPersistedData(context, defaultLanguage)
        return setLocale(context, lang)
    }

    fun getLanguage(context: Context): String {
        val lang = Locale.getDefault().language
        return getPersistedData(context, lang)
    }

    fun setLocale(context: Context, language: String): Context {
        // Saving before applying means any later getLanguage returns this code even though apply
        // writes to disk asynchronously.
        persist(context, language)
        return updateResourcesLegacy(context, language)
    }

    fun getLocale(context: Context): Locale {
        val lang = getLanguage(context)

        return Locale(lang)
    }

    private fun getPersistedData(context: Context, defaultLanguage: String): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage)!!
    }

    private fun persist(context: Context, language: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()

        editor.putString(SELECTED_LANGUAGE, language)
        editor.apply()
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changes the locale for the whole process as well as this context's resources. It returns
        // the same context object rather than a new one.
        Locale.setDefault(locale)

        val resources = context.resources

        val configuration = resources.configuration
        configuration.locale = locale

        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }
}
