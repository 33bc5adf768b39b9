/*
 * Callback pair that receives an untyped success or failure result.
 */
package com.lannero.util.interfaces

interface CommonApiResponseInterface {
    fun onApiResponse(respSuccess: Any?)
    fun onApiFailure(respFail: Any?)
}
