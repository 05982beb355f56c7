/*
 * Models what the user enters in the plant protection dosage calculator as a parcelable sealed
 * hierarchy, so instances can go into an Android Bundle. There is one case per application method,
 * and spraying and drenching are split by whether the dose is per area or per dilution. The
 * companion's create chooses the case from the application method and dosage unit, then wraps the
 * entered amount with the matching user-selected unit. Callers can branch on AreaInput,
 * VolumeInput or WeightInput to read the amount without matching every method.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.os.Parcelable
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import kotlinx.parcelize.Parcelize

sealed interface CalculatorInputParams : Parcelable {
    @Parcelize
    data class SoilApplication(
        override val areaInput: Double,
        override val areaInputUnit: AreaUnit
    ) : AreaInput

    @Parcelize
    data class SeedTreatment(
        override val weightInput: Double,
        override val weightInputUnit: WeightUnit
    ) : WeightInput

    @Parcelize
    data class Dusting(
        override val areaInput: Double,
        override val areaInputUnit: AreaUnit
    ) : AreaInput

    /**
     * This interface does not extend CalculatorInputParams itself, so each nested case lists
     * CalculatorInputParams explicitly to stay in the sealed, parcelable hierarchy.
     */
    sealed interface SoilDrenching {
        @Parcelize
        data class DilutedInWater(
            override val volumeInput: Double,
            val volumeInputUnit: VolumeUnit = VolumeUnit.LITER
        ) : CalculatorInputParams, VolumeInput, SoilDrenching

        @Parcelize
        data class OnArea(
            override val areaInput: Double,
            override val areaInputUnit: AreaUnit
        ) : CalculatorInputParams, AreaInput, SoilDrenching
    }

    sealed interface Spraying {
        /**
         * Nullable, and create passes it through unchanged for both spraying cases.
         */
        val pumpSize: Int?

        @Parcelize
        data class DilutedInWater(
            override val volumeInput: Double,
            val volumeInputUnit: VolumeUnit = VolumeUnit.LITER,
            override val pumpSize: Int?
        ) : CalculatorInputParams, VolumeInput, Spraying

        @Parcelize
        data class OnArea(
            override val areaInput: Double,
            override val areaInputUnit: AreaUnit,
            override val pumpSize: Int?
        ) : CalculatorInputParams, AreaInput, Spraying
    }

    /**
     * Implemented by SoilApplication, Dusting and both OnArea cases, which all pair the amount
     * with an AreaUnit.
     */
    sealed interface AreaInput : CalculatorInputParams {
        val areaInput: Double
        val areaInputUnit: AreaUnit
    }

    sealed interface VolumeInput : CalculatorInputParams {
        val volumeInput: Double
    }

    sealed interface WeightInput : CalculatorInputParams {
        val weightInput: Double
        val weightInputUnit: WeightUnit
    }

    companion object {
        /**
         * For example, FOLIAR_SPRAY with ML_PER_DILUTION, amount 2.0 and pumpSize 16 yields
         * Spraying.DilutedInWater(2.0, LITER, 16). SOIL_APPLICATION, SEED_TREATMENT and DUSTING
         * ignore dosageUnit.
         */
        fun create(
            applicationMethod: ApplicationMethod,
            dosageUnit: DosageUnit,
            amount: Double,
            userSelectedAreaUnit: AreaUnit,
            userSelectedWeightUnit: WeightUnit,
            pumpSize: Int?
        ): CalculatorInputParams {
            // Both when blocks are expressions over enums, so a new ApplicationMethod or
            // DosageUnit value will not compile until it is handled here.
            return when (applicationMethod) {
                ApplicationMethod.FOLIAR_SPRAY -> when (dosageUnit) {
                    DosageUnit.ML_PER_HECTARE, DosageUnit.GRAM_PER_HECTARE ->
                        Spraying.OnArea(amount, userSelectedAreaUnit, pumpSize)

                    DosageUnit.ML_PER_DILUTION, DosageUnit.GRAM_PER_DILUTION ->
                        Spraying.DilutedInWater(amount, pumpSize = pumpSize)

                    // Per-seed-weight units have no spraying case, and error throws
                    // IllegalStateException.
                    DosageUnit.GRAM_PER_KILO_GRAM_SEED, DosageUnit.ML_PER_KILO_GRAM_SEED ->
                        error("$dosageUnit is not supported for $applicationMethod.")
                }

                ApplicationMethod.SOIL_APPLICATION -> {
                    SoilApplication(
                        areaInput = amount,
                        areaInputUnit = userSelectedAreaUnit
                    )
                }

                ApplicationMethod.SOIL_DRENCH -> {
                    when (dosageUnit) {
                        DosageUnit.ML_PER_HECTARE, DosageUnit.GRAM_PER_HECTARE ->
                            SoilDrenching.OnArea(amount, userSelectedAreaUnit)

                        DosageUnit.ML_PER_DILUTION, DosageUnit.GRAM_PER_DILUTION ->
                            SoilDrenching.DilutedInWater(amount)

                        DosageUnit.GRAM_PER_KILO_GRAM_SEED, DosageUnit.ML_PER_KILO_GRAM_SEED ->
                            error("$dosageUnit is not supported for $applicationMethod.")
                    }
                }

                // Only this branch uses userSelectedWeightUnit, so the amount is read as a seed
                // weight.
                ApplicationMethod.SEED_TREATMENT -> {
                    SeedTreatment(amount, userSelectedWeightUnit)
                }

                ApplicationMethod.DUSTING -> {
                    Dusting(amount, userSelectedAreaUnit)
                }
            }
        }

    }
}
