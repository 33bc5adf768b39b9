/*
 * Holds one page of search results: paging counters and flags plus a list of ContentData entries,
 * each describing one user's profile, friend and favourite flags and contact details.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

class SearchFromAllTabModel {
    var first: Boolean = false
    var last: Boolean = false
    var number: Int = 0
    var numberOfElements: Int = 0
    var size: Int = 0
    var totalElements: Int = 0
    var totalPages: Int = 0
    var sort: String = ""
    /**
     * Starts empty, so a page with no results needs no null check before iterating.
     */
    var content: ArrayList<ContentData> = ArrayList()

    class ContentData {
        var favUserFlag: Int = 0
        var first_login: Boolean = false
        var friendUserFlag: Int = 0
        var id: Int = 0
        var isEmail: Boolean = false
        var isLanneRoFriend: Boolean = false
        var status: Int = 0
        var verfied: Boolean = false
        var userName: String = ""
        var gender: String = ""
        var dob: String = ""
        var language: String = ""
        var country: String = ""
        // Nullable yet defaulted to an empty MediaIdModel, so null appears only if explicitly
        // assigned.
        var file: MediaIdModel? = MediaIdModel()
        var token: String = ""
        var biography: String = ""
        var deviceId: String = ""
        var first_name: String = ""
        var last_name: String = ""
        var password: String = ""
        var isLanneRoUser: Boolean = true
        var contactNumber: String? = ""
        var contactEmailAddress: String? = ""
    }

}
