/*
 * Builds the RecyclerView adapter delegates for a community crop filter list, using the
 * adapterdelegates view-binding DSL. The head delegate shows a text resource, and the crop
 * delegate shows one toggleable crop. The focus-crops delegate holds a nested horizontal list that
 * reuses the small crop delegate for each entry of userFocusCrops. Each crop click flips
 * isSelected on the model item itself and copies it onto the row view. It then passes the crop and
 * its new state to the caller's onSelectCrop.
 */
package com.lanrotro.plantix.community.delegate

import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.community.databinding.CommunityFilterCropSelectionFocusCropsViewBinding
import com.lanrotro.plantix.community.databinding.CommunityFilterCropSelectionHeadItemBinding
import com.lanrotro.plantix.community.model.CommunityFilterCropItem
import com.lanrotro.plantix.community.model.CommunityFilterCropSelectionHeadItem
import com.lanrotro.plantix.community.model.CommunityFilterCropSelectionItem
import com.lanrotro.plantix.community.model.CommunityFilterFocusCropsItem
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionSmallItemBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx

object CommunityFilterCropItemDelegateFactory {

    fun createCropItemDelegate(
        onSelectCrop: (crop: Crop, isSelected: Boolean) -> Unit
    ): AdapterDelegate<List<CommunityFilterCropSelectionItem>> {
        // Handles only the entries of the outer list that are CommunityFilterCropItem, bound with
        // the full-size crop layout.
        return adapterDelegateViewBinding<CommunityFilterCropItem, CommunityFilterCropSelectionItem, CropSelectionItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropSelectionItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The listener is set once per view holder, but it reads item at click time, so it
            // always acts on the currently bound entry. The view is updated directly, without an
            // adapter notify.
            binding.root.setOnClickListener {
                item.apply {
                    isSelected = !isSelected
                    binding.root.isSelected = isSelected
                }
                // For example, clicking an unselected crop sets isSelected to true and then calls
                // onSelectCrop(crop, true).
                onSelectCrop(item.crop, item.isSelected)
            }

            bind {
                binding.root.bindCrop(item.crop)
                // Rebinding a recycled view restores its selected look from the model, because the
                // toggle state lives on the item.
                binding.root.isSelected = item.isSelected
            }
        }
    }

    fun createFocusCropItemDelegate(
        onSelectCrop: (crop: Crop, isSelected: Boolean) -> Unit
    ): AdapterDelegate<List<CommunityFilterCropItem>> {
        // Same toggle behaviour as the crop delegate, but with the small layout and a plain list
        // of CommunityFilterCropItem. This is the list type the nested adapter below uses.
        return adapterDelegateViewBinding<CommunityFilterCropItem, CommunityFilterCropItem, CropSelectionSmallItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CropSelectionSmallItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            binding.root.setOnClickListener {
                item.apply {
                    isSelected = !isSelected
                    binding.root.isSelected = isSelected
                }
                onSelectCrop(item.crop, item.isSelected)
            }

            bind {
                binding.root.bindCrop(item.crop)
                binding.root.isSelected = item.isSelected
            }
        }
    }

    fun createFocusCropsItemDelegate(
        onSelectCrop: (crop: Crop, isSelected: Boolean) -> Unit
    ): AdapterDelegate<List<CommunityFilterCropSelectionItem>> {
        return adapterDelegateViewBinding<CommunityFilterFocusCropsItem, CommunityFilterCropSelectionItem, CommunityFilterCropSelectionFocusCropsViewBinding>(
            viewBinding = { layoutInflater, parent ->
                CommunityFilterCropSelectionFocusCropsViewBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The nested adapter, layout manager and decoration are created once per view holder,
            // so later binds only swap the items.
            val adapter = ListDelegationAdapter(createFocusCropItemDelegate(onSelectCrop))
            binding.root.adapter = adapter
            binding.root.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            val isRtl = binding.root.resources.getBoolean(R.bool.is_rtl)
            // Of the four spacing lambdas, only one returns a nonzero value: 8 dp converted to
            // pixels. The other lambdas and the integer argument are zero.
            binding.root.addItemDecoration(
                GridDistanceItemDecoration(
                    isRtl,
                    0,
                    { 0 },
                    { 0 },
                    { 8.dpToPx.toInt() },
                    { 0 },
                )
            )

            bind {
                // The whole nested list is replaced and redrawn on every bind.
                adapter.setItems(item.userFocusCrops)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun createHeadItemDelegate(): AdapterDelegate<List<CommunityFilterCropSelectionItem>> {
        return adapterDelegateViewBinding<CommunityFilterCropSelectionHeadItem, CommunityFilterCropSelectionItem, CommunityFilterCropSelectionHeadItemBinding>(
            viewBinding = { layoutInflater, parent ->
                CommunityFilterCropSelectionHeadItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The head item carries a string resource id, which is set as the text of the root
            // view.
            bind {
                binding.root.setText(
                    item.textRes
                )
            }
        }
    }
}
