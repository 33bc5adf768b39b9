/*
 * A chat user for ChatKit, with id, name, avatar and online flag, all fixed at construction.
 */
package com.lannero.util.agora.chatmodel

import com.stfalcon.chatkit.commons.models.IUser

class User(override val id: String, override val name: String, val avatar: String, val online: Boolean) : IUser
