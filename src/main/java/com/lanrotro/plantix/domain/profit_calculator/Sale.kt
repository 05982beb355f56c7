/*
 * A sale of a crop's yield at a unit price. The stored profit, not yield times price, feeds the
 * totals.
 */
package com.lanrotro.plantix.domain.profit_calculator

import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date

interface Sale : CropTransaction {
    val id: Int
    val name: String?
    override val date: Date?
    val crop: Crop
    val yieldUnit: YieldUnit
    val pricePerUnit: Double
    val yield: Double
    val profit: Double
}
