/*
 * Stateless Deeplink singleton; every reference is the same instance, so there are no fields to
 * compare.
 */
package com.lanrotro.plantix.domain.deeplink

data object OpenApplication : Deeplink
