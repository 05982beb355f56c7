/*
 * Turns a product's property list into one styled text for display. getDescription walks the list
 * in order, and appendProperty picks the title string resource for each property's type.
 * appendBlock then writes that title with a medium-font span, a line break and the property's text
 * into one shared builder. Consecutive blocks are separated by a blank line.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.AdditionalInformation
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Benefits
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.BreedingType
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Content
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.ControlMethod
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.CropFeatures
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Crops
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Diseases
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Dosage
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Duration
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Formulation
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.ModeOfAction
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Pests
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.PlantGrowth
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Resistance
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Sowing
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Spacing
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.SpecialRemark
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.TimeOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Tolerance
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Type
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Variety
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.WaterRequirement
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.WayOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty.Weeds
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.asSpan

object DukaanProductDescriptionPresentation {

    /**
     * Read once from the system, it is used once between a title and its text and twice between
     * blocks.
     */
    private val LINE_BREAK = System.lineSeparator()

    /**
     * Properties keep the order given and nothing is filtered, so duplicate entries produce
     * duplicate blocks, and an empty list gives an empty Spannable.
     */
    fun getDescription(context: Context, properties: List<DukaanProductProperty>): Spannable {
        val builder = SpannableStringBuilder()
        properties.forEachIndexed { index, property ->
            appendProperty(builder, property, context)
            // Two line breaks leave a blank line between blocks, and none is added after the last
            // block: two properties give Title1, break, Text1, break, break, Title2, break, Text2.
            if (properties.lastIndex != index) {
                builder.append(LINE_BREAK).append(LINE_BREAK)
            }
        }
        return builder
    }

    /**
     * Appends the block to the builder it was given and returns that same builder. The when is the
     * returned value and has no else branch, so it must cover every DukaanProductProperty subtype,
     * and a new subtype needs a branch here before this compiles.
     */
    private fun appendProperty(
        builder: SpannableStringBuilder,
        property: DukaanProductProperty,
        context: Context
    ): SpannableStringBuilder {
        // Some types expose value and others values, but both are passed directly to appendBlock
        // as the block text, so each must already be a single String here.
        return when (property) {
            is ModeOfAction -> builder.appendBlock(context, R.string.dukaan_product_property_mode_of_action, property.values)
            is AdditionalInformation -> builder.appendBlock(context, R.string.dukaan_product_property_additional_info, property.value)
            is Benefits -> builder.appendBlock(context, R.string.dukaan_product_property_benefits, property.value)
            is BreedingType -> builder.appendBlock(context, R.string.dukaan_product_property_breeding_type, property.value)
            is Content -> builder.appendBlock(context, R.string.dukaan_product_property_content, property.value)
            is ControlMethod -> builder.appendBlock(context, R.string.dukaan_product_property_control_method, property.value)
            is CropFeatures -> builder.appendBlock(context, R.string.dukaan_product_property_crop_features, property.value)
            is Crops -> builder.appendBlock(context, R.string.dukaan_product_property_crops, property.values)
            is Diseases -> builder.appendBlock(context, R.string.dukaan_product_property_diseases, property.values)
            is Dosage -> builder.appendBlock(context, R.string.dukaan_product_property_dosage, property.value)
            is Duration -> builder.appendBlock(context, R.string.dukaan_product_property_duration, property.value)
            is Formulation -> builder.appendBlock(context, R.string.dukaan_product_property_formulation, property.value)
            is Pests -> builder.appendBlock(context, R.string.dukaan_product_property_pests, property.values)
            is PlantGrowth -> builder.appendBlock(context, R.string.dukaan_product_property_plant_growth, property.value)
            is Resistance -> builder.appendBlock(context, R.string.dukaan_product_property_resistance, property.value)
            is Sowing -> builder.appendBlock(context, R.string.dukaan_product_property_sowing, property.values)
            is Spacing -> builder.appendBlock(context, R.string.dukaan_product_property_spacing, property.values)
            is SpecialRemark -> builder.appendBlock(context, R.string.dukaan_product_property_special_remark, property.values)
            is TimeOfApplication -> builder.appendBlock(context, R.string.dukaan_product_property_time_of_application, property.value)
            is Tolerance -> builder.appendBlock(context, R.string.dukaan_product_property_tolerance, property.value)
            is Type -> builder.appendBlock(context, R.string.dukaan_product_property_type, property.value)
            is Variety -> builder.appendBlock(context, R.string.dukaan_product_property_variety, property.value)
            is WaterRequirement -> builder.appendBlock(context, R.string.dukaan_product_property_water_requirement, property.value)
            is WayOfApplication -> builder.appendBlock(context, R.string.dukaan_product_property_way_of_application, property.value)
            is Weeds -> builder.appendBlock(context, R.string.dukaan_product_property_weeds, property.values)
        }
    }

    /**
     * Only the title carries the font span, because the span is attached while the title alone is
     * appended, so the line break and the text stay unstyled. The font is looked up again for
     * every block. If getFont returns null, the ?. passes null in place of a span.
     */
    private fun SpannableStringBuilder.appendBlock(context: Context, @StringRes titleRes: Int, text: String): SpannableStringBuilder {
        val mediumFont = ResourcesCompat.getFont(context, UiR.font.noto_sans_medium)

        // The order of appends places the title on its own line above the text, and the 0 is the
        // span flags value.
        return this
            .append(context.getString(titleRes), mediumFont?.asSpan(), 0)
            .append(LINE_BREAK)
            .append(text)
    }
}
