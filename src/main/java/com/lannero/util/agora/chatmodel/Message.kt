/*
 * A chat message for ChatKit lists, holding its id, sender and text, all fixed at construction.
 */
package com.lannero.util.agora.chatmodel

import com.stfalcon.chatkit.commons.models.IMessage

class Message(override val id: String, override val user: User, override val text: String) : IMessage
