/*
 * Mutable wrapper around a single comment text string, initially empty.
 */
package com.lannero.model.apiparamsmodel

class CommentData {
    var commentData: String = ""
}
