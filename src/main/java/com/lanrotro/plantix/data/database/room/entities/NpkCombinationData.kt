/*
 * Mutable NPK holder whose three values start at 0.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.fertilizer.NpkCombination

/**
 * Has only the no-argument constructor, so the values are set after creation.
 */
class NpkCombinationData : NpkCombination {
    override var nitrogenValue: Int = 0
    override var phosphorusValue: Int = 0
    override var potassiumValue: Int = 0
}
