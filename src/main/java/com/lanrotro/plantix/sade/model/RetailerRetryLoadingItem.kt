/*
 * Single shared list row for retrying a load, tagged with row type 2.
 */
package com.lanrotro.plantix.sade.model

object RetailerRetryLoadingItem : RetailerItem {
    override val type: Int get() = 2
}
