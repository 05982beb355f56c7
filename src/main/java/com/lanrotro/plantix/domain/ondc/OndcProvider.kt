/*
 * Holds a provider's display name and thumbnail, both plain strings.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcProvider(
    val name: String,
    val thumbnail: String
)
