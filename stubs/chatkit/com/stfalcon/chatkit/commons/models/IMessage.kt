// Stands in for ChatKit's message and user models (com.stfalcon.chatkit.commons.models): what a chat message must tell the list.
package com.stfalcon.chatkit.commons.models

interface IUser {
    val id: String
    val name: String
}

/**
 * There is no createdAt here, unlike ChatKit's IMessage, which also gives the message's date.
 */
interface IMessage {
    val id: String
    val text: String
    val user: IUser
}
