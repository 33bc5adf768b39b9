/*
 * Serializable user status holding two sets of strings and a version number, with an all-empty
 * default.
 */
package com.torsano.domain

import kotlinx.serialization.Serializable

/**
 * Under kotlinx default settings, version is omitted when encoding if it equals 1, and set to 1
 * when absent on decode.
 */
@Serializable
data class UserStatusStore(
    val version: Int = 1,
    val readPagesStore: Set<String>,
    val answerStore: Set<String>
) {
    companion object {
        val DEFAULT = UserStatusStore(
            version = 1,
            readPagesStore = setOf(),
            answerStore = setOf()
        )
    }
}
