/*
 * Holds a post title and a deleted flag, and implements Serializable.
 */
package com.lannero.model

import java.io.Serializable

class PostDataModel:Serializable{
    var title:String = ""
    var isDeleted = false
}
