/*
 * Orders sales before all other transactions, and the sort's stability keeps everything else in
 * its existing order.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.domain.profit_calculator.Sale

class SaleFirstComparator : Comparator<CropTransaction> {

    override fun compare(o1: CropTransaction?, o2: CropTransaction?): Int {
        // Because false is less than true, swapping the arguments puts a Sale first, while two
        // sales or two non-sales compare equal.
        return (o2 is Sale).compareTo(o1 is Sale)
    }

}
