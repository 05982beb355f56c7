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

    /**
     * The N-P-K content (in %) of a fertilizer by its id: a named fertilizer (e.g. "Urea") or a
     * grade such as "17-17-17". Null for an unknown id.
     */
    fun findNpkCombination(fertilizerId: String): NpkCombination? {
        val values = NAMED_FERTILIZER_NPK[fertilizerId]
            ?: fertilizerId.split("-").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 3 }
            ?: return null
        return createCombination(values[0], values[1], values[2])
    }

    private val NAMED_FERTILIZER_NPK = mapOf(
        "Urea" to listOf(46, 0, 0),
        "DAP" to listOf(18, 46, 0),
        "MOP" to listOf(0, 0, 60),
        "SSP" to listOf(0, 16, 0),
        "TSP" to listOf(0, 46, 0),
    )
}
