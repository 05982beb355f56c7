/*
 * Reads and writes one boolean recording whether ONDC product details were visited.
 */
package com.lanrotro.plantix.domain.ondc

interface OndcSettings {

    fun hasUserVisitedOndcProductDetails(): Boolean

    fun setUserVisitedOndcProductDetails(visited: Boolean)
}
