/*
 * Fertilizers to apply in a given week of a scheme.
 */
package com.lanrotro.plantix.domain.fertilizer

interface ScheduledInput {
    val week: Int
    val fertilizers: List<Fertilizer>
}
