/*
 * Deeplink value holding a nullable nav tab; equality compares only that tab.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenCommunityFilter(val tab: Deeplink.NavTab?) : Deeplink
