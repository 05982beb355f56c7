/*
 * Resolves a Crop to a CropPresenter of resource ids through one when expression with a branch per
 * value. Each branch passes a name string id, an icon drawable id and three color ids in a fixed
 * positional order. The views call get at bind time and use only the ids they need, so a crop's
 * label, icon or shades are changed by editing its branch here.
 */
package com.lanrotro.plantix.crop_ui

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.library.CropPresenter
import com.lanrotro.plantix.res.R.string

/**
 * Maps each Crop to its display name, icon and three color shades, all given as resource ids.
 * CropChipButton reads the name and icon from the result, and CropIconView reads the icon,
 * primaryColor and secondaryLightColor. Names come from com.lanrotro.plantix.res.R, while icons and
 * colors come from this module's R.
 */
object CropPresentation {
    @JvmStatic
    operator fun get(crop: Crop): CropPresenter = when (crop) {
        // With no else branch, the expression must cover every Crop value, so adding a value to
        // Crop stops this module compiling until a branch is added. All five arguments are Int
        // resource ids passed by position, so swapping two still compiles and only shows as a
        // wrong label, icon or color at runtime. Because each is an R field, a deleted or renamed
        // resource fails the build here.
        Crop.ALMOND -> CropPresenter(
            string.plant_almond,
            R.drawable.crop_almond,
            R.color.crop_almond,
            R.color.crop_almond_medium,
            R.color.crop_almond_light,
        )

        // CropIconView binds APPLE in the layout editor preview, so these ids are what that
        // preview renders.
        Crop.APPLE -> CropPresenter(
            string.plant_apple,
            R.drawable.crop_apple,
            R.color.crop_apple,
            R.color.crop_apple_medium,
            R.color.crop_apple_light,
        )

        Crop.APRICOT -> CropPresenter(
            string.plant_apricot,
            R.drawable.crop_apricot,
            R.color.crop_apricot,
            R.color.crop_apricot_medium,
            R.color.crop_apricot_light,
        )

        // Color ids follow one pattern for every crop: the base name, then _medium, then _light.
        // The string and drawable names usually share that base word but not always, as the CORN,
        // GRAM, PEANUT and TURMERIC branches show.
        Crop.BANANA -> CropPresenter(
            string.plant_banana,
            R.drawable.crop_banana,
            R.color.crop_banana,
            R.color.crop_banana_medium,
            R.color.crop_banana_light,
        )

        Crop.BARLEY -> CropPresenter(
            string.plant_barley,
            R.drawable.crop_barley,
            R.color.crop_barley,
            R.color.crop_barley_medium,
            R.color.crop_barley_light,
        )

        // Both words of the enum name keep their underscore in all ids here, unlike PIGEON_PEA,
        // SUGAR_BEET and SWEET_POTATO further down. Whatever label a branch gives, CropChipButton
        // shows it on one line and ends it with an ellipsis if it doesn't fit.
        Crop.BITTER_GOURD -> CropPresenter(
            string.plant_bitter_gourd,
            R.drawable.crop_bitter_gourd,
            R.color.crop_bitter_gourd,
            R.color.crop_bitter_gourd_medium,
            R.color.crop_bitter_gourd_light,
        )

        // Branch order has no effect on lookup, since each branch matches one value. The list is
        // mostly alphabetical, but BEAN follows BITTER_GOURD, COTTON and CORN come before COFFEE,
        // PEACH precedes PEA, and OLIVE and OKRA sit after ORNAMENTAL.
        Crop.BEAN -> CropPresenter(
            string.plant_bean,
            R.drawable.crop_bean,
            R.color.crop_bean,
            R.color.crop_bean_medium,
            R.color.crop_bean_light,
        )

        Crop.CABBAGE -> CropPresenter(
            string.plant_cabbage,
            R.drawable.crop_cabbage,
            R.color.crop_cabbage,
            R.color.crop_cabbage_medium,
            R.color.crop_cabbage_light,
        )

        Crop.CANOLA -> CropPresenter(
            string.plant_canola,
            R.drawable.crop_canola,
            R.color.crop_canola,
            R.color.crop_canola_medium,
            R.color.crop_canola_light,
        )

        Crop.CARROT -> CropPresenter(
            string.plant_carrot,
            R.drawable.crop_carrot,
            R.color.crop_carrot,
            R.color.crop_carrot_medium,
            R.color.crop_carrot_light,
        )

        Crop.CAULIFLOWER -> CropPresenter(
            string.plant_cauliflower,
            R.drawable.crop_cauliflower,
            R.color.crop_cauliflower,
            R.color.crop_cauliflower_medium,
            R.color.crop_cauliflower_light,
        )

        Crop.CHARD -> CropPresenter(
            string.plant_chard,
            R.drawable.crop_chard,
            R.color.crop_chard,
            R.color.crop_chard_medium,
            R.color.crop_chard_light,
        )

        Crop.CHERRY -> CropPresenter(
            string.plant_cherry,
            R.drawable.crop_cherry,
            R.color.crop_cherry,
            R.color.crop_cherry_medium,
            R.color.crop_cherry_light,
        )

        Crop.CHICKPEA -> CropPresenter(
            string.plant_chickpea,
            R.drawable.crop_chickpea,
            R.color.crop_chickpea,
            R.color.crop_chickpea_medium,
            R.color.crop_chickpea_light,
        )

        Crop.CITRUS -> CropPresenter(
            string.plant_citrus,
            R.drawable.crop_citrus,
            R.color.crop_citrus,
            R.color.crop_citrus_medium,
            R.color.crop_citrus_light,
        )

        // CropChipButton binds COTTON in the layout editor preview, so this is the icon and label
        // that preview shows.
        Crop.COTTON -> CropPresenter(
            string.plant_cotton,
            R.drawable.crop_cotton,
            R.color.crop_cotton,
            R.color.crop_cotton_medium,
            R.color.crop_cotton_light,
        )

        // The enum says CORN, but every id here is named maize, so these resources are found under
        // maize, not corn.
        Crop.CORN -> CropPresenter(
            string.plant_maize,
            R.drawable.crop_maize,
            R.color.crop_maize,
            R.color.crop_maize_medium,
            R.color.crop_maize_light,
        )

        Crop.COFFEE -> CropPresenter(
            string.plant_coffee,
            R.drawable.crop_coffee,
            R.color.crop_coffee,
            R.color.crop_coffee_medium,
            R.color.crop_coffee_light,
        )

        // For example, get(Crop.CUCUMBER) yields plant_cucumber, crop_cucumber and the
        // crop_cucumber color with its _medium and _light shades. CropChipButton would show that
        // string with that icon, and CropIconView would draw that icon with colors taken from this
        // triple.
        Crop.CUCUMBER -> CropPresenter(
            string.plant_cucumber,
            R.drawable.crop_cucumber,
            R.color.crop_cucumber,
            R.color.crop_cucumber_medium,
            R.color.crop_cucumber_light,
        )

        Crop.CURRANT -> CropPresenter(
            string.plant_currant,
            R.drawable.crop_currant,
            R.color.crop_currant,
            R.color.crop_currant_medium,
            R.color.crop_currant_light,
        )

        Crop.EGGPLANT -> CropPresenter(
            string.plant_eggplant,
            R.drawable.crop_eggplant,
            R.color.crop_eggplant,
            R.color.crop_eggplant_medium,
            R.color.crop_eggplant_light,
        )

        // Each drawable named here is drawn untinted at 20dp in CropChipButton, where chipIconTint
        // is null, and as the padded image in CropIconView, so its own colors are what the user
        // sees.
        Crop.GARLIC -> CropPresenter(
            string.plant_garlic,
            R.drawable.crop_garlic,
            R.color.crop_garlic,
            R.color.crop_garlic_medium,
            R.color.crop_garlic_light,
        )

        Crop.GINGER -> CropPresenter(
            string.plant_ginger,
            R.drawable.crop_ginger,
            R.color.crop_ginger,
            R.color.crop_ginger_medium,
            R.color.crop_ginger_light,
        )

        // The drawable is crop_black_gram while the string and colors use plain gram, so renaming
        // resources for this crop means handling two names.
        Crop.GRAM -> CropPresenter(
            string.plant_gram,
            R.drawable.crop_black_gram,
            R.color.crop_gram,
            R.color.crop_gram_medium,
            R.color.crop_gram_light,
        )

        Crop.GRAPE -> CropPresenter(
            string.plant_grape,
            R.drawable.crop_grape,
            R.color.crop_grape,
            R.color.crop_grape_medium,
            R.color.crop_grape_light,
        )

        Crop.GUAVA -> CropPresenter(
            string.plant_guava,
            R.drawable.crop_guava,
            R.color.crop_guava,
            R.color.crop_guava_medium,
            R.color.crop_guava_light,
        )

        Crop.LENTIL -> CropPresenter(
            string.plant_lentil,
            R.drawable.crop_lentil,
            R.color.crop_lentil,
            R.color.crop_lentil_medium,
            R.color.crop_lentil_light,
        )

        Crop.LETTUCE -> CropPresenter(
            string.plant_lettuce,
            R.drawable.crop_lettuce,
            R.color.crop_lettuce,
            R.color.crop_lettuce_medium,
            R.color.crop_lettuce_light,
        )

        Crop.MANGO -> CropPresenter(
            string.plant_mango,
            R.drawable.crop_mango,
            R.color.crop_mango,
            R.color.crop_mango_medium,
            R.color.crop_mango_light,
        )

        Crop.MANIOC -> CropPresenter(
            string.plant_manioc,
            R.drawable.crop_manioc,
            R.color.crop_manioc,
            R.color.crop_manioc_medium,
            R.color.crop_manioc_light,
        )

        Crop.MELON -> CropPresenter(
            string.plant_melon,
            R.drawable.crop_melon,
            R.color.crop_melon,
            R.color.crop_melon_medium,
            R.color.crop_melon_light,
        )

        // Of the three color ids in each branch, the two views in this package read two, through
        // primaryColor and secondaryLightColor. The third shade is read by neither of them.
        Crop.MILLET -> CropPresenter(
            string.plant_millet,
            R.drawable.crop_millet,
            R.color.crop_millet,
            R.color.crop_millet_medium,
            R.color.crop_millet_light,
        )

        Crop.ONION -> CropPresenter(
            string.plant_onion,
            R.drawable.crop_onion,
            R.color.crop_onion,
            R.color.crop_onion_medium,
            R.color.crop_onion_light,
        )

        Crop.PAPAYA -> CropPresenter(
            string.plant_papaya,
            R.drawable.crop_papaya,
            R.color.crop_papaya,
            R.color.crop_papaya_medium,
            R.color.crop_papaya_light,
        )

        Crop.PEACH -> CropPresenter(
            string.plant_peach,
            R.drawable.crop_peach,
            R.color.crop_peach,
            R.color.crop_peach_medium,
            R.color.crop_peach_light,
        )

        // PEA, CHICKPEA and PIGEON_PEA are separate values with separate ids, and no resources are
        // shared between them.
        Crop.PEA -> CropPresenter(
            string.plant_pea,
            R.drawable.crop_pea,
            R.color.crop_pea,
            R.color.crop_pea_medium,
            R.color.crop_pea_light,
        )

        // The drawable id is crop_peannut while the string and colors use peanut, so the drawable
        // resource is referenced under that name.
        Crop.PEANUT -> CropPresenter(
            string.plant_peanut,
            R.drawable.crop_peannut,
            R.color.crop_peanut,
            R.color.crop_peanut_medium,
            R.color.crop_peanut_light,
        )

        Crop.PEAR -> CropPresenter(
            string.plant_pear,
            R.drawable.crop_pear,
            R.color.crop_pear,
            R.color.crop_pear_medium,
            R.color.crop_pear_light,
        )

        Crop.PEPPER -> CropPresenter(
            string.plant_pepper,
            R.drawable.crop_pepper,
            R.color.crop_pepper,
            R.color.crop_pepper_medium,
            R.color.crop_pepper_light,
        )

        // All five ids write pigeonpea as one word, though the enum name has an underscore.
        Crop.PIGEON_PEA -> CropPresenter(
            string.plant_pigeonpea,
            R.drawable.crop_pigeonpea,
            R.color.crop_pigeonpea,
            R.color.crop_pigeonpea_medium,
            R.color.crop_pigeonpea_light,
        )

        Crop.PISTACHIO -> CropPresenter(
            string.plant_pistachio,
            R.drawable.crop_pistachio,
            R.color.crop_pistachio,
            R.color.crop_pistachio_medium,
            R.color.crop_pistachio_light,
        )

        Crop.PLUM -> CropPresenter(
            string.plant_plum,
            R.drawable.crop_plum,
            R.color.crop_plum,
            R.color.crop_plum_medium,
            R.color.crop_plum_light,
        )

        Crop.POMEGRANATE -> CropPresenter(
            string.plant_pomegranate,
            R.drawable.crop_pomegranate,
            R.color.crop_pomegranate,
            R.color.crop_pomegranate_medium,
            R.color.crop_pomegranate_light,
        )

        // POTATO and SWEET_POTATO are distinct values, each with its own icon and shades.
        Crop.POTATO -> CropPresenter(
            string.plant_potato,
            R.drawable.crop_potato,
            R.color.crop_potato,
            R.color.crop_potato_medium,
            R.color.crop_potato_light,
        )

        Crop.PUMPKIN -> CropPresenter(
            string.plant_pumpkin,
            R.drawable.crop_pumpkin,
            R.color.crop_pumpkin,
            R.color.crop_pumpkin_medium,
            R.color.crop_pumpkin_light,
        )

        Crop.RASPBERRY -> CropPresenter(
            string.plant_raspberry,
            R.drawable.crop_raspberry,
            R.color.crop_raspberry,
            R.color.crop_raspberry_medium,
            R.color.crop_raspberry_light,
        )

        Crop.RICE -> CropPresenter(
            string.plant_rice,
            R.drawable.crop_rice,
            R.color.crop_rice,
            R.color.crop_rice_medium,
            R.color.crop_rice_light,
        )

        // ROSE has its own entry with its own ids, separate from ORNAMENTAL further down.
        Crop.ROSE -> CropPresenter(
            string.plant_rose,
            R.drawable.crop_rose,
            R.color.crop_rose,
            R.color.crop_rose_medium,
            R.color.crop_rose_light,
        )

        Crop.RYE -> CropPresenter(
            string.plant_rye,
            R.drawable.crop_rye,
            R.color.crop_rye,
            R.color.crop_rye_medium,
            R.color.crop_rye_light,
        )

        Crop.SORGHUM -> CropPresenter(
            string.plant_sorghum,
            R.drawable.crop_sorghum,
            R.color.crop_sorghum,
            R.color.crop_sorghum_medium,
            R.color.crop_sorghum_light,
        )

        // SOYBEAN is separate from BEAN, with its own ids.
        Crop.SOYBEAN -> CropPresenter(
            string.plant_soybean,
            R.drawable.crop_soybean,
            R.color.crop_soybean,
            R.color.crop_soybean_medium,
            R.color.crop_soybean_light,
        )

        Crop.STRAWBERRY -> CropPresenter(
            string.plant_strawberry,
            R.drawable.crop_strawberry,
            R.color.crop_strawberry,
            R.color.crop_strawberry_medium,
            R.color.crop_strawberry_light,
        )

        Crop.SUGARCANE -> CropPresenter(
            string.plant_sugarcane,
            R.drawable.crop_sugarcane,
            R.color.crop_sugarcane,
            R.color.crop_sugarcane_medium,
            R.color.crop_sugarcane_light,
        )

        // The string and drawable use sugarbeet as one word while the three colors use sugar_beet,
        // so both forms must be kept in mind when renaming.
        Crop.SUGAR_BEET -> CropPresenter(
            string.plant_sugarbeet,
            R.drawable.crop_sugarbeet,
            R.color.crop_sugar_beet,
            R.color.crop_sugar_beet_medium,
            R.color.crop_sugar_beet_light,
        )

        // Here the split runs the other way: only the string writes sweetpotato as one word, while
        // the drawable and colors use sweet_potato.
        Crop.SWEET_POTATO -> CropPresenter(
            string.plant_sweetpotato,
            R.drawable.crop_sweet_potato,
            R.color.crop_sweet_potato,
            R.color.crop_sweet_potato_medium,
            R.color.crop_sweet_potato_light,
        )

        Crop.TOBACCO -> CropPresenter(
            string.plant_tobacco,
            R.drawable.crop_tobacco,
            R.color.crop_tobacco,
            R.color.crop_tobacco_medium,
            R.color.crop_tobacco_light,
        )

        Crop.TOMATO -> CropPresenter(
            string.plant_tomato,
            R.drawable.crop_tomato,
            R.color.crop_tomato,
            R.color.crop_tomato_medium,
            R.color.crop_tomato_light,
        )

        // The string id is plant_tumeric while the drawable and colors use turmeric, so each
        // resource is referenced under its own name.
        Crop.TURMERIC -> CropPresenter(
            string.plant_tumeric,
            R.drawable.crop_turmeric,
            R.color.crop_turmeric,
            R.color.crop_turmeric_medium,
            R.color.crop_turmeric_light,
        )

        Crop.WHEAT -> CropPresenter(
            string.plant_wheat,
            R.drawable.crop_wheat,
            R.color.crop_wheat,
            R.color.crop_wheat_medium,
            R.color.crop_wheat_light,
        )

        Crop.ZUCCHINI -> CropPresenter(
            string.plant_zucchini,
            R.drawable.crop_zucchini,
            R.color.crop_zucchini,
            R.color.crop_zucchini_medium,
            R.color.crop_zucchini_light,
        )

        // ADDITIONAL and ORNAMENTAL are handled the same way as any crop, with a label, an icon
        // and three shades, so both views render them without special cases.
        Crop.ADDITIONAL -> CropPresenter(
            string.plant_additional,
            R.drawable.crop_additional,
            R.color.crop_additional,
            R.color.crop_additional_medium,
            R.color.crop_additional_light,
        )

        Crop.ORNAMENTAL -> CropPresenter(
            string.plant_ornamental,
            R.drawable.crop_ornamental,
            R.color.crop_ornamental,
            R.color.crop_ornamental_medium,
            R.color.crop_ornamental_light,
        )

        Crop.OLIVE -> CropPresenter(
            string.plant_olive,
            R.drawable.crop_olive,
            R.color.crop_olive,
            R.color.crop_olive_medium,
            R.color.crop_olive_light,
        )

        // OKRA closes the when. For any value the views bind, the result is built only from these
        // literal ids, with no fallback icon or label.
        Crop.OKRA -> CropPresenter(
            string.plant_okra,
            R.drawable.crop_okra,
            R.color.crop_okra,
            R.color.crop_okra_medium,
            R.color.crop_okra_light,
        )
    }
}
