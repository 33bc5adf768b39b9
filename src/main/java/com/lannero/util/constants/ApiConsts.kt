/*
 * Holds network constants. The server base URL is read from a system property, with a fixed
 * fallback when it is unset.
 */
package com.lannero.util.constants

object ApiConsts {
    val BASE_URL: String = System.getProperty("lannero.base.url") ?: "http://127.0.0.1:8283"
    const val DEBUG = false
    const val REQUEST_TYPE_POST = "2"
}
