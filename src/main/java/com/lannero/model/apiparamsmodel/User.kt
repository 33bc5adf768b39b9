/*
 * A user reduced to its numeric id; equal ids compare and hash as equal.
 */
package com.lannero.model.apiparamsmodel

data class User(
    val id: Int
)
