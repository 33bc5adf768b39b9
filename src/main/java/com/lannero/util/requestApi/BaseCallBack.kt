/*
 * Declares the failure and success hooks that SuccessCallback routes Retrofit responses into.
 */
package com.lannero.util.requestApi

import retrofit2.Response

abstract class BaseCallBack<T> {
    abstract fun onFailure(response: Response<T>)
    abstract fun onSuccess(response: Response<T>)
}
