/*
 * Domain shape of one fertilization scheme: weekly inputs plus seasonal fertilizers.
 */
package com.lanrotro.plantix.domain.fertilizer

interface FertilizationScheme {
    val id: Int
    val scheduledInput: List<ScheduledInput>
    val seasonalInput: List<Fertilizer>
}
