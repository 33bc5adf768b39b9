/*
 * Holds the fields that local and remote stats share. Numbers start at zero and the quality words
 * start as null.
 */
package com.lannero.util.agora.stats

/**
 * What the stats overlay of one video shows; filled from the engine's stats events.
 */
abstract class StatsData {
    var uid = 0
    var width = 0
    var height = 0
    var framerate = 0
    var sendQuality: String? = null
    var recvQuality: String? = null
}
