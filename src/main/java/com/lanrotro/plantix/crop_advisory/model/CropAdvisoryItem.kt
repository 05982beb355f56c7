package com.lanrotro.plantix.crop_advisory.model

import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryPreventiveEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.TenseState
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeader
import java.util.Date

/**
 * An item of the advisory lists; spanCount is its width in their six-span grid.
 */
abstract class CropAdvisoryItem(val spanCount: Int = 6) : SimpleDiffCallback.DiffComparable<CropAdvisoryItem> {
    override fun isSameItem(other: CropAdvisoryItem): Boolean = this == other
    override fun isSameContent(other: CropAdvisoryItem): Boolean = this == other
}

object ProgressItem : CropAdvisoryItem()

/** The crop's sowing date, which places the time line; null asks for it. */
data class SowingDateItem(val sowingDate: Date?) : CropAdvisoryItem()

/** The head of a crop stage, sticking to the top while its weeks scroll. */
data class StageHeadItem(
    val stageName: String,
    val tenseState: TenseState,
    val firstWeek: Int,
    val lastWeek: Int,
) : CropAdvisoryItem(), StickyHeader

/** A category of the crop's tasks; it opens the category's weeks. */
data class EventCategoryItem(val category: CropAdvisoryEventCategory) : CropAdvisoryItem()

/** The head of a week; dates are known once the crop has a sowing date. */
data class WeekHeadItem(val weekNumber: Int, val startDate: Date?, val endDate: Date?) : CropAdvisoryItem()

/** An event of a week, three to a row. */
data class EventItem(val event: CropAdvisoryEventMinimal) : CropAdvisoryItem(spanCount = 2)

/** A preventive measure of a week, shown by the pathogen it guards against; three to a row. */
data class PreventiveEventItem(val event: CropAdvisoryPreventiveEventMinimal) : CropAdvisoryItem(spanCount = 2)
