/*
 * Holds three mutable colour Ints, exposed to Java as plain fields without accessors.
 */
package com.lanrotro.plantix.home.ui

internal data class HomeColorHolder(
    @JvmField var primaryColor: Int,
    @JvmField var secondaryColor: Int,
    @JvmField var secondaryLightColor: Int
)
