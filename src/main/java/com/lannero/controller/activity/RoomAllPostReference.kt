/*
 * An extension that returns a function reference to getRoomAllPost, so a caller can pass it on
 * without calling it.
 */
package com.lannero.controller.activity

fun RoomProfileActivity.roomAllPostReference() = ::getRoomAllPost
