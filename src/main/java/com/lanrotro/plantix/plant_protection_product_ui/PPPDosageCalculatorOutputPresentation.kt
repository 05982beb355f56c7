/*
 * Turns a product treatment and the user's calculator input into the styled, localized texts of a
 * dosage result. getCalculatedOutput picks one create*Output method by input variant. That method
 * gets min/max amounts from PPPDosageCalculator, then builds the instruction text in a
 * SpannableStringBuilder through append* helpers, each adding one HTML-derived line. It also adds
 * the shared frequency, pre-harvest and total-amount texts and returns them together as a
 * CalculatorOutputPresenter. The object keeps no state, and each call reads only its arguments and
 * Resources; a dosage unit that does not fit the input variant ends in an IllegalStateException
 * from error().
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.res.Resources
import android.text.SpannableStringBuilder

import androidx.core.text.HtmlCompat

import com.lanrotro.plantix.domain.plant_protection.DosageUnit
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import com.lanrotro.plantix.unit_ui.AreaUnitPresentation
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import com.lanrotro.plantix.unit_ui.WeightUnitPresentation

import java.util.Locale

@Suppress("NAME_SHADOWING")
internal object PPPDosageCalculatorOutputPresentation {

    /**
     * The when is used as an expression and has no else branch, so it must cover every
     * CalculatorInputParams subtype; adding a new input variant stops compilation here until a
     * builder is added.
     */
    fun getCalculatedOutput(treatment: Treatment, inputParams: CalculatorInputParams, resources: Resources): CalculatorOutputPresenter {
        return when (inputParams) {
            is CalculatorInputParams.Spraying -> createSprayingOutput(resources, inputParams, treatment)
            is CalculatorInputParams.SoilApplication -> createSoilApplicationOutput(resources, inputParams, treatment)
            is CalculatorInputParams.SoilDrenching -> createSoilDrenchingOutput(resources, inputParams, treatment)
            is CalculatorInputParams.SeedTreatment -> createSeedTreatmentOutput(resources, inputParams, treatment)
            is CalculatorInputParams.Dusting -> createDustingOutput(resources, inputParams, treatment)
        }
    }

    fun createSprayingOutput(resources: Resources, sprayingInput: CalculatorInputParams.Spraying, treatment: Treatment): CalculatorOutputPresenter {
        // Destructures the pair into per-application dosage and water volume in liters. OnArea
        // derives the water from the treatment and area, while DilutedInWater passes the entered
        // water volume through unchanged.
        val (applicationDosage, totalDilution) = when (sprayingInput) {
            is CalculatorInputParams.Spraying.OnArea -> calculateAreaDosageAndTotalDilution(sprayingInput, treatment)
            is CalculatorInputParams.Spraying.DilutedInWater -> calculateVolumeDosageAndTotalDilution(sprayingInput, treatment)
        }

        // The result is nullable. When it is null, the area branch of the text shows a total-water
        // line instead of pump lines, and the water branch shows no pump lines at all.
        val foliarDosage = PPPDosageCalculator.calculatePumpDosageIfNeeded(applicationDosage, totalDilution, sprayingInput.pumpSize)
        val eachApplicationText = createSprayingEachApplicationText(resources, sprayingInput, treatment, applicationDosage, totalDilution, foliarDosage)
        val applicationFrequencyText = createStyledApplicationFrequencyText(resources, treatment)
        val waitingDaysText = createStyledPreHarvestText(resources, treatment)
        // Receives the per-application dosage; the helper multiplies it by the maximum treatment
        // count itself.
        val totalDosageAmountText = createStyledTotalDosageAmountText(resources, treatment, applicationDosage)
        return CalculatorOutputPresenter(
            eachApplicationText = eachApplicationText,
            applicationFrequencyText = applicationFrequencyText,
            preHarvestText = waitingDaysText,
            totalAmountText = totalDosageAmountText,
        )
    }

    /**
     * Soil application always computes its dosage through the gram-per-area calculation, then
     * derives the wet soil weight to mix it with. It adds a fixed directions text beside the usual
     * frequency, pre-harvest and total texts.
     */
    fun createSoilApplicationOutput(resources: Resources, soilApplication: CalculatorInputParams.SoilApplication, treatment: Treatment): CalculatorOutputPresenter {
        val soilDosage = PPPDosageCalculator.calculateGramPerAreaDosage(
            treatment = treatment,
            areaAmount = soilApplication.areaInput,
            areaInputUnit = soilApplication.areaInputUnit
        )
        // The soil weight is derived from the product dosage, so it keeps the same min/max spread.
        val soilWeightPerArea = PPPDosageCalculator.calculateSoilWeight(soilDosage)
        // Order matters: the area line goes first, so appendMixWithSoilText finds a non-empty
        // builder and puts its soil line on a new line.
        val mixWithSoilText = SpannableStringBuilder().let { builder ->
            appendApplyToAreaText(
                builder = builder,
                resources = resources,
                input = soilApplication,
                dosage = soilDosage,
                unit = treatment.dosageUnit,
            )
            appendMixWithSoilText(
                builder = builder,
                resources = resources,
                wetSoilWeight = soilWeightPerArea,
            )
            CalculatorOutputPresenter.Text(builder)
        }
        val eachApplicationHintText = CalculatorOutputPresenter.Text(
            resources.getString(R.string.ppp_instructions_output_soil_application_directions)
        )
        val applicationFrequencyText = createStyledApplicationFrequencyText(resources, treatment)
        val waitingDaysText = createStyledPreHarvestText(resources, treatment)
        val totalDosageAmountText = createStyledTotalDosageAmountText(resources, treatment, soilDosage)
        return CalculatorOutputPresenter(
            eachApplicationText = mixWithSoilText,
            directionsText = eachApplicationHintText,
            applicationFrequencyText = applicationFrequencyText,
            preHarvestText = waitingDaysText,
            totalAmountText = totalDosageAmountText,
        )
    }

    /**
     * Follows the same area-or-water split as spraying but has no pump step, so the instruction
     * text is only the dosage line plus, for area input, the water line.
     */
    fun createSoilDrenchingOutput(resources: Resources, soilDrenching: CalculatorInputParams.SoilDrenching, treatment: Treatment): CalculatorOutputPresenter {
        val (applicationDosage, totalDilution) = when (soilDrenching) {
            is CalculatorInputParams.SoilDrenching.OnArea -> calculateAreaDosageAndTotalDilution(soilDrenching, treatment)
            is CalculatorInputParams.SoilDrenching.DilutedInWater -> calculateVolumeDosageAndTotalDilution(soilDrenching, treatment)
        }
        // The helper returns a raw SpannableStringBuilder, so it is wrapped here, unlike the
        // spraying helper, which wraps itself.
        val eachApplicationText = CalculatorOutputPresenter.Text(
            createSoilDrenchingEachApplicationText(
                resources = resources,
                soilDrenching = soilDrenching,
                treatment = treatment,
                totalDilution = totalDilution,
                applicationDosage = applicationDosage
            )
        )
        val eachApplicationHintText = CalculatorOutputPresenter.Text(
            resources.getString(R.string.ppp_instructions_output_soil_drench_directions)
        )

        val applicationFrequencyText = createStyledApplicationFrequencyText(resources, treatment)
        val waitingDaysText = createStyledPreHarvestText(resources, treatment)
        val totalDosageAmountText = createStyledTotalDosageAmountText(resources, treatment, applicationDosage)

        return CalculatorOutputPresenter(
            eachApplicationText = eachApplicationText,
            directionsText = eachApplicationHintText,
            applicationFrequencyText = applicationFrequencyText,
            preHarvestText = waitingDaysText,
            totalAmountText = totalDosageAmountText,
        )
    }

    /**
     * Seed treatment returns only instruction, directions and total texts. The presenter receives
     * no application-frequency or pre-harvest text for this variant.
     */
    fun createSeedTreatmentOutput(resources: Resources, seedTreatmentInput: CalculatorInputParams.SeedTreatment, treatment: Treatment): CalculatorOutputPresenter {
        // Only the two per-kilogram-seed units are handled; any other unit on a seed-treatment
        // input throws.
        val seedTreatmentDosage = when (treatment.dosageUnit) {
            DosageUnit.GRAM_PER_KILO_GRAM_SEED -> PPPDosageCalculator.calculateGramPerWeightSeedsDosage(
                treatment = treatment,
                weightMass = seedTreatmentInput.weightInput,
                weightInputUnit = seedTreatmentInput.weightInputUnit
            )

            DosageUnit.ML_PER_KILO_GRAM_SEED -> PPPDosageCalculator.calculateMlPerWeightSeedsDosage(
                treatment = treatment,
                weightMass = seedTreatmentInput.weightInput,
                weightInputUnit = seedTreatmentInput.weightInputUnit
            )

            else -> error("DosageUnit '${treatment.dosageUnit}' not supported.")
        }
        // The water volume is derived from the entered seed weight and unit with a fixed factor of
        // 1.0. The conversion itself is left to PPPDosageCalculator.
        val totalDilution = PPPDosageCalculator.calculateWeightDilution(
            dilutionAveragePerLiter = 1.0,
            amountInput = seedTreatmentInput.weightInput,
            weightInputUnit = seedTreatmentInput.weightInputUnit
        )

        val eachApplicationText = SpannableStringBuilder().let { builder ->
            appendApplyToSeedsText(
                builder = builder,
                resources = resources,
                input = seedTreatmentInput,
                dosage = seedTreatmentDosage,
                unit = treatment.dosageUnit,
            )
            // The seed line is already in the builder, so this water line is placed after a line
            // separator.
            appendDilutedInWaterPart(builder = builder, resources = resources, amountOfWaterInLiters = totalDilution)
            CalculatorOutputPresenter.Text(builder)
        }
        val eachApplicationHintText = CalculatorOutputPresenter.Text(
            resources.getString(R.string.ppp_instructions_output_seed_treatment_directions)
        )
        val totalDosageAmountText = createStyledTotalDosageAmountText(resources, treatment, seedTreatmentDosage)

        return CalculatorOutputPresenter(
            eachApplicationText = eachApplicationText,
            directionsText = eachApplicationHintText,
            totalAmountText = totalDosageAmountText,
        )
    }

    /**
     * Dusting uses the gram-per-area calculation and produces a single area line with no water or
     * soil part.
     */
    fun createDustingOutput(resources: Resources, duster: CalculatorInputParams.Dusting, treatment: Treatment): CalculatorOutputPresenter {
        val dustingDosage = PPPDosageCalculator.calculateGramPerAreaDosage(
            treatment = treatment,
            areaAmount = duster.areaInput,
            areaInputUnit = duster.areaInputUnit
        )
        val eachApplicationText = SpannableStringBuilder().let { builder ->
            appendApplyToAreaText(
                builder = builder,
                resources = resources,
                input = duster,
                dosage = dustingDosage,
                unit = treatment.dosageUnit,
            )
            CalculatorOutputPresenter.Text(builder)
        }
        val eachApplicationHintText = CalculatorOutputPresenter.Text(
            resources.getString(R.string.ppp_instructions_output_dusting_directions)
        )
        val applicationFrequencyText = createStyledApplicationFrequencyText(resources, treatment)
        val waitingDaysText = createStyledPreHarvestText(resources, treatment)
        val totalDosageAmountText = createStyledTotalDosageAmountText(resources, treatment, dustingDosage)
        return CalculatorOutputPresenter(
            eachApplicationText = eachApplicationText,
            directionsText = eachApplicationHintText,
            applicationFrequencyText = applicationFrequencyText,
            preHarvestText = waitingDaysText,
            totalAmountText = totalDosageAmountText,
        )

    }

    /**
     * Picks the volume or weight calculation by dosage unit, and throws for every other unit. The
     * entered water volume is returned unchanged as the second value: an input of 10 L yields
     * (dosage, 10.0).
     */
    fun calculateVolumeDosageAndTotalDilution(waterInput: CalculatorInputParams.VolumeInput, treatment: Treatment): Pair<PPPDosageCalculator.MinMaxValue, Double> {
        val applicationDosage = when (treatment.dosageUnit) {
            DosageUnit.ML_PER_DILUTION -> PPPDosageCalculator.calculateVolumeInVolumeWaterDilution(
                    treatment = treatment,
                    perLiterWater = waterInput.volumeInput
                )

            DosageUnit.GRAM_PER_DILUTION -> PPPDosageCalculator.calculateWeightInVolumeWaterDilution(
                    treatment = treatment, perLiterWater = waterInput.volumeInput)

            else -> error("DosageUnit '${treatment.dosageUnit}' not supported for $waterInput.")
        }
        return applicationDosage to waterInput.volumeInput
    }

    /**
     * Dosage comes from the ML or gram per-hectare calculation chosen by unit. The water volume
     * for that area is computed separately from the treatment and the same area input, and both
     * are returned as a pair.
     */
    fun calculateAreaDosageAndTotalDilution(input: CalculatorInputParams.AreaInput, treatment: Treatment): Pair<PPPDosageCalculator.MinMaxValue, Double> {
        val applicationDosage = when(treatment.dosageUnit) {
            DosageUnit.ML_PER_HECTARE -> PPPDosageCalculator.calculateMlPerAreaDosage(
                treatment = treatment,
                areaAmount = input.areaInput,
                areaInputUnit = input.areaInputUnit
            )

            DosageUnit.GRAM_PER_HECTARE -> PPPDosageCalculator.calculateGramPerAreaDosage(
                treatment = treatment,
                areaAmount = input.areaInput,
                areaInputUnit = input.areaInputUnit
            )
            else -> error("DosageUnit '${treatment.dosageUnit}' not supported for $input.")
        }
        val totalDilution = PPPDosageCalculator.calculateAreaDilution(
            treatment = treatment,
            amountInput = input.areaInput,
            areaInputUnit = input.areaInputUnit
        )

        return applicationDosage to totalDilution
    }

    fun createSoilDrenchingEachApplicationText(
        resources: Resources,
        soilDrenching: CalculatorInputParams.SoilDrenching,
        treatment: Treatment,
        applicationDosage: PPPDosageCalculator.MinMaxValue,
        totalDilution: Double
    ): SpannableStringBuilder {
        // The caller must pass the dosage and water that were computed for this same subtype,
        // because each branch reads them differently.
        return SpannableStringBuilder().also { builder ->
            when (soilDrenching) {
                is CalculatorInputParams.SoilDrenching.OnArea -> {
                    appendApplyToAreaText(
                        builder = builder,
                        resources = resources,
                        input = soilDrenching,
                        dosage = applicationDosage,
                        unit = treatment.dosageUnit,
                    )
                    appendDilutedInWaterPart(builder, resources, totalDilution)
                }
                is CalculatorInputParams.SoilDrenching.DilutedInWater -> {
                    appendDiluteProductDosageInWaterPart(
                        builder = builder,
                        resources = resources,
                        totalAmountOfWaterInLiters = totalDilution,
                        dosage = applicationDosage,
                        unit = treatment.dosageUnit,
                    )
                }
            }
        }
    }

    /**
     * For area spraying, a pump dosage replaces the total-water line with a pump-fill line and a
     * refill-count line. For water spraying, the dosage-in-water line always appears and the pump
     * lines are added only when a pump dosage exists.
     */
    fun createSprayingEachApplicationText(
        resources: Resources,
        spraying: CalculatorInputParams.Spraying,
        treatment: Treatment,
        applicationDosage: PPPDosageCalculator.MinMaxValue,
        totalDilution: Double,
        foliarDosage: PumpDosage?
    ): CalculatorOutputPresenter.Text {
        return SpannableStringBuilder().apply {
            when (spraying) {
                is CalculatorInputParams.Spraying.OnArea -> {
                    appendApplyToAreaText(
                        builder = this,
                        resources = resources,
                        input = spraying,
                        dosage = applicationDosage,
                        unit = treatment.dosageUnit
                    )
                    if (foliarDosage == null) {
                        appendDilutedInWaterPart(this, resources, totalDilution)
                    } else {
                        appendPumpDosagePart(this, resources, foliarDosage, treatment.dosageUnit)
                    }
                }

                is CalculatorInputParams.Spraying.DilutedInWater -> {
                    appendDiluteProductDosageInWaterPart(
                        builder = this,
                        resources = resources,
                        totalAmountOfWaterInLiters = totalDilution,
                        dosage = applicationDosage,
                        unit = treatment.dosageUnit
                    )
                    if (foliarDosage != null) {
                        appendPumpDosagePart(this, resources, foliarDosage, treatment.dosageUnit)
                    }
                }
            }
        }.let { CalculatorOutputPresenter.Text(it) }
    }

    /**
     * Formats the area as number plus unit abbreviation and fills the application-to-area template
     * with it and the dosage range. Unlike the other append helpers it adds no leading separator,
     * so every caller uses it as the first part of the builder.
     */
    fun appendApplyToAreaText(
        builder: SpannableStringBuilder,
        resources: Resources,
        input: CalculatorInputParams.AreaInput,
        dosage: PPPDosageCalculator.MinMaxValue,
        unit: DosageUnit
    ): SpannableStringBuilder {
        val areaString = UnitFormatUtils.format(
            UnitFormatUtils.formatFloatingPoint(number = input.areaInput),
            resources.getString(AreaUnitPresentation[input.areaInputUnit].unitAbbreviationRes)
        )
        // getStringFromHtml parses the template, so the HTML from createDosageString ends up as
        // styled spans, not literal tags.
        val applyToAreaString = resources.getStringFromHtml(
            R.string.plant_protection_product_application_to_area,
            areaString,
            createDosageString(resources, dosage, unit)
        )
        builder.append(applyToAreaString)
        return builder
    }

    /**
     * Adds the separator only when the builder already has text, so the soil line can also stand
     * alone.
     */
    fun appendMixWithSoilText(
        builder: SpannableStringBuilder,
        resources: Resources,
        wetSoilWeight: PPPDosageCalculator.MinMaxValue
    ): SpannableStringBuilder {
        if (builder.isNotEmpty()) {
            builder.append(System.lineSeparator())
        }
        // The soil weight range is passed to formatRange with grams given as fromUnit.
        val mixWithSoilString = resources.getStringFromHtml(
            R.string.ppp_application_mix_with_soil,
            UnitFormatUtils.formatRange(
                min = wetSoilWeight.min,
                max = wetSoilWeight.max,
                fromUnit = WeightUnit.Gram,
                inHtml = true,
                resources = resources
            )
        )
        builder.append(mixWithSoilString)

        return builder
    }

    /**
     * Same shape as appendApplyToAreaText, but it formats the seed weight with the weight unit's
     * abbreviation and uses the seeds template.
     */
    fun appendApplyToSeedsText(
        builder: SpannableStringBuilder,
        resources: Resources,
        input: CalculatorInputParams.WeightInput,
        dosage: PPPDosageCalculator.MinMaxValue,
        unit: DosageUnit
    ): SpannableStringBuilder {
        val weightString = UnitFormatUtils.format(
            weight = UnitFormatUtils.formatFloatingPoint(number = input.weightInput),
            unit = resources.getString(WeightUnitPresentation[input.weightInputUnit].unitAbbreviationRes)
        )
        val applyToAreaString = resources.getStringFromHtml(
            R.string.plant_protection_product_application_to_seeds,
            weightString,
            createDosageString(resources, dosage, unit)
        )
        builder.append(applyToAreaString)
        return builder
    }

    /**
     * Expression-bodied overload that returns the builder through apply. It appends two lines: the
     * amount to mix into one pump fill, and how many fills are needed.
     */
    fun appendPumpDosagePart(
        builder: SpannableStringBuilder,
        resources: Resources,
        pumpDosage: PumpDosage,
        unit: DosageUnit
    ) = builder.apply {
        val dosageString = createDosageString(resources, pumpDosage.dosagePerRefill, unit)
        // Resolves to the Int-and-String overload below by argument types, not to this method.
        appendPumpDosagePart(builder, resources, pumpDosage.pumpSizeLiter, dosageString)
        appendPumpRefillPart(builder, resources, pumpDosage.refillTimes)
    }

    /**
     * Always starts with a line separator, whether or not the builder is empty, because it only
     * ever follows earlier lines.
     */
    fun appendPumpDosagePart(
        builder: SpannableStringBuilder,
        resources: Resources,
        pumpSizeLiter: Int,
        dosageString: String
    ): SpannableStringBuilder {
        val pumpString = UnitFormatUtils.format(pumpSizeLiter, VolumeUnit.LITER, true, resources)
        val dilutedInWaterString = resources.getStringFromHtml(
            R.string.plant_protection_product_application_pump_dilution,
            pumpString,
            dosageString,
        )
        builder.append(System.lineSeparator()).append(dilutedInWaterString)
        return builder
    }

    /**
     * refillTimes is a Double and may be fractional, so it goes through formatFloatingPoint rather
     * than integer formatting.
     */
    fun appendPumpRefillPart(
        builder: SpannableStringBuilder,
        resources: Resources,
        refillTimes: Double
    ): SpannableStringBuilder {
        val timesString = UnitFormatUtils.formatFloatingPoint(refillTimes)
        val dilutedInWaterString = resources.getStringFromHtml(
            R.string.plant_protection_product_application_pump_refill,
            timesString
        )
        builder.append(System.lineSeparator()).append(dilutedInWaterString)
        return builder
    }

    /**
     * Three outcomes. With a maximum count above 1 and a positive interval, it returns the count
     * line and interval line joined by <br>, with a detail hint. With a count of exactly 1, it
     * returns the count line only, with no hint. Every other case returns null, which includes a
     * count above 1 without an interval. Example: count 3 with interval 7 to 14 days gives the
     * plural count text, then a line built from the 7–14 range.
     */
    fun createStyledApplicationFrequencyText(resources: Resources, treatment: Treatment): CalculatorOutputPresenter.Text? {
        val amountMax = treatment.treatmentCountMax
        // A missing maximum interval counts as 0, which routes a multi-application treatment to
        // the null case.
        val intervalMax = treatment.treatmentIntervalDaysMax ?: 0
        val applicationFrequencyString = when {
            amountMax > 1 && intervalMax > 0 -> {
                val amountPlural = resources.getQuantityString(
                    R.plurals.plant_protection_product_application_amount_hint,
                    amountMax,
                    amountMax.toString(),
                )
                // A missing minimum interval becomes 0, so a max of 14 with no min is shown as a 0
                // to 14 range, not a single value.
                val betweenDatesText = createWaitDaysIntervalText(
                    treatment.treatmentIntervalDaysMin ?: 0,
                    intervalMax,
                    resources
                )
                // The two strings are joined with <br> and parsed once in legacy mode, so any
                // markup inside the plural and interval strings is rendered too.
                HtmlCompat.fromHtml(
                    "$amountPlural<br>$betweenDatesText",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            amountMax == 1 -> {
                HtmlCompat.fromHtml(
                    resources.getQuantityString(
                        R.plurals.plant_protection_product_application_amount_hint,
                        amountMax,
                        amountMax.toString(),
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            else -> null
        }
        if (applicationFrequencyString != null) {
            // Only the first when branch can reach here with a count above 1, so the hint appears
            // only together with an interval line.
            val detailText = if (amountMax > 1) {
                resources.getString(R.string.ppp_instructions_application_frequency_hint_text)
            } else {
                null
            }
            return CalculatorOutputPresenter.Text(applicationFrequencyString, detailText)
        }
        return null
    }

    fun createWaitDaysIntervalText(intervalMinDays: Int, intervalMaxDays: Int, resources: Resources): String {
        // Equal bounds produce a single number and unequal bounds go through the from_to_range
        // template. The plural form is always chosen by the maximum, e.g. min 7 and max 14 pick
        // the plural for 14.
        val intervalDays = if (intervalMinDays == intervalMaxDays) {
            String.format(Locale.US, "%s", intervalMaxDays)
        } else {
            resources.getString(
                R.string.from_to_range,
                String.format(Locale.US, "%s", intervalMinDays),
                String.format(Locale.US, "%s", intervalMaxDays)
            )
        }
        val daysValueStr = resources.getQuantityString(R.plurals.days_plural, intervalMaxDays, intervalDays)
        return resources.getString(R.string.plant_protection_product_application_interval_hint, daysValueStr)
    }

    fun createStyledPreHarvestText(resources: Resources, treatment: Treatment): CalculatorOutputPresenter.Text? {
        // Null, and values that convert to zero or less, produce no pre-harvest text, so the
        // presenter leaves that slot empty.
        val intervalDays: Int? = treatment.preHarvestInterval?.toInt()?.takeIf { it > 0 }
        return if (intervalDays != null) {
            val daysValueStr = resources.getQuantityString(
                R.plurals.days_plural,
                intervalDays,
                String.format(Locale.US, "%s", intervalDays)
            )
            CalculatorOutputPresenter.Text(
                resources.getStringFromHtml(R.string.plant_protection_product_application_phi_hint, daysValueStr)
            )
        } else {
            null
        }
    }

    /**
     * Scales both ends of the per-application range by the maximum treatment count: 200–300 with
     * count 3 becomes 600–900, shown with the "3 times" plural. A count of exactly 1 uses the
     * plain total template; any other count, 0 included, uses the if-needed template.
     */
    fun createStyledTotalDosageAmountText(resources: Resources, treatment: Treatment, dosage: PPPDosageCalculator.MinMaxValue): CharSequence {
        val amountMax = treatment.treatmentCountMax
        val amountMaxString = resources.getQuantityString(R.plurals.amount_times, amountMax, amountMax.toString())
        val totalDosage = PPPDosageCalculator.MinMaxValue(dosage.min * amountMax, dosage.max * amountMax)
        val totalDosageString = createDosageString(resources, totalDosage, treatment.dosageUnit)
        return if (amountMax == 1) {
            resources.getStringFromHtml(R.string.plant_protection_product_total_amount_text,
                totalDosageString, amountMaxString
            )
        } else {
            resources.getStringFromHtml(R.string.ppp_total_amount_if_needed_text,
                totalDosageString, amountMaxString
            )
        }
    }

    /**
     * The when covers every DosageUnit with no else branch, so a new unit fails compilation here.
     * The unit passed to formatRange as fromUnit differs by group. Per-hectare and
     * per-kilogram-seed units pass grams or milliliters. ML_PER_DILUTION passes liters and
     * GRAM_PER_DILUTION passes kilograms. Each output is an HTML string, meant for a template that
     * getStringFromHtml parses.
     */
    fun createDosageString(resources: Resources, dosage: PPPDosageCalculator.MinMaxValue, unit: DosageUnit): String {
        return when (unit) {
            DosageUnit.GRAM_PER_KILO_GRAM_SEED,
            DosageUnit.GRAM_PER_HECTARE -> {
                UnitFormatUtils.formatRange(
                    min = dosage.min,
                    max = dosage.max,
                    fromUnit = WeightUnit.Gram,
                    inHtml = true,
                    resources = resources
                )
            }

            DosageUnit.ML_PER_KILO_GRAM_SEED,
            DosageUnit.ML_PER_HECTARE -> {
                UnitFormatUtils.formatRange(
                    min = dosage.min,
                    max = dosage.max,
                    fromUnit = VolumeUnit.MILLILITER,
                    inHtml = true,
                    resources = resources
                )
            }

            DosageUnit.ML_PER_DILUTION -> {
                UnitFormatUtils.formatRange(
                    min = dosage.min,
                    max = dosage.max,
                    fromUnit = VolumeUnit.LITER,
                    inHtml = true,
                    resources = resources
                )
            }

            DosageUnit.GRAM_PER_DILUTION -> {
                UnitFormatUtils.formatRange(
                    min = dosage.min,
                    max = dosage.max,
                    fromUnit = WeightUnit.Kilogram,
                    inHtml = true,
                    resources = resources
                )
            }
        }
    }

    /**
     * Builds a single line that puts the dosage range first and the total water in liters second,
     * in the to-volume template. It goes on a new line only when the builder already holds text.
     */
    fun appendDiluteProductDosageInWaterPart(
        builder: SpannableStringBuilder,
        resources: Resources,
        totalAmountOfWaterInLiters: Double,
        dosage: PPPDosageCalculator.MinMaxValue,
        unit: DosageUnit
    ): SpannableStringBuilder {
        if (builder.isNotEmpty()) {
            builder.append(System.lineSeparator())
        }
        val dosageString = createDosageString(resources, dosage, unit)
        val waterString = UnitFormatUtils.format(totalAmountOfWaterInLiters, VolumeUnit.LITER, true, resources)
        val dilutedInWaterString = resources.getStringFromHtml(
            R.string.plant_protection_product_application_to_volume,
            dosageString,
            waterString,
        )
        builder.append(dilutedInWaterString)
        return builder
    }

    /**
     * Adds only the total water volume in liters, with no dosage. It is used after an area or seed
     * line has already stated the product amount.
     */
    fun appendDilutedInWaterPart(
        builder: SpannableStringBuilder,
        resources: Resources,
        amountOfWaterInLiters: Double
    ): SpannableStringBuilder {
        if (builder.isNotEmpty()) {
            builder.append(System.lineSeparator())
        }
        val waterString = UnitFormatUtils.format(amountOfWaterInLiters, VolumeUnit.LITER, true, resources)
        val dilutedInWaterString = resources.getStringFromHtml(R.string.plant_protection_product_application_dilution, waterString)
        builder.append(dilutedInWaterString)
        return builder
    }

}
