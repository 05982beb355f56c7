package com.lanrotro.plantix.domain.profit_calculator

/**
 * The kinds of crop expenses; orderId is the order in which they are listed and charted.
 */
enum class ExpenseType(val orderId: Int) {
    SEEDS(0),
    LAND_RENT(1),
    IRRIGATION(2),
    FERTILIZER(3),
    PESTICIDE(4),
    LABOUR(5),
    ELECTRICITY(6),
    MACHINERY(7),
    HARVEST(8),
    OTHER(9),
}
