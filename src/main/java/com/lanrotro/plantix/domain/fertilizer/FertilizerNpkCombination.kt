package com.lanrotro.plantix.domain.fertilizer

object FertilizerNpkCombination {
    fun createCombination(
            nitrogenValue: Int,
            phosphorusValue: Int,
            potassiumValue: Int,
    ): NpkCombination {
        // An anonymous object keeps the default identity equals, so two combinations with equal
        // values still compare unequal.
        return object : NpkCombination {
            override val nitrogenValue: Int = nitrogenValue
            override val phosphorusValue: Int = phosphorusValue
            override val potassiumValue: Int = potassiumValue
        }
    }
}
