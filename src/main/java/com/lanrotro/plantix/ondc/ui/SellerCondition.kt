package com.lanrotro.plantix.ondc.ui

/**
 * A seller's terms that the product details show in their condition grid.
 */
enum class SellerCondition {
    NOT_CANCELLABLE,
    NOT_RETURNABLE,
}
