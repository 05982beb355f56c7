/*
 * Orders sales that have no date ahead of everything else, while dated sales and non-sales compare
 * equal.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.domain.profit_calculator.Sale

class UndatedSaleFirstComparator : Comparator<CropTransaction> {

    override fun compare(o1: CropTransaction?, o2: CropTransaction?): Int {
        // A null argument is not a Sale, so it ranks the same as any dated transaction.
        return (o2 is Sale && o2.date == null).compareTo(o1 is Sale && o1.date == null)
    }
}
