/*
 * Deeplink value whose showPreventiveMeasures defaults to true, so OpenPathogenDetails(7) equals
 * OpenPathogenDetails(7, true).
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenPathogenDetails(
    val pathogenId: Int,
    val showPreventiveMeasures: Boolean = true
) : Deeplink
