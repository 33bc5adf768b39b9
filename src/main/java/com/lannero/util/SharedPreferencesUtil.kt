/*
 * Reads and writes typed values in the private "MyAppSettings" preferences file. The constructor
 * opens the file and one shared editor, and each setter writes through that editor with a
 * synchronous commit. Each getter returns a fixed default when the key is absent.
 */
package com.lannero.util

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtil{
    private var editor:SharedPreferences.Editor?=null
    private var preferences: SharedPreferences? = null
    private var mcontext:Context?=null

constructor(context:Context?){
    // With a null context no field is set, and every later call fails its !! null check, so
    // callers must pass a context.
    context?.let {
        mcontext = context
        preferences = context.getSharedPreferences("MyAppSettings", Context.MODE_PRIVATE)
        editor = preferences!!.edit()
            }
        }

    //String values
    fun setStringPreferences(key: String, value: String) {
        editor!!.putString(key, value)
        editor!!.commit()
    }
        fun getStringPreferences(key: String): String? {
                return preferences!!.getString(key, null)
            }



    //Boolean values
    fun setBooleanPreferences(key: String, value: Boolean) {
        editor!!.putBoolean(key, value)
        editor!!.commit()
    }
    fun getBooleanPreferences(key: String): Boolean {
        return preferences!!.getBoolean(key, false)
    }

    //Boolean true value
    fun getBooleanPreferencesSwitch(key: String): Boolean {
        // Same lookup as getBooleanPreferences, except that a missing key reads as true.
        return preferences!!.getBoolean(key, true)
    }

    //Int values
    fun setIntPreferences(key: String, value: Int) {
        editor!!.putInt(key, value)
        editor!!.commit()
    }
        fun getIntPreferences(key: String): Int {
        return preferences!!.getInt(key, 0)
            }

//Double values
fun setDoublePreferences(key: String, value: Double) {
    // Preferences have no double type, so the raw 64-bit pattern is stored as a long. For example,
    // 1.5 reads back exactly as 1.5, and a missing key reads as bits 0, which is 0.0.
    editor!!.putLong(key, java.lang.Double.doubleToRawLongBits(value))
    editor!!.commit()
}
    fun getDoublePreferences(key: String): Double {
        return java.lang.Double.longBitsToDouble(preferences!!.getLong(key, 0))
    }

    //Long Values
    fun setLongPreferences(key: String, value: Long) {
        editor!!.putLong(key, value)
        editor!!.commit()
    }
    fun getLongPreferences(key: String): Long {
        return preferences!!.getLong(key, 0)
    }

    //Clear all preferences
    fun removeAllPreferences() {
        // Empties only this file and commits at once.
        editor!!.clear().commit()
    }
}
