package com.lannero.model

/**
 * ShareRoomToChat is nullable and left null unless a room is being shared into a chat.
 */
data class ChatParameters (
    val userId: String, // Sender Id
    val type: String, // Chat or Forum
    val secondUserId: String, //Receiver id / Resort id for forum
    val secondUserName: String, //Receiver name
    val secondUserProfileUrl: String?, // Receiver profile url // can be `null` for forum
    val IsShareRoomToChat:Boolean=false,
    val ShareRoomToChat:String?=null
    //IsShareRoomToChat == true  ,type== present "Chat" and ShareRoomToChat == roomNo

){
    companion object {
         /**
          * Writer and reader must use this same key, or the parameters will not be found.
          */
         const val PARAMETERS_BUNDLE_KEY = "ChatParameters"
    }
}
