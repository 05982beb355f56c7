/*
 * Stateless Deeplink singleton; as a data object, its toString yields just its name.
 */
package com.lanrotro.plantix.domain.deeplink

data object OpenHomeNavTab : Deeplink
