/*
 * A room reduced to its numeric id; as a data class, equal ids compare equal.
 */
package com.lannero.model.apiparamsmodel

data class Room(
    val id: Int
)
