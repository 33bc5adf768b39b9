/*
 * Immutable pair of integer year and month values, with no range checks.
 */
package com.lannero.model.apiparamsmodel

data class UnlikeYearMonth(
    val year: Int,
    val month: Int
)
