/*
 * Holds the stats of one remote video and prints them as five lines headed by its uid. Like the
 * shared quality fields, audioQuality is null until set and then prints as the word null.
 */
package com.lannero.util.agora.stats

class RemoteStatsData : StatsData() {
    var videoDelay = 0
    var audioNetDelay = 0
    var audioNetJitter = 0
    var audioLoss = 0
    var audioQuality: String? = null

    override fun toString(): String {
        return "Remote $uid ${width}x$height ${framerate}fps\n" +
            "Quality tx/rx: $sendQuality/$recvQuality\n" +
            "Video delay: ${videoDelay}ms\n" +
            "Audio net delay/jitter: ${audioNetDelay}ms/${audioNetJitter}ms\n" +
            "Audio loss/quality: $audioLoss%/$audioQuality"
    }
}
