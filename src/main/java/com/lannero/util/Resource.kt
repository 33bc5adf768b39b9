/*
 * Wraps a result together with its load state. A success has no message, an error carries a
 * message and optional data, and loading may carry data already at hand.
 */
package com.lannero.util

import com.lannero.helpers.Status

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T?): Resource<T> =
            Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> =
            Resource(Status.LOADING, data, null)
    }
}
