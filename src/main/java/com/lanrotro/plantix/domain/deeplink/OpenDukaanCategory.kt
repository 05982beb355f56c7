/*
 * Deeplink value requiring a non-null categoryKey string; instances are equal when their keys
 * match.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenDukaanCategory(
    val categoryKey: String
) : Deeplink
