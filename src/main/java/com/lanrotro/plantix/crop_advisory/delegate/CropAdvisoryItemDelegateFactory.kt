/*
 * Builds one AdapterDelegate for each CropAdvisoryItem subclass, all with the view binding DSL.
 * The viewBinding lambda inflates a row. block runs once per view holder and sets the click
 * listeners. bind runs on every rebind and fills the views from the current item. The click
 * listeners read item when they fire, so a recycled holder reports whatever it shows at that
 * moment. Category and event rows get their icons, illustrations and titles from
 * EventCategoryPresentation. Stage heads turn a known CropStage key into a localized name.
 */
package com.lanrotro.plantix.crop_advisory.delegate

import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_advisory.EventCategoryPresentation
import com.lanrotro.plantix.crop_advisory.TenseStatePresentation
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryEventItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryPreventiveItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryProgressItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisorySowingDateLayoutBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryStageHeadItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryTaskItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryWeekHeadItemBinding
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_advisory.model.EventCategoryItem
import com.lanrotro.plantix.crop_advisory.model.EventItem
import com.lanrotro.plantix.crop_advisory.model.PreventiveEventItem
import com.lanrotro.plantix.crop_advisory.model.ProgressItem
import com.lanrotro.plantix.crop_advisory.model.SowingDateItem
import com.lanrotro.plantix.crop_advisory.model.StageHeadItem
import com.lanrotro.plantix.crop_advisory.model.WeekHeadItem
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.res.R

object CropAdvisoryItemDelegateFactory {

