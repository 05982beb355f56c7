/*
 * Builds the single view-binding delegate that renders a field card with a map preview, name, crop
 * and area size. Each view holder keeps its own GoogleMap once it has loaded, so later binds reuse
 * it instead of requesting another map. A full bind sizes the card from preferredSize and fills
 * every part, while a payload bind refreshes only the parts the payload names. The MapView
 * lifecycle is driven by bind and by attaching to and detaching from the window.
 */
package com.lanrotro.plantix.fields_ui.delegate

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fields_ui.databinding.FieldCarouselItemBinding
import com.lanrotro.plantix.fields_ui.model.FieldCarouselFieldItem
import com.lanrotro.plantix.fields_ui.model.FieldCarouselItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter

object FieldCarouselItemDelegateFactory {
    internal fun createFieldItemDelegate(
        onFieldClicked: (UserField) -> Unit,
        preferredSize: () -> Pair<Int, Int>
    ): AdapterDelegate<List<FieldCarouselItem>> {
        return adapterDelegateViewBinding<FieldCarouselFieldItem, FieldCarouselItem, FieldCarouselItemBinding>(
            { layoutInflater, parent ->
                FieldCarouselItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Null until getMapAsync delivers, then kept for every later bind of this holder.
            var googleMap: GoogleMap? = null
            val mapView = binding.fieldPreview.mapView
            // MapView must get onCreate before getMapAsync or onResume, and a null bundle restores
            // no saved state.
            mapView.onCreate(null)

            binding.root.setOnClickListener {
                // Reads item at click time, so the currently bound field is reported.
                onFieldClicked(item.field)
            }
            binding.fieldPreview.onMapClicked = {
                onFieldClicked(item.field)
            }

            fun bindField() {
                val map = googleMap
                if (map != null) {
                    binding.fieldPreview.bindField(map, item.field)
                } else {
                    // The callback reads item when the map arrives, so it binds whatever field is
                    // current then, with gestures off so the preview does not take touches.
                    mapView.getMapAsync { asyncMap ->
                        asyncMap.uiSettings.setAllGesturesEnabled(false)
                        googleMap = asyncMap
                        binding.fieldPreview.bindField(asyncMap, item.field)
                    }
                }

                binding.fieldName.text = item.field.name

                // Used only to show or hide the icon, so a recycled holder hides the previous icon
                // when there is no selected crop.
                val crop = (item.field.fieldCropState as? UserField.FieldCropState.SelectedCrop)?.crop
                binding.cropText.text = when (val cropState = item.field.fieldCropState) {
                    UserField.FieldCropState.NoCropSelected -> getString(
                        R.string.crop_selection_no_crop_option_text
                    )

                    is UserField.FieldCropState.SelectedCrop -> CropPresentation
                        .get(cropState.crop)
                        .apply { binding.cropIcon.setImageResource(drawableRes) }
                        .let { presentation -> getString(presentation.nameRes) }

                    // A null crop state shows a dash instead of a crop name.
                    null -> "\u2013"
                }

                binding.cropIcon.isVisible = crop != null
                binding.fieldPreviewText.text = item.field.locality
            }

            fun bindAreaSize() {
                // Size is stored in hectares and is converted to item.areaUnit before formatting.
                binding.sizeText.text = UnitNumberFormatter.format(
                    AreaUnit.Hectare.to(item.areaUnit, item.field.sizeInHectare),
                    item.areaUnit,
                    context.resources,
                    false
                )
            }

            bind { changePayload ->
                // A non-empty payload collection means only the listed parts changed.
                val payloads = changePayload.getOrNull(0)
                // For example, payloads [AREA_UNIT_CHANGED] rebind only the size text, while an
                // empty or missing payload falls through to a full bind.
                if (payloads is Collection<*> && payloads.isNotEmpty()) {
                    if (payloads.contains(FieldCarouselFieldItem.Payload.FIELD_CHANGED)) {
                        bindField()
                    }
                    if (payloads.contains(FieldCarouselFieldItem.Payload.AREA_UNIT_CHANGED)) {
                        bindAreaSize()
                    }
                } else {
                    val (width, height) = preferredSize()
                    binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                        this.width = width
                        this.height = height
                    }
                    bindField()
                    bindAreaSize()
                }
                mapView.onResume()
            }

            onViewAttachedToWindow {
                mapView.onResume()
            }
            onViewDetachedFromWindow {
                mapView.onPause()
            }
        }
    }
}
