/*
 * Base contract for home list entries: each exposes an integer view type.
 */
package com.lanrotro.plantix.home.model

interface HomeItem {
    val viewType: Int
}
