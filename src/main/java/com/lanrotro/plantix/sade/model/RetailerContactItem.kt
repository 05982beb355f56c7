/*
 * List row holding one retailer, tagged with row type 0.
 */
package com.lanrotro.plantix.sade.model

import com.lanrotro.plantix.domain.Retailer

data class RetailerContactItem(@JvmField val retailer: Retailer) : RetailerItem {
    override val type: Int get() = 0
}
