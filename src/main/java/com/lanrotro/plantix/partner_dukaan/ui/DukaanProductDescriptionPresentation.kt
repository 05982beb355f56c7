package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.lanrotro.plantix.domain.dukaan.AdditionalInformation
import com.lanrotro.plantix.domain.dukaan.Benefits
import com.lanrotro.plantix.domain.dukaan.BreedingType
import com.lanrotro.plantix.domain.dukaan.Content
import com.lanrotro.plantix.domain.dukaan.ControlMethod
import com.lanrotro.plantix.domain.dukaan.CropFeatures
import com.lanrotro.plantix.domain.dukaan.Crops
import com.lanrotro.plantix.domain.dukaan.Diseases
import com.lanrotro.plantix.domain.dukaan.Dosage
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.Duration
import com.lanrotro.plantix.domain.dukaan.Formulation
import com.lanrotro.plantix.domain.dukaan.ModeOfAction
import com.lanrotro.plantix.domain.dukaan.Pests
import com.lanrotro.plantix.domain.dukaan.PlantGrowth
import com.lanrotro.plantix.domain.dukaan.Resistance
import com.lanrotro.plantix.domain.dukaan.Sowing
import com.lanrotro.plantix.domain.dukaan.Spacing
import com.lanrotro.plantix.domain.dukaan.SpecialRemark
import com.lanrotro.plantix.domain.dukaan.TimeOfApplication
import com.lanrotro.plantix.domain.dukaan.Tolerance
import com.lanrotro.plantix.domain.dukaan.Type
import com.lanrotro.plantix.domain.dukaan.Variety
import com.lanrotro.plantix.domain.dukaan.WaterRequirement
import com.lanrotro.plantix.domain.dukaan.WayOfApplication
import com.lanrotro.plantix.domain.dukaan.Weeds
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.asSpan

/**
 * Renders product properties as one styled text. Each property is a title in the medium font, a
 * line break, then its text.
 */
object DukaanProductDescriptionPresentation {

    /**
     * Uses the platform separator rather than a fixed "\n".
     */
    private val LINE_BREAK = System.lineSeparator()

    fun getDescription(context: Context, properties: List<DukaanProductProperty>): Spannable {
        val builder = SpannableStringBuilder()
        // A blank line separates properties, with none after the last. Three properties give two
        // separators, and an empty list gives an empty Spannable.
        properties.forEachIndexed { index, property ->
            appendProperty(builder, property, context)
            if (properties.lastIndex != index) {
                builder.append(LINE_BREAK).append(LINE_BREAK)
            }
        }
        return builder
    }

    private fun appendProperty(
        builder: SpannableStringBuilder,
        property: DukaanProductProperty,
        context: Context
    ): SpannableStringBuilder {
        // This when is an expression with no else, so it compiles only while it covers every
        // property type; a new subtype must be mapped to a title here.
        return when (property) {
            is ModeOfAction -> builder.appendBlock(context, R.string.dukaan_product_property_mode_of_action, property.text)
            is AdditionalInformation -> builder.appendBlock(context, R.string.dukaan_product_property_additional_info, property.text)
            is Benefits -> builder.appendBlock(context, R.string.dukaan_product_property_benefits, property.text)
            is BreedingType -> builder.appendBlock(context, R.string.dukaan_product_property_breeding_type, property.text)
            is Content -> builder.appendBlock(context, R.string.dukaan_product_property_content, property.text)
            is ControlMethod -> builder.appendBlock(context, R.string.dukaan_product_property_control_method, property.text)
            is CropFeatures -> builder.appendBlock(context, R.string.dukaan_product_property_crop_features, property.text)
            is Crops -> builder.appendBlock(context, R.string.dukaan_product_property_crops, property.text)
            is Diseases -> builder.appendBlock(context, R.string.dukaan_product_property_diseases, property.text)
            is Dosage -> builder.appendBlock(context, R.string.dukaan_product_property_dosage, property.text)
            is Duration -> builder.appendBlock(context, R.string.dukaan_product_property_duration, property.text)
            is Formulation -> builder.appendBlock(context, R.string.dukaan_product_property_formulation, property.text)
            is Pests -> builder.appendBlock(context, R.string.dukaan_product_property_pests, property.text)
            is PlantGrowth -> builder.appendBlock(context, R.string.dukaan_product_property_plant_growth, property.text)
            is Resistance -> builder.appendBlock(context, R.string.dukaan_product_property_resistance, property.text)
            is Sowing -> builder.appendBlock(context, R.string.dukaan_product_property_sowing, property.text)
            is Spacing -> builder.appendBlock(context, R.string.dukaan_product_property_spacing, property.text)
            is SpecialRemark -> builder.appendBlock(context, R.string.dukaan_product_property_special_remark, property.text)
            is TimeOfApplication -> builder.appendBlock(context, R.string.dukaan_product_property_time_of_application, property.text)
            is Tolerance -> builder.appendBlock(context, R.string.dukaan_product_property_tolerance, property.text)
            is Type -> builder.appendBlock(context, R.string.dukaan_product_property_type, property.text)
            is Variety -> builder.appendBlock(context, R.string.dukaan_product_property_variety, property.text)
            is WaterRequirement -> builder.appendBlock(context, R.string.dukaan_product_property_water_requirement, property.text)
            is WayOfApplication -> builder.appendBlock(context, R.string.dukaan_product_property_way_of_application, property.text)
            is Weeds -> builder.appendBlock(context, R.string.dukaan_product_property_weeds, property.text)
        }
    }

    private fun SpannableStringBuilder.appendBlock(context: Context, @StringRes titleRes: Int, text: String): SpannableStringBuilder {
        // The font is looked up again for every block rather than cached.
        val mediumFont = ResourcesCompat.getFont(context, UiR.font.noto_sans_medium)

        // The span, with flags 0, covers only the title text. No trailing break is added because
        // getDescription inserts the separators between blocks.
        return this
            .append(context.getString(titleRes), mediumFont?.asSpan(), 0)
            .append(LINE_BREAK)
            .append(text)
    }
}
