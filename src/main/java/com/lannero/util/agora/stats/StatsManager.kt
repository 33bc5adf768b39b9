/*
 * Creates, finds and drops stats objects by key. Local and remote stats live in one map, so a
 * remote uid of 0 would share its entry with the local video.
 */
package com.lannero.util.agora.stats

/**
 * The stats of each video in the call, by uid; the local video is kept under uid 0.
 */
class StatsManager {
    private val dataMap = HashMap<Int, StatsData>()
    var isEnabled = true

    fun addUserStats(uid: Int, ifLocal: Boolean) {
        val key = if (ifLocal) 0 else uid
        // Adding a key that is already present keeps the old object and its values, so a repeated
        // add does not reset the numbers.
        if (dataMap.containsKey(key)) return
        val data = if (ifLocal) LocalStatsData() else RemoteStatsData()
        data.uid = key
        dataMap[key] = data
    }

    /**
     * This takes the key as stored, so the local video is removed with 0, not with its real uid.
     */
    fun removeUserStats(uid: Int) {
        dataMap.remove(uid)
    }

    fun getStatsData(uid: Int): StatsData? {
        return dataMap[uid]
    }

    /** The engine's network quality code (1 excellent to 6 down, 0 unknown) as a word. */
    fun qualityToString(quality: Int): String {
        return when (quality) {
            1 -> "Exc"
            2 -> "Good"
            3 -> "Poor"
            4 -> "Bad"
            5 -> "VBad"
            6 -> "Down"
            else -> "Unk"
        }
    }

    fun clearAllData() {
        dataMap.clear()
    }
}
