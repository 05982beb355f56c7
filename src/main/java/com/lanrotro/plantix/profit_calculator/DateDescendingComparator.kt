/*
 * Orders crop transactions by date, latest first.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction

class DateDescendingComparator : Comparator<CropTransaction> {

    override fun compare(o1: CropTransaction, o2: CropTransaction): Int {
        // Swapping the arguments reverses the order, and a null date counts as lowest, so it sorts
        // last.
        return compareValues(o2.date, o1.date)
    }
}
