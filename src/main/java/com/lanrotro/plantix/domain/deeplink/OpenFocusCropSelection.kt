/*
 * Deeplink value whose single field is a nullable nav tab, used for equality.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenFocusCropSelection(val tab: Deeplink.NavTab?) : Deeplink
