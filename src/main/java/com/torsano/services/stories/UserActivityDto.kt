/*
 * Holds read pages and poll answers under the keys ReadPages and PollAnswers. Both keys have no
 * default, so they must be present, though each may be null.
 */
package com.torsano.services.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserActivityDto(
  @SerialName("ReadPages")
  val readPages: List<String>?,
  @SerialName("PollAnswers")
  val pollAnswers: List<String>?
)
