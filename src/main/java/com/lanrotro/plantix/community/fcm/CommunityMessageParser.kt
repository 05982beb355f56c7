/*
 * Turns the string map of a push message into a CommunityMessage, and checks whether a map counts
 * as a community message, using its flavors and eventId entries.
 */
package com.lanrotro.plantix.community.fcm

import com.lanrotro.plantix.core.BuildInformation

object CommunityMessageParser {

    /**
     * Format:
     *  eventId: Int,
     *  subEventId: Int
     *  minFcmVersion: Int
     */
    @JvmStatic
    fun parseMessage(data: Map<String, String>): CommunityMessage {
        // Fields are read in the order eventId, subEventId, minFcmVersion, and the first missing
        // one throws IllegalArgumentException.
        val eventId = getInt(data, "eventId") ?: throw IllegalArgumentException("No eventId set.")
        val subEventId =
            getInt(data, "subEventId") ?: throw IllegalArgumentException("No Invalid subEventId set.")
        val minFcmVersion =
            getInt(data, "minFcmVersion") ?: throw IllegalArgumentException("No minFcmVersion set.")
        return CommunityMessage(eventId, subEventId, minFcmVersion)
    }

    @JvmStatic
    fun isCommunityMessage(data: Map<String, String>): Boolean {
        // Needs at least one recognized flavor and an eventId, but does not check the other two
        // fields, so parseMessage can still throw afterwards.
        return parseFlavors(data).isNotEmpty() && getInt(data, "eventId") != null
    }

    @JvmStatic
    fun parseFlavors(data: Map<String, String>): List<BuildInformation.Flavor> {
        val flavorList = data["flavors"]
        return if (flavorList.isNullOrBlank()) {
            emptyList()
        } else {
            // Entries are trimmed and lowercased before they are matched against flavorName, and
            // entries with no match are dropped.
            flavorList.split(",")
                .map { it.trim().lowercase() }
                .mapNotNull { buildFlavorString ->
                    BuildInformation.Flavor.values().find { flavor -> flavor.flavorName == buildFlavorString }
                }
        }
    }

    fun getInt(map: Map<String, String>, key: String): Int? {
        // A missing key gives null; a value that is not a decimal integer makes toInt throw
        // NumberFormatException.
        return map[key]?.toInt()
    }
}
