/*
 * Holds the stats of the local video and prints them as the seven-line block the overlay shows.
 * Every number starts at zero, so a value no event has set yet prints as 0, and the CPU values
 * print as decimals, like 0.0%.
 */
package com.lannero.util.agora.stats

class LocalStatsData : StatsData() {
    var lastMileDelay = 0
    var videoSendBitrate = 0
    var videoRecvBitrate = 0
    var audioSendBitrate = 0
    var audioRecvBitrate = 0
    var cpuApp = 0.0
    var cpuTotal = 0.0
    var sendLoss = 0
    var recvLoss = 0

    override fun toString(): String {
        // For example, width 640, height 360 and framerate 15 give a first line of "Local 640x360
        // 15fps"; the quality strings print as null until they are set.
        return "Local ${width}x$height ${framerate}fps\n" +
            "Last mile delay: ${lastMileDelay}ms\n" +
            "Video send/recv: $videoSendBitrate/${videoRecvBitrate}kbps\n" +
            "Audio send/recv: $audioSendBitrate/${audioRecvBitrate}kbps\n" +
            "CPU app/total: $cpuApp%/$cpuTotal%\n" +
            "Quality tx/rx: $sendQuality/$recvQuality\n" +
            "Loss tx/rx: $sendLoss%/$recvLoss%"
    }
}
