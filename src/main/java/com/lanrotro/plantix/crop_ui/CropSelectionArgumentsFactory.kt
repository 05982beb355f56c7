/*
 * Turns lists of Crop into CropSelectionArguments, giving each crop a CropSectionItem titled with
 * its localized name from CropPresentation. The single-section variant keeps the input order. The
 * focus variant builds one titled section per non-empty group and can sort each group.
 */
package com.lanrotro.plantix.crop_ui

import android.content.Context
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R

/**
 * The usual contents of the crop selection dialog, with each crop under its displayed name.
 */
object CropSelectionArgumentsFactory {

    @JvmStatic
    @JvmOverloads
    fun createSingleCropSectionArguments(
        context: Context,
        crops: List<Crop>,
        isSearchEnabled: Boolean = false,
    ): CropSelectionArguments {
        // One section built from items alone. An empty crops list still gives this section, only
        // with no items.
        return CropSelectionArguments(
            sections = listOf(CropSelectionSection(items = createItems(context, crops, false))),
            isSearchEnabled = isSearchEnabled,
        )
    }

    /**
     * The user's focus crops first, under their own heading, then the other crops. An empty group
     * leaves out its section.
     */
    @JvmStatic
    @JvmOverloads
    fun createFocusCropSelectionArguments(
        context: Context,
        focusCrops: List<Crop>,
        otherCrops: List<Crop>,
        isSearchEnabled: Boolean = false,
        hintBox: HintBox? = null,
        sortAlphabetical: Boolean = false,
    ): CropSelectionArguments {
        // Pairs each heading's string id with its crops, drops the empty groups, and builds
        // sections in that order. For example, no focus crops and five other crops give a single
        // section under the other crops heading.
        val sections = listOf(
            R.string.tab_your_crops to focusCrops,
            R.string.post_filter_other_crops to otherCrops,
        ).filter { (_, crops) -> crops.isNotEmpty() }.map { (title, crops) ->
            CropSelectionSection(
                title = context.getString(title),
                items = createItems(context, crops, sortAlphabetical)
            )
        }
        return CropSelectionArguments(sections = sections, topHint = hintBox, isSearchEnabled = isSearchEnabled)
    }

    private fun createItems(context: Context, crops: List<Crop>, sortAlphabetical: Boolean): List<CropSectionItem> {
        val items = crops.map { crop ->
            CropSectionItem(crop = crop, title = context.getString(CropPresentation.get(crop).nameRes))
        }
        // Sorting compares the localized titles by String's natural order, which goes by character
        // codes and is case-sensitive rather than following the locale's collation.
        return if (sortAlphabetical) items.sortedBy { it.title } else items
    }
}