    /**
     * The progress row has no data to show, so block is empty and the delegate only supplies the
     * layout for ProgressItem.
     */
    fun createProgressItemDelegate(): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<ProgressItem, CropAdvisoryItem, CropAdvisoryProgressItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryProgressItemBinding.inflate(layoutInflater, parent, false) },
            block = {}
        )

    fun createCategoryItemDelegate(
        onCategoryClick: (CropAdvisoryEventCategory) -> Unit
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<EventCategoryItem, CropAdvisoryItem, CropAdvisoryTaskItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryTaskItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.root.setOnClickListener { onCategoryClick(item.category) }
                bind {
                    // The category's presentation gives both the icon and the title; the title is
                    // a string resource, so it is set with setText and a resource id.
                    val presenter = EventCategoryPresentation.get(item.category)
                    binding.taskIcon.setImageResource(presenter.icon)
                    binding.taskName.setText(presenter.title)
                }
            }
        )

    fun createWeekHeadItemDelegate(): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<WeekHeadItem, CropAdvisoryItem, CropAdvisoryWeekHeadItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryWeekHeadItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                bind {
                    // The week number is passed as text into the week format string, the same
                    // string stage heads fill with their range.
                    binding.cropAdvisoryWeekHeadItemWeek.text = getString(R.string.cc_stage_list_week, item.weekNumber.toString())
                    val startDate = item.startDate
                    val endDate = item.endDate
                    // The date line shows only when both dates are set; if either one is null, the
                    // whole line is hidden.
                    binding.cropAdvisoryWeekHeadItemDate.isVisible = startDate != null && endDate != null
                    if (startDate != null && endDate != null) {
                        // The medium date format follows the device locale, and the two dates are
                        // joined with " - ".
                        val format = DateFormat.getMediumDateFormat(context)
                        binding.cropAdvisoryWeekHeadItemDate.text = "${format.format(startDate)} - ${format.format(endDate)}"
                    }
                    // This delegate always hides the empty-week text and never shows it.
                    binding.cropAdvisoryWeekHeadItemEmptyText.isVisible = false
                }
            }
        )

    fun createEventItemDelegate(
        eventClick: (eventId: Int, pathogenImage: String) -> Unit,
        eptClick: (CropAdvisoryEventMinimal) -> Unit,
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<EventItem, CropAdvisoryItem, CropAdvisoryEventItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryEventItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                val onClick = View.OnClickListener {
                    // The event is read from the holder's current item at click time, so the card
                    // and its more button report the same event.
                    val event = item.event
                    // An event whose category key equals the preventive measures key goes to
                    // eptClick as a whole. Any other event goes to eventClick with its id and its
                    // first image name, or an empty string when it has no images.
                    if (event.eventCategory == CropAdvisoryEventCategory.PreventiveMeasures.key) {
                        eptClick(event)
                    } else {
                        eventClick(event.id, event.imageNames.firstOrNull().orEmpty())
                    }
                }
                binding.root.setOnClickListener(onClick)
                binding.cropAdvisoryStageEventItemMoreBtn.setOnClickListener(onClick)
                bind {
                    // The event stores its category as a key, which is turned into a
                    // CropAdvisoryEventCategory before its presentation is looked up.
                    val presenter = EventCategoryPresentation.get(CropAdvisoryEventCategory.fromKey(item.event.eventCategory))
                    binding.cropAdvisoryStageEventItemImage.setImageResource(presenter.illustration)
                    binding.cropAdvisoryStageEventItemTitle.text = item.event.title
                    binding.cropAdvisoryStageEventItemType.setText(presenter.title)
                }
            }
        )

    fun createPreventiveEventItemDelegate(
        eptClick: (CropAdvisoryEventMinimal) -> Unit,
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<PreventiveEventItem, CropAdvisoryItem, CropAdvisoryPreventiveItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryPreventiveItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.root.setOnClickListener { eptClick(item.event) }
                bind {
                    // The row shows the pathogen's name and image, not the event's title.
                    binding.cropAdvisoryPreventiveItemName.text = item.event.pathogenName
                    // The image URL goes through AdaptiveUrl.prefixUrl and is then wrapped in
                    // AdaptiveUrl, so that the THUMB size is requested; coil loads the result into
                    // the view.
                    binding.cropAdvisoryPreventiveItemImage.load(AdaptiveUrl(AdaptiveUrl.prefixUrl(item.event.pathogenImageUrl)).getUri(AdaptiveSize.THUMB))
                }
            }
        )

    fun createStageHeadItemDelegate(
        stageHeadClick: (adapterPosition: Int) -> Unit
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<StageHeadItem, CropAdvisoryItem, CropAdvisoryStageHeadItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryStageHeadItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.root.setOnClickListener { stageHeadClick(bindingAdapterPosition) }
                bind {
                    // stageName is a key. A key that CropStage.fromKey recognises is shown by its
                    // localized name; an unknown key gives null and is shown as the raw text.
                    val stage = CropStage.fromKey(item.stageName)
                    binding.cropAdvisoryStageHeadItemName.text = if (stage == null) item.stageName else getString(stageNameRes(stage))
                    // The tense label is a string resource taken from the presentation of the
                    // item's TenseState.
                    binding.cropAdvisoryStageHeadItemTense.setText(TenseStatePresentation.get(item.tenseState).nameRes)
                    // The week range fills the same format string a week head uses. For example,
                    // firstWeek 3 and lastWeek 7 put the text "3 - 7" into the string's slot.
                    binding.cropAdvisoryStageHeadItemWeek.text =
                        getString(R.string.cc_stage_list_week, "${item.firstWeek} - ${item.lastWeek}")
                }
            }
        )

    /**
     * Unlike the other rows, this row inflates its layout with the inflater and then binds it. Its
     * layout and strings come from the crop advisory module's R, not from the res R imported
     * above.
     */
    fun createSowingDateItemDelegate(
        sowingDateItemClick: () -> Unit
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<SowingDateItem, CropAdvisoryItem, CropAdvisorySowingDateLayoutBinding>(
            viewBinding = { layoutInflater, parent ->
                CropAdvisorySowingDateLayoutBinding.bind(
                    layoutInflater.inflate(com.lanrotro.plantix.crop_advisory.R.layout.crop_advisory_sowing_date_layout, parent, false)
                )
            },
            block = {
                binding.root.setOnClickListener { sowingDateItemClick() }
                bind {
                    val sowingDate = item.sowingDate
                    // A null sowing date turns the row into a prompt to add one. Otherwise the
                    // date is formatted with the locale's medium date format and put into the
                    // sowing date string.
                    binding.advisorySowingDateText.text = if (sowingDate == null) {
                        getString(com.lanrotro.plantix.crop_advisory.R.string.crop_advisory_add_sowing_date)
                    } else {
                        getString(com.lanrotro.plantix.crop_advisory.R.string.crop_advisory_sowing_date, DateFormat.getMediumDateFormat(context).format(sowingDate))
                    }
                }
            }
        )

    /**
     * The when is an expression over every CropStage value, so a new stage cannot compile until it
     * has a branch here.
     */
    private fun stageNameRes(stage: CropStage): Int = when (stage) {
        CropStage.PRE_SEEDLING -> R.string.cc_stage_pre_seedling
        CropStage.SEEDLING -> R.string.cc_stage_seedling
        CropStage.VEGETATIVE -> R.string.cc_stage_vegetative
        CropStage.FLOWERING -> R.string.cc_stage_flowering
        CropStage.FRUITING -> R.string.cc_stage_fruiting
        CropStage.HARVESTING -> R.string.cc_stage_harvesting
        CropStage.POST_HARVEST -> R.string.cc_stage_post_harvest
    }
}
