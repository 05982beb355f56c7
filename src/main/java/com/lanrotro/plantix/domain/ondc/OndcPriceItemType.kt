/*
 * Kinds of line in an ONDC price breakdown; unlike its neighbours, it has no key.
 */
package com.lanrotro.plantix.domain.ondc

enum class OndcPriceItemType {
    TOTAL,
    SUB_TOTAL,
    DISCOUNT,
    TAXES,
    PACKING,
    MISC,
    OTHER,
}
