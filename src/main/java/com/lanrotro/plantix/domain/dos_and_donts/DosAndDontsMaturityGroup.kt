/*
 * Maps a maturity group key to its entry; find gives null for a null or unknown key rather than
 * UNKNOWN.
 */
package com.lanrotro.plantix.domain.dos_and_donts

enum class DosAndDontsMaturityGroup(val key: String) {
    EARLY("early"),
    MEDIUM("medium"),
    LATE("late"),
    UNKNOWN("unknown");

    companion object {
        /** Null for an unknown key. */
        fun find(key: String?): DosAndDontsMaturityGroup? = entries.find { it.key == key }
    }
}
