/*
 * Orders crop transactions by createdAt, newest first.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction

class CreatedAtDescendingComparator : Comparator<CropTransaction> {

    override fun compare(o1: CropTransaction, o2: CropTransaction): Int {
        // Swapping the arguments reverses natural order, and compareValues ranks null lowest, so a
        // null createdAt sorts last.
        return compareValues(o2.createdAt, o1.createdAt)
    }
}
