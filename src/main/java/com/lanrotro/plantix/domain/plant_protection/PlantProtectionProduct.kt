/*
 * Describes a plant protection product: its toxicity, its kind, whether it is biological, and the
 * pathogen ids it targets in each crop.
 */
package com.lanrotro.plantix.domain.plant_protection

import com.lanrotro.plantix.domain.crop.Crop

interface PlantProtectionProduct {
    val id: String
    val name: String
    val toxicity: Toxicity
    val type: Type
    val isBiological: Boolean
    /**
     * The pathogen ids the product targets, per crop.
     */
    val targetCropPathogens: Map<Crop, List<Int>>

    enum class Type {
        INSECTICIDE,
        BACTERICIDE,
        FUNGICIDE,
        HERBICIDE,
        MITICIDE,
        NEMATICIDE,
        OTHER,
    }
}
