/*
 * Immutable data class whose three values have no defaults, so all are required.
 */
package com.lannero.model.apiresponsemodel

data class RecentPostModel(
    val details: Details,
    val errorCode: Int,
    val errorMessage: String
)
