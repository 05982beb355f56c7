/*
 * Builds evenly spaced y-axis tick values for a graph. invoke finds the largest absolute value.
 * getGraphAxisSteps rounds that value up to a round maximum through findBestPossibleMaxValue,
 * which relies on getDigitsInLong. The positive ticks are mirrored below zero when the list has
 * negative values.
 */
package com.lanrotro.plantix.profit_calculator.usecase

import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow

class GetGraphAxisStepsUseCase @Inject constructor() {
    operator fun invoke(values: List<Long>, axisSteps: Int): List<Long> {
        if (axisSteps <= 0) throw IllegalArgumentException("Number of axis steps must be positive.")
        if (axisSteps % 2 != 0) throw IllegalArgumentException("Number of axis steps must even.")
        if (values.isEmpty()) throw IllegalArgumentException("The list of values must not be empty, in order to show ${axisSteps} full steps.")

        // Zero counts as positive. With both signs, the steps are split half above and half below
        // zero, so [350, -120] with 4 steps gives [400, 200, 0, -200, -400].
        val hasPositiveValues = values.any { it >= 0 }
        val hasNegativeValues = values.any { it < 0 }
        val axisStepsPositives = if (hasPositiveValues && hasNegativeValues) axisSteps / 2 else axisSteps
        val maxValue = values.maxOf { abs(it) }
        val positiveSteps = getGraphAxisSteps(maxValue, axisStepsPositives)

        return mutableListOf<Long>().apply {
            if (hasPositiveValues) addAll(positiveSteps)
            add(0)
            if (hasNegativeValues) addAll(positiveSteps.reversed().map { it * -1 })
        }
    }

    internal fun getGraphAxisSteps(forValue: Long, axisSteps: Int): List<Long> {
        // max(1, ...) keeps an all-zero list from giving a zero maximum, which would make the step
        // size zero.
        val stepMax = findBestPossibleMaxValue(max(1L, forValue), axisSteps)
        val eachStepValue = stepMax / axisSteps
        return (stepMax downTo eachStepValue step eachStepValue).toList()
    }

    internal fun findBestPossibleMaxValue(forValue: Long, forAxisSteps: Int): Long {
        val digits = getDigitsInLong(forValue)
        val step = 10.0.pow((digits - 1).toDouble()).toInt()
        // For 350 and 2 steps, step is 100 and 350 % 100 is 50, so the value is stretched to
        // ceil(3.5) * 100 = 400, which 2 divides.
        val needsStretch = ((forValue % forAxisSteps) > 0) || (forValue % step) > 0 // Case: eg. 4, 8, 12,..
        return if (!needsStretch) {
            forValue
        } else {
            var currentStep = (ceil(forValue.toDouble() / step) * step).toLong()
            while (currentStep % forAxisSteps > 0) {
                currentStep += step
            }
            currentStep
        }
    }

    internal fun getDigitsInLong(long: Long) : Int {
        val localLong = abs(long)

        var digits = 1
        // Counts the powers of ten that do not exceed the value: 350 passes 10 and 100, giving 3.
        while (10.0.pow(digits.toDouble()) <= localLong) {
            digits++
        }
        return digits
    }
}
