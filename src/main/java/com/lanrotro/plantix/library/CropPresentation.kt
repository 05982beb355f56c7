/*
 * Resolves a Crop to a CropPresenter of resource IDs for its name, its picture and three colour
 * shades. The single get method is one when expression. A listed crop gets a new presenter built
 * from its own resources, and any other crop is passed to the crop_ui package's CropPresentation.
 * Nothing is cached, so repeated calls build separate presenters that still compare equal as data
 * objects.
 */
package com.lanrotro.plantix.library

import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.domain.crop.Crop

/**
 * This object shares its simple name with com.lanrotro.plantix.crop_ui.CropPresentation, which is
 * why the fallback call is fully qualified. An unqualified CropPresentation.get(crop) inside this
 * object would resolve to this object and call itself without end.
 */
object CropPresentation {
    /**
     * Each branch passes, in order, the name string, the drawable, then the base, _medium and
     * _light colours. The _medium ID goes into secondaryColor and the _light ID into
     * secondaryLightColor. All five are plain Ints, so swapping two arguments still compiles and
     * silently swaps the shades.
     */
    @JvmStatic
    operator fun get(crop: Crop): CropPresenter {
        // Crops without their own entry here take crop_ui's presentation.
        return when (crop) {
            // For example, get(Crop.ALMOND) returns nameRes = plant_almond, drawableRes =
            // crop_almond, primaryColor = crop_almond, secondaryColor = crop_almond_medium and
            // secondaryLightColor = crop_almond_light.
            Crop.ALMOND -> CropPresenter(
                R.string.plant_almond,
                R.drawable.crop_almond,
                R.color.crop_almond,
                R.color.crop_almond_medium,
                R.color.crop_almond_light
            )

            // Most branches, this one included, take all five IDs from the lower-case constant
            // name. CORN, GRAM, PEANUT, PIGEON_PEA, TURMERIC and ROSE depart from that pattern,
            // and each is noted where it stands.
            Crop.APPLE -> CropPresenter(
                R.string.plant_apple,
                R.drawable.crop_apple,
                R.color.crop_apple,
                R.color.crop_apple_medium,
                R.color.crop_apple_light
            )

            // The closing else makes the when exhaustive, so the compiler never flags a new Crop
            // constant that lacks a branch here.
            Crop.APRICOT -> CropPresenter(
                R.string.plant_apricot,
                R.drawable.crop_apricot,
                R.color.crop_apricot,
                R.color.crop_apricot_medium,
                R.color.crop_apricot_light
            )

            // Every ID here is a compile-time R field, so removing or renaming a referenced
            // resource breaks the build at its branch rather than at run time.
            Crop.BANANA -> CropPresenter(
                R.string.plant_banana,
                R.drawable.crop_banana,
                R.color.crop_banana,
                R.color.crop_banana_medium,
                R.color.crop_banana_light
            )

            // The colours are R.color references, not colour values; turning primaryColor into an
            // ARGB int still needs a Context, for instance through ContextCompat.getColor.
            Crop.BARLEY -> CropPresenter(
                R.string.plant_barley,
                R.drawable.crop_barley,
                R.color.crop_barley,
                R.color.crop_barley_medium,
                R.color.crop_barley_light
            )

            // BITTER_GOURD keeps its underscore in the resource names, for example
            // crop_bitter_gourd_light, unlike PIGEON_PEA further down.
            Crop.BITTER_GOURD -> CropPresenter(
                R.string.plant_bitter_gourd,
                R.drawable.crop_bitter_gourd,
                R.color.crop_bitter_gourd,
                R.color.crop_bitter_gourd_medium,
                R.color.crop_bitter_gourd_light
            )

            Crop.BEAN -> CropPresenter(
                R.string.plant_bean,
                R.drawable.crop_bean,
                R.color.crop_bean,
                R.color.crop_bean_medium,
                R.color.crop_bean_light
            )

            Crop.CABBAGE -> CropPresenter(
                R.string.plant_cabbage,
                R.drawable.crop_cabbage,
                R.color.crop_cabbage,
                R.color.crop_cabbage_medium,
                R.color.crop_cabbage_light
            )

            Crop.CANOLA -> CropPresenter(
                R.string.plant_canola,
                R.drawable.crop_canola,
                R.color.crop_canola,
                R.color.crop_canola_medium,
                R.color.crop_canola_light
            )

            Crop.CARROT -> CropPresenter(
                R.string.plant_carrot,
                R.drawable.crop_carrot,
                R.color.crop_carrot,
                R.color.crop_carrot_medium,
                R.color.crop_carrot_light
            )

            Crop.CAULIFLOWER -> CropPresenter(
                R.string.plant_cauliflower,
                R.drawable.crop_cauliflower,
                R.color.crop_cauliflower,
                R.color.crop_cauliflower_medium,
                R.color.crop_cauliflower_light
            )

            Crop.CHERRY -> CropPresenter(
                R.string.plant_cherry,
                R.drawable.crop_cherry,
                R.color.crop_cherry,
                R.color.crop_cherry_medium,
                R.color.crop_cherry_light
            )

            // CHICKPEA uses chickpea resources for all five values, separate from GRAM's
            // plant_gram name and crop_black_gram picture below.
            Crop.CHICKPEA -> CropPresenter(
                R.string.plant_chickpea,
                R.drawable.crop_chickpea,
                R.color.crop_chickpea,
                R.color.crop_chickpea_medium,
                R.color.crop_chickpea_light
            )

            Crop.CITRUS -> CropPresenter(
                R.string.plant_citrus,
                R.drawable.crop_citrus,
                R.color.crop_citrus,
                R.color.crop_citrus_medium,
                R.color.crop_citrus_light
            )

            Crop.COTTON -> CropPresenter(
                R.string.plant_cotton,
                R.drawable.crop_cotton,
                R.color.crop_cotton,
                R.color.crop_cotton_medium,
                R.color.crop_cotton_light
            )

            // CORN reads all five values from maize-named resources: its label is plant_maize, its
            // picture crop_maize and its secondaryColor crop_maize_medium.
            Crop.CORN -> CropPresenter(
                R.string.plant_maize,
                R.drawable.crop_maize,
                R.color.crop_maize,
                R.color.crop_maize_medium,
                R.color.crop_maize_light
            )

            Crop.CUCUMBER -> CropPresenter(
                R.string.plant_cucumber,
                R.drawable.crop_cucumber,
                R.color.crop_cucumber,
                R.color.crop_cucumber_medium,
                R.color.crop_cucumber_light
            )

            Crop.CURRANT -> CropPresenter(
                R.string.plant_currant,
                R.drawable.crop_currant,
                R.color.crop_currant,
                R.color.crop_currant_medium,
                R.color.crop_currant_light
            )

            Crop.EGGPLANT -> CropPresenter(
                R.string.plant_eggplant,
                R.drawable.crop_eggplant,
                R.color.crop_eggplant,
                R.color.crop_eggplant_medium,
                R.color.crop_eggplant_light
            )

            Crop.GARLIC -> CropPresenter(
                R.string.plant_garlic,
                R.drawable.crop_garlic,
                R.color.crop_garlic,
                R.color.crop_garlic_medium,
                R.color.crop_garlic_light
            )

            Crop.GINGER -> CropPresenter(
                R.string.plant_ginger,
                R.drawable.crop_ginger,
                R.color.crop_ginger,
                R.color.crop_ginger_medium,
                R.color.crop_ginger_light
            )

            // GRAM uses the crop_black_gram image, but takes its name and all three colours
            // from the plant_gram and crop_gram resources.
            Crop.GRAM -> CropPresenter(
                R.string.plant_gram,
                R.drawable.crop_black_gram,
                R.color.crop_gram,
                R.color.crop_gram_medium,
                R.color.crop_gram_light
            )

            Crop.GRAPE -> CropPresenter(
                R.string.plant_grape,
                R.drawable.crop_grape,
                R.color.crop_grape,
                R.color.crop_grape_medium,
                R.color.crop_grape_light
            )

            Crop.LENTIL -> CropPresenter(
                R.string.plant_lentil,
                R.drawable.crop_lentil,
                R.color.crop_lentil,
                R.color.crop_lentil_medium,
                R.color.crop_lentil_light
            )

            Crop.LETTUCE -> CropPresenter(
                R.string.plant_lettuce,
                R.drawable.crop_lettuce,
                R.color.crop_lettuce,
                R.color.crop_lettuce_medium,
                R.color.crop_lettuce_light
            )

            Crop.MANGO -> CropPresenter(
                R.string.plant_mango,
                R.drawable.crop_mango,
                R.color.crop_mango,
                R.color.crop_mango_medium,
                R.color.crop_mango_light
            )

            Crop.MANIOC -> CropPresenter(
                R.string.plant_manioc,
                R.drawable.crop_manioc,
                R.color.crop_manioc,
                R.color.crop_manioc_medium,
                R.color.crop_manioc_light
            )

            Crop.MELON -> CropPresenter(
                R.string.plant_melon,
                R.drawable.crop_melon,
                R.color.crop_melon,
                R.color.crop_melon_medium,
                R.color.crop_melon_light
            )

            Crop.MILLET -> CropPresenter(
                R.string.plant_millet,
                R.drawable.crop_millet,
                R.color.crop_millet,
                R.color.crop_millet_medium,
                R.color.crop_millet_light
            )

            Crop.ONION -> CropPresenter(
                R.string.plant_onion,
                R.drawable.crop_onion,
                R.color.crop_onion,
                R.color.crop_onion_medium,
                R.color.crop_onion_light
            )

            Crop.PAPAYA -> CropPresenter(
                R.string.plant_papaya,
                R.drawable.crop_papaya,
                R.color.crop_papaya,
                R.color.crop_papaya_medium,
                R.color.crop_papaya_light
            )

            Crop.PEACH -> CropPresenter(
                R.string.plant_peach,
                R.drawable.crop_peach,
                R.color.crop_peach,
                R.color.crop_peach_medium,
                R.color.crop_peach_light
            )

            Crop.PEA -> CropPresenter(
                R.string.plant_pea,
                R.drawable.crop_pea,
                R.color.crop_pea,
                R.color.crop_pea_medium,
                R.color.crop_pea_light
            )

            // The drawable is crop_peannut, while the string and colours use peanut. Each
            // reference has to match its resource name exactly, or R has no such field and the
            // build fails.
            Crop.PEANUT -> CropPresenter(
                R.string.plant_peanut,
                R.drawable.crop_peannut,
                R.color.crop_peanut,
                R.color.crop_peanut_medium,
                R.color.crop_peanut_light
            )

            Crop.PEAR -> CropPresenter(
                R.string.plant_pear,
                R.drawable.crop_pear,
                R.color.crop_pear,
                R.color.crop_pear_medium,
                R.color.crop_pear_light
            )

            Crop.PEPPER -> CropPresenter(
                R.string.plant_pepper,
                R.drawable.crop_pepper,
                R.color.crop_pepper,
                R.color.crop_pepper_medium,
                R.color.crop_pepper_light
            )

            // The constant has an underscore, but all five resources use pigeonpea without one,
            // for example secondaryColor = crop_pigeonpea_medium.
            Crop.PIGEON_PEA -> CropPresenter(
                R.string.plant_pigeonpea,
                R.drawable.crop_pigeonpea,
                R.color.crop_pigeonpea,
                R.color.crop_pigeonpea_medium,
                R.color.crop_pigeonpea_light
            )

            Crop.PLUM -> CropPresenter(
                R.string.plant_plum,
                R.drawable.crop_plum,
                R.color.crop_plum,
                R.color.crop_plum_medium,
                R.color.crop_plum_light
            )

            Crop.POMEGRANATE -> CropPresenter(
                R.string.plant_pomegranate,
                R.drawable.crop_pomegranate,
                R.color.crop_pomegranate,
                R.color.crop_pomegranate_medium,
                R.color.crop_pomegranate_light
            )

            Crop.POTATO -> CropPresenter(
                R.string.plant_potato,
                R.drawable.crop_potato,
                R.color.crop_potato,
                R.color.crop_potato_medium,
                R.color.crop_potato_light
            )

            Crop.PUMPKIN -> CropPresenter(
                R.string.plant_pumpkin,
                R.drawable.crop_pumpkin,
                R.color.crop_pumpkin,
                R.color.crop_pumpkin_medium,
                R.color.crop_pumpkin_light
            )

            Crop.RASPBERRY -> CropPresenter(
                R.string.plant_raspberry,
                R.drawable.crop_raspberry,
                R.color.crop_raspberry,
                R.color.crop_raspberry_medium,
                R.color.crop_raspberry_light
            )

            Crop.RICE -> CropPresenter(
                R.string.plant_rice,
                R.drawable.crop_rice,
                R.color.crop_rice,
                R.color.crop_rice_medium,
                R.color.crop_rice_light
            )

            Crop.RYE -> CropPresenter(
                R.string.plant_rye,
                R.drawable.crop_rye,
                R.color.crop_rye,
                R.color.crop_rye_medium,
                R.color.crop_rye_light
            )

            Crop.SORGHUM -> CropPresenter(
                R.string.plant_sorghum,
                R.drawable.crop_sorghum,
                R.color.crop_sorghum,
                R.color.crop_sorghum_medium,
                R.color.crop_sorghum_light
            )

            Crop.SOYBEAN -> CropPresenter(
                R.string.plant_soybean,
                R.drawable.crop_soybean,
                R.color.crop_soybean,
                R.color.crop_soybean_medium,
                R.color.crop_soybean_light
            )

            Crop.STRAWBERRY -> CropPresenter(
                R.string.plant_strawberry,
                R.drawable.crop_strawberry,
                R.color.crop_strawberry,
                R.color.crop_strawberry_medium,
                R.color.crop_strawberry_light
            )

            Crop.SUGARCANE -> CropPresenter(
                R.string.plant_sugarcane,
                R.drawable.crop_sugarcane,
                R.color.crop_sugarcane,
                R.color.crop_sugarcane_medium,
                R.color.crop_sugarcane_light
            )

            Crop.TOMATO -> CropPresenter(
                R.string.plant_tomato,
                R.drawable.crop_tomato,
                R.color.crop_tomato,
                R.color.crop_tomato_medium,
                R.color.crop_tomato_light
            )

            // The label comes from plant_tumeric, while the drawable and colours use turmeric, so
            // the two spellings point at different resource names.
            Crop.TURMERIC -> CropPresenter(
                R.string.plant_tumeric,
                R.drawable.crop_turmeric,
                R.color.crop_turmeric,
                R.color.crop_turmeric_medium,
                R.color.crop_turmeric_light
            )

            Crop.WHEAT -> CropPresenter(
                R.string.plant_wheat,
                R.drawable.crop_wheat,
                R.color.crop_wheat,
                R.color.crop_wheat_medium,
                R.color.crop_wheat_light
            )

            Crop.ZUCCHINI -> CropPresenter(
                R.string.plant_zucchini,
                R.drawable.crop_zucchini,
                R.color.crop_zucchini,
                R.color.crop_zucchini_medium,
                R.color.crop_zucchini_light
            )

            // ADDITIONAL gets its own crop_additional set like any named crop, so it never reaches
            // the crop_ui fallback.
            Crop.ADDITIONAL -> CropPresenter(
                R.string.plant_additional,
                R.drawable.crop_additional,
                R.color.crop_additional,
                R.color.crop_additional_medium,
                R.color.crop_additional_light
            )

            // ROSE is labelled with plant_ornamental rather than a rose-named string, while its
            // picture and three colours come from the crop_rose set.
            Crop.ROSE -> CropPresenter(
                R.string.plant_ornamental,
                R.drawable.crop_rose,
                R.color.crop_rose,
                R.color.crop_rose_medium,
                R.color.crop_rose_light
            )

            // OLIVE and OKRA follow ADDITIONAL and ROSE instead of sitting in alphabetical order,
            // and BITTER_GOURD precedes BEAN and PEACH precedes PEA. Branch order does not change
            // any result, because no constant is listed twice.
            Crop.OLIVE -> CropPresenter(
                R.string.plant_olive,
                R.drawable.crop_olive,
                R.color.crop_olive,
                R.color.crop_olive_medium,
                R.color.crop_olive_light
            )

            // OKRA is the last explicit branch. A new crop branch must still go above the else,
            // which Kotlin requires to be the final entry of a when.
            Crop.OKRA -> CropPresenter(
                R.string.plant_okra,
                R.drawable.crop_okra,
                R.color.crop_okra,
                R.color.crop_okra_medium,
                R.color.crop_okra_light
            )

            else -> com.lanrotro.plantix.crop_ui.CropPresentation.get(crop)
        }
    }
}
