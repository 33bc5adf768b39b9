/*
 * Listener told when a fetch starts, completes with JSON, or fails with a message.
 */
package com.lannero.util.interfaces

import org.json.JSONObject

interface FetchDataListenerInterface {
    fun onFetchComplete(data: JSONObject)
    fun onFetchFailure(msg: String)
    fun onFetchStart()
}
