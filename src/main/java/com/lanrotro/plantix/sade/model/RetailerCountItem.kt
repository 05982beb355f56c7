/*
 * List row carrying a retailer count, tagged with row type 4.
 */
package com.lanrotro.plantix.sade.model

data class RetailerCountItem(@JvmField val retailersCount: Int) : RetailerItem {
    override val type: Int get() = 4
}
