/*
 * A single shared home list entry that carries only its view type.
 */
package com.lanrotro.plantix.home.model

object HomeHealthCheckItem : HomeItem {
    override val viewType: Int = 2
}
