/*
 * Orders shop screens by ascending position, so a sorted list puts lower positions first.
 */
package com.lanrotro.plantix.partner_dukaan

import kotlin.comparisons.compareValues

internal class DukaanShopScreenPositionComparator<T> : Comparator<DukaanShopScreen> {

    override fun compare(a: DukaanShopScreen, b: DukaanShopScreen): Int {
        return compareValues(a.position, b.position)
    }
}
