/*
 * Single shared list row marking progress, tagged with row type 1.
 */
package com.lanrotro.plantix.sade.model

object RetailerProgressItem : RetailerItem {
    override val type: Int get() = 1
}
