/*
 * Sorts values by the declaration order of CropAdvisoryEventCategory. Every element must be of
 * that enum type, or the cast throws.
 */
package com.lanrotro.plantix.crop_calendar

import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory

internal class CropAdvisoryEventCategoryComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val first = (a as CropAdvisoryEventCategory).ordinal
        val second = (b as CropAdvisoryEventCategory).ordinal
        return first.compareTo(second)
    }
}
