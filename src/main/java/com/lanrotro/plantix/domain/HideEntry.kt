/*
 * Stateless singleton status, so one shared instance stands for every hide entry status.
 */
package com.lanrotro.plantix.domain

object HideEntry : SadeEntryStatus()
