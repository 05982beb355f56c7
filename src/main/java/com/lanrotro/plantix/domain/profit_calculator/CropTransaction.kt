/*
 * Common supertype that lets sales and expenses share one list. Both carry optional dates.
 */
package com.lanrotro.plantix.domain.profit_calculator

import java.util.Date

sealed interface CropTransaction {
    val date: Date?

    val createdAt: Long?
}
