/*
 * Models a quality-problem upload result with a Cause and an optional reference image URL;
 * Cause.fromKey maps a key string back to its constant and throws on unknown keys.
 */
package com.lanrotro.plantix.data.repositories.mapper

data class QualityIssue(
    val issue: Cause,
    val referenceImageUrl: String? = null
) : DiagnosisUploadResult() {
    enum class Cause(val key: String) {
        ORNAMENTAL("ORNAMENTAL"),
        ADDITIONAL("ADDITIONAL"),
        BAD_IMAGE("BAD_IMAGE"),
        BLURRY("BLURRY"),
        TOO_FAR("TOO_FAR");

        companion object {
            private val map = values().associateBy(Cause::key)
            fun fromKey(key: String) = map[key] ?: throw IllegalArgumentException("Unknown key '$key'.")
        }
    }
}
