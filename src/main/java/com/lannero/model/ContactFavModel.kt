/*
 * Holds a fixed name and image string pair, and as a data class it compares by value.
 */
package com.lannero.model

data class ContactFavModel(
    val name:String,
    val image:String
)
