package com.lanrotro.plantix.crop_advisory.delegate

import android.text.format.DateFormat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_advisory.EventCategoryPresentation
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryEventItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryProgressItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryTaskItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.CropAdvisoryWeekHeadItemBinding
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_advisory.model.EventCategoryItem
import com.lanrotro.plantix.crop_advisory.model.EventItem
import com.lanrotro.plantix.crop_advisory.model.ProgressItem
import com.lanrotro.plantix.crop_advisory.model.WeekHeadItem
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.res.R

object CropAdvisoryItemDelegateFactory {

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
                    binding.cropAdvisoryWeekHeadItemWeek.text = getString(R.string.cc_stage_list_week, item.weekNumber.toString())
                    val startDate = item.startDate
                    val endDate = item.endDate
                    binding.cropAdvisoryWeekHeadItemDate.isVisible = startDate != null && endDate != null
                    if (startDate != null && endDate != null) {
                        val format = DateFormat.getMediumDateFormat(context)
                        binding.cropAdvisoryWeekHeadItemDate.text = "${format.format(startDate)} - ${format.format(endDate)}"
                    }
                    binding.cropAdvisoryWeekHeadItemEmptyText.isVisible = false
                }
            }
        )

    fun createEventItemDelegate(
        onEventClick: (CropAdvisoryEventMinimal) -> Unit
    ): AdapterDelegate<List<CropAdvisoryItem>> =
        adapterDelegateViewBinding<EventItem, CropAdvisoryItem, CropAdvisoryEventItemBinding>(
            viewBinding = { layoutInflater, parent -> CropAdvisoryEventItemBinding.inflate(layoutInflater, parent, false) },
            block = {
                binding.root.setOnClickListener { onEventClick(item.event) }
                binding.cropAdvisoryStageEventItemMoreBtn.setOnClickListener { onEventClick(item.event) }
                bind {
                    val presenter = EventCategoryPresentation.get(CropAdvisoryEventCategory.fromKey(item.event.eventCategory))
                    binding.cropAdvisoryStageEventItemImage.setImageResource(presenter.illustration)
                    binding.cropAdvisoryStageEventItemTitle.text = item.event.title
                    binding.cropAdvisoryStageEventItemType.setText(presenter.title)
                }
            }
        )
}
