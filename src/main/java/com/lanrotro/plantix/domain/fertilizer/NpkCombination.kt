/*
 * Nitrogen, phosphorus and potassium values, with a check for having none positive.
 */
package com.lanrotro.plantix.domain.fertilizer

interface NpkCombination {
    val nitrogenValue: Int
    val phosphorusValue: Int
    val potassiumValue: Int

    fun isEmpty(): Boolean {
        return nitrogenValue <= 0 && phosphorusValue <= 0 && potassiumValue <= 0
    }
}
