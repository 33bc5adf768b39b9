/*
 * Response carrying an error code and message plus a list of id-keyed reason entries.
 */
package com.lannero.model.apiresponsemodel

class APIPostReasonModel {
    var errorCode: Int = 0
    var errorMessage: String = ""

    var details: ArrayList<detailsModel> = ArrayList()

    class detailsModel {
        var id: Int = 0
        var reason: String = ""
        var reasonFrench: String = ""
    }
}
