/*
 * Deeplink with no payload; as a data object, every reference is the same instance.
 */
package com.lanrotro.plantix.domain.deeplink

data object OpenTSPDialog : Deeplink
