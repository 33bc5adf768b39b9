/*
 * Mutable single post entry: an integer type code defaulting to 0, plus text data.
 */
package com.lannero.model.apiparamsmodel

class PostDetailModel {
    var post_type:Int=0
    var post_data:String=""
}
