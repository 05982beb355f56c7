package com.lanrotro.plantix.domain.diagnosis

/**
 * The image could not be diagnosed; the cause says why and the example shows a good picture.
 */
data class QualityIssueDetected(
    val issue: IssueCause,
    val cropKey: String,
    val exampleImageUrl: String?,
) : DiagnosisImageDetectionResult() {

    enum class IssueCause(val key: String) {
        BLURRY("BLURRY"),
        TOO_FAR("TOO_FAR"),
        UNKNOWN_DISEASE("UNKNOWN_DISEASE"),
        ORNAMENTAL("ORNAMENTAL"),
        ADDITIONAL("ADDITIONAL"),
        BAD_IMAGE("BAD_IMAGE");

        companion object {
            fun fromKey(key: String): IssueCause =
                values().firstOrNull { it.key == key } ?: throw IllegalArgumentException("Unknown cause '$key'.")
        }
    }
}
