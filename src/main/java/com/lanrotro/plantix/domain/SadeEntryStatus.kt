/*
 * Empty base type for entry statuses, with HideEntry as one subtype.
 */
package com.lanrotro.plantix.domain

abstract class SadeEntryStatus
