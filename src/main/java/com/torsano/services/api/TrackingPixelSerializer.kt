/*
 * Turns text names of video tracking events into UserActivity.EventType values. Decoding reads one
 * string from the decoder and passes it to the text overload, which holds the whole mapping.
 * Encoding writes nothing, so this serializer only works for reading.
 */
package com.torsano.services.api

import com.torsano.domain.UserActivity
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackingPixelSerializer : KSerializer<UserActivity.EventType> {
  /**
   * A primitive STRING descriptor makes formats expect a bare string value here, not an object.
   */
  @OptIn(ExperimentalSerializationApi::class)
  override val descriptor = PrimitiveSerialDescriptor("pixelEventSerializer", PrimitiveKind.STRING)

  /**
   * Matching is exact and case-sensitive. Unknown, misspelled or empty text yields UNSUPPORTED
   * instead of throwing; for example, "Midpoint" gives UNSUPPORTED.
   */
  fun deserialize(text: String): UserActivity.EventType =
    when (text) {
      "videoStart" -> UserActivity.EventType.AD_PAGE_START
      "firstQuartile" -> UserActivity.EventType.AD_PAGE_FIRST_QUARTER
      "midpoint" -> UserActivity.EventType.AD_PAGE_MID
      "thirdQuartile" -> UserActivity.EventType.AD_PAGE_THIRD
      "videoComplete" -> UserActivity.EventType.AD_PAGE_COMPLETE
      "videoPause" -> UserActivity.EventType.PAUSED_AD_PAGE
      "videoResume" -> UserActivity.EventType.RESUMED_AD_PAGE
      "impression" -> UserActivity.EventType.OPENED_AD
      else -> UserActivity.EventType.UNSUPPORTED
    }

  override fun deserialize(decoder: Decoder): UserActivity.EventType =
    deserialize(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: UserActivity.EventType) {
    // do nothing
  }
}
