/*
 * Detection result naming an issue cause, with an optional reference image URL.
 */
package com.lanrotro.plantix.domain

data class QualityIssueDetected @JvmOverloads constructor(
    val issue: IssueCause,
    val referenceImageUrl: String? = null
) : DiagnosisImageDetectionResult() {

    enum class IssueCause(val key: String) {
        ORNAMENTAL("ORNAMENTAL"),
        ADDITIONAL("ADDITIONAL"),

        BAD_IMAGE("BAD_IMAGE"),
        BLURRY("BLURRY"),
        TOO_FAR("TOO_FAR");

        companion object {
            /**
             * Maps a key to its constant; an unknown key gives null, not an exception.
             */
            val map = IssueCause.values().associateBy(IssueCause::key)
        }
    }
}
