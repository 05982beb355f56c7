package com.lanrotro.plantix.ab_test

import android.content.Context
import kotlin.random.Random

/**
 * An A/B test whose group is drawn once per install and kept in shared preferences. The group is
 * reported through the callback only when it is first assigned.
 */
abstract class AbTest(
    context: Context,
    private val testName: String,
    val variants: List<String>,
) {
    private val preferences = context.getSharedPreferences("ab_tests", Context.MODE_PRIVATE)

    /**
     * The stored group, or the first variant (the control group) while none is assigned.
     */
    val variant: String
        get() = preferences.getString(testName, null) ?: variants.first()

    /** Sets the group by hand (the debug screen's A/B tests page). */
    fun setVariant(variantName: String) {
        preferences.edit().putString(testName, variantName).apply()
    }

    fun assignAbTestIfNeeded(onAssigned: (testName: String, variantName: String) -> Unit) {
        if (preferences.contains(testName)) return
        val assigned = variants[Random.nextInt(variants.size)]
        preferences.edit().putString(testName, assigned).apply()
        onAssigned(testName, assigned)
    }
}
