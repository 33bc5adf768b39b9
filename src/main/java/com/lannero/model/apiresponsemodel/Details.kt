/*
 * Immutable page of room posts plus paging metadata; equality and copy come from data class.
 */
package com.lannero.model.apiresponsemodel

data class Details(
    val content: List<GetRoomAllPostResponseModel.postData>,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val sort: Any,
    val totalElements: Int,
    val totalPages: Int
)
