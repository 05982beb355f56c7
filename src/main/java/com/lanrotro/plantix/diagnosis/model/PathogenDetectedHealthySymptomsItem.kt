/*
 * Wraps one block of text as a list row of kind 2; its content counts as unchanged when the text's
 * characters match.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

class PathogenDetectedHealthySymptomsItem(val symptomsText: CharSequence) : PathogenDetectedItem {

    override val type: Int = 2

    /**
     * TextUtils.equals compares characters, so a String and a styled sequence with the same text
     * count as the same content. The equals method below uses the sequence's own equals instead,
     * so it may say they differ.
     */
    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return other is PathogenDetectedHealthySymptomsItem && TextUtils.equals(symptomsText, other.symptomsText)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenDetectedHealthySymptomsItem && symptomsText == other.symptomsText
    }

    override fun hashCode(): Int {
        return symptomsText.hashCode()
    }

    override fun toString(): String {
        return "PathogenDetectedHealthySymptomsItem(symptomsText=$symptomsText)"
    }


}
