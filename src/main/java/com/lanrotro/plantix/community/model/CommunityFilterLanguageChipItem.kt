/*
 * A language filter chip with a hand-written equals and hashCode over the locale and the text.
 */
package com.lanrotro.plantix.community.model

import java.util.Locale

class CommunityFilterLanguageChipItem(
    val locale: Locale,
    override val text: String
) : CommunityFilterChip {
    /**
     * The id uses only the language code, so locales that differ only by country share an id:
     * en_US and en_GB both give "en".
     */
    override val id: Any = locale.language
    /**
     * iconRes is mutable, and equals, hashCode and toString all ignore it.
     */
    override var iconRes: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityFilterLanguageChipItem) return false

        if (locale != other.locale) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Combines the locale and text hashes with the usual multiplier of 31, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = locale.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommunityFilterLanguageChipItem(locale=$locale, text=$text)"
    }
}
