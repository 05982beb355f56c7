/*
 * Pairs a product name with a map of string tag keys to values.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcProductTags(
    val name: String,
    val tags: Map<String, String>
)
