/*
 * Stateless dosage arithmetic for plant protection products. Area and seed-weight inputs are
 * converted to hectares or kilograms and multiplied by a treatment's min and max dosage, giving a
 * MinMaxValue range. Dilution helpers instead scale by the floored average of the treatment's
 * dilution bounds. The pump helper splits a total range into per-refill amounts plus a rounded
 * refill count. Nothing is stored between calls, so the functions can be called in any order.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import kotlin.math.floor
import kotlin.math.roundToInt

object PPPDosageCalculator {

    /**
     * Each range is computed bound by bound, and nothing here checks that min does not exceed max.
     */
    data class MinMaxValue(
        val min: Double,
        val max: Double,
    )

    @Suppress("NestedBlockDepth")
    fun calculatePumpDosageIfNeeded(
        totalProductDosage: MinMaxValue,
        sprayAmountLiterPerHa: Double,
        sprayAmountPerPump: Int?,
    ): PumpDosage? {
        /**
         * A missing or zero pump size means no pump breakdown, and the zero check also keeps the
         * divisions below from dividing by it.
         */
        if (sprayAmountPerPump == null || sprayAmountPerPump == 0) {
            return null
        }
        /**
         * Number of pump fills per hectare: 500 L/ha with a 15 L pump gives 33.33, which
         * roundPumpRefills turns into 33.5.
         */
        val pumpCapacityPerHa = sprayAmountLiterPerHa / sprayAmountPerPump
        /**
         * Per-refill share is the total divided by the spray volume, times the pump size; a min of
         * 1000 with 500 L/ha and a 15 L pump gives 30.
         */
        val pumpDosageMin = totalProductDosage.min / sprayAmountLiterPerHa * sprayAmountPerPump
        val pumpDosageMax = totalProductDosage.max / sprayAmountLiterPerHa * sprayAmountPerPump
        return PumpDosage(
            pumpSizeLiter = sprayAmountPerPump,
            dosagePerRefill = MinMaxValue(pumpDosageMin, pumpDosageMax),
            refillTimes = roundPumpRefills(pumpCapacityPerHa),
        )
    }

    fun calculateMlPerWeightSeedsDosage(
        treatment: Treatment,
        weightMass: Double,
        weightInputUnit: WeightUnit,
    ): MinMaxValue {
        // Mass is expressed in kilograms so the dosage is applied per kilogram; unlike the gram
        // and area variants, no 1.0 floor is applied, so small seed amounts can yield fractions.
        val weightInUnit = weightInputUnit.to(WeightUnit.Kilogram, weightMass)
        return MinMaxValue(
            min = treatment.dosageMin * weightInUnit,
            max = treatment.dosageMax * weightInUnit,
        )
    }

    fun calculateGramPerWeightSeedsDosage(
        treatment: Treatment,
        weightMass: Double,
        weightInputUnit: WeightUnit,
    ): MinMaxValue {
        val weightInUnit = weightInputUnit.to(WeightUnit.Kilogram, weightMass)

        // As we would always dosage at least 1g per weight seed kg we cap these
        // value to avoid 0.x g and confuse that a weight kg won't need 0.x g.
        return MinMaxValue(
            min = (treatment.dosageMin * weightInUnit).coerceAtLeast(1.0),
            max = (treatment.dosageMax * weightInUnit).coerceAtLeast(1.0),
        )
    }

    fun calculateMlPerAreaDosage(
        treatment: Treatment,
        areaAmount: Double,
        areaInputUnit: AreaUnit,
    ): MinMaxValue {
        // Area is expressed in hectares through the input unit's to call, so the dosage is applied
        // per hectare; each bound is then raised to at least 1.0 on its own.
        val areaInHectare = areaInputUnit.to(AreaUnit.Hectare, areaAmount)
        // As we would always dosage at least 1ml there is not sense to display 0.x ml
        return MinMaxValue(
            min = (treatment.dosageMin * areaInHectare).coerceAtLeast(1.0),
            max = (treatment.dosageMax * areaInHectare).coerceAtLeast(1.0),
        )
    }

    fun calculateGramPerAreaDosage(
        treatment: Treatment,
        areaAmount: Double,
        areaInputUnit: AreaUnit,
    ): MinMaxValue {
        // This uses Hectare.valueTo with the input unit as argument rather than the to call of the
        // ml variant; both bounds are then floored at 1.0 independently.
        val areaInHectare = AreaUnit.Hectare.valueTo(areaInputUnit, areaAmount)

        // As we would always dosage at least 1g there is no sense to display 0.x g
        return MinMaxValue(
            min = (treatment.dosageMin * areaInHectare).coerceAtLeast(1.0),
            max = (treatment.dosageMax * areaInHectare).coerceAtLeast(1.0),
        )
    }

    @Suppress("UnusedPrivateMember")
    fun calculateSoilWeight(
        soilApplicationDosage: MinMaxValue,
        cm: Double = 10.0,
    ): MinMaxValue {
        // Scales each bound linearly by cm, which defaults to 10.0, so a range of 2 to 3 becomes
        // 20 to 30.
        return MinMaxValue(
            min = soilApplicationDosage.min * cm,
            max = soilApplicationDosage.max * cm
        )
    }

    fun calculateVolumeInVolumeWaterDilution(treatment: Treatment, perLiterWater: Double): MinMaxValue {
        // Both bounds share one floored average, so dilution bounds 3 and 6 give 4. Each
        // millilitre dosage is converted to litres, divided by that average and multiplied by the
        // water amount; min and max write the same formula in a different operand order.
        val dilutionAverage = getDilutionAverage(treatment)
        return MinMaxValue(
            min = VolumeUnit.MILLILITER.to(VolumeUnit.LITER, treatment.dosageMin) / dilutionAverage * perLiterWater,
            max = perLiterWater * (VolumeUnit.MILLILITER.to(VolumeUnit.LITER, treatment.dosageMax) / dilutionAverage),
        )
    }

    fun calculateWeightInVolumeWaterDilution(treatment: Treatment, perLiterWater: Double): MinMaxValue {
        // Same formula as the volume variant, with gram dosages converted to kilograms first.
        val dilutionAverage = getDilutionAverage(treatment)
        return MinMaxValue(
            min = WeightUnit.Gram.to(WeightUnit.Kilogram, treatment.dosageMin) / dilutionAverage * perLiterWater,
            max = perLiterWater * (WeightUnit.Gram.to(WeightUnit.Kilogram, treatment.dosageMax) / dilutionAverage),
        )
    }

    fun calculateWeightDilution(
        dilutionAveragePerLiter: Double,
        amountInput: Double,
        weightInputUnit: WeightUnit,
    ): Double {
        // Scales an already computed per-litre average by the amount converted through
        // Kilogram.valueTo into the input unit.
        return dilutionAveragePerLiter * WeightUnit.Kilogram.valueTo(weightInputUnit, amountInput)
    }

    fun calculateAreaDilution(
        treatment: Treatment,
        amountInput: Double,
        areaInputUnit: AreaUnit,
    ): Double {
        // Floored dilution average times the converted area, so an average of 4 over an area the
        // conversion reports as 2.5 gives 10.
        val dilutionAverage = getDilutionAverage(treatment)
        val hectare = AreaUnit.Hectare.valueTo(areaInputUnit, amountInput)
        return dilutionAverage * hectare
    }

    /**
     * requireNotNull throws IllegalArgumentException when either dilution bound is null, so the
     * dilution helpers need treatments that carry both bounds.
     */
    fun getDilutionAverage(treatment: Treatment) = flooredAvg(
        requireNotNull(treatment.dilutionMin).toDouble(),
        requireNotNull(treatment.dilutionMax).toDouble()
    )

    /**
     * For positive input this rounds up to the next half. roundToInt gives the nearest integer,
     * and a half is added if that fell below the value. So 2.1 and 2.3 become 2.5, while 2.5 and
     * 2.7 round to 3.0 and stay.
     */
    fun roundPumpRefills(double: Double): Double {
        val floor = double.roundToInt().toDouble()
        return if (floor < double) {
            floor + 0.5
        } else {
            floor
        }
    }

    /**
     * Mean of the two bounds rounded down to a whole number: 3 and 6 give 4.0.
     */
    fun flooredAvg(min: Double, max: Double) = floor((min + max) / 2)
}
