/*
 * An expense tied to one crop. Its price is subtracted from sale profit when totals are computed.
 */
package com.lanrotro.plantix.domain.profit_calculator

import com.lanrotro.plantix.domain.crop.Crop
import java.util.Date

interface Expense : CropTransaction {
    val id: Int
    val type: ExpenseType
    val crop: Crop
    val name: String?
    override val date: Date?
    val price: Double
}
