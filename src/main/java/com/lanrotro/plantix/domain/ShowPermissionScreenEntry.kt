/*
 * A stateless singleton SadeEntryStatus value, matched by identity rather than fields.
 */
package com.lanrotro.plantix.domain

object ShowPermissionScreenEntry : SadeEntryStatus()
