/*
 * Draws one field's outline and holes as a filled polygon on a caller-supplied GoogleMap inside an
 * embedded MapView, then fits the camera to the outline. The caller obtains the map through
 * mapView and passes it to bindField with the field. Binding again with an equal shape returns
 * early. Otherwise the previous polygon is replaced. The map stays invisible until the first
 * camera fit, then fades in through an auto transition, and the map's watermark is shrunk into the
 * bottom-end corner.
 */
package com.lanrotro.plantix.fields_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.domain.fields.Field
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.fields_ui.databinding.UserFieldPreviewCardTemplateBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class UserFieldPreviewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Kept so the next bind can remove the old polygon before adding a new one.
     */
    private var polygon: Polygon? = null
    /**
     * Compared with == against the incoming shape to skip redundant redraws.
     */
    private var boundShape: FieldShape? = null
    private val binding = UserFieldPreviewCardTemplateBinding.inflate(
        LayoutInflater.from(context), this
    )
    var onMapClicked: () -> Unit = {}

    init {
        cardElevation = 0f
        // Hidden until the camera has been moved to the field, so the map is not shown at its
        // default position first.
        binding.mapView.isInvisible = true
    }

    val mapView: MapView get() = binding.mapView

    fun bindField(googleMap: GoogleMap, field: Field) {
        val shape = field.shape
        if (boundShape == shape) {
            return
        }
        boundShape = shape

        googleMap.setOnMapClickListener { onMapClicked() }
        // Leaves at most one field polygon on the map.
        polygon?.remove()

        val polygonOptions = PolygonOptions().apply {
            addAll(shape.outline)
            shape.holes.forEach(::addHole)
            strokeColor(ContextCompat.getColor(context, R.color.m3_primary))
            strokeWidth(2.dpToPx)
            fillColor(ContextCompat.getColor(context, R.color.m3_primary_container_alpha))
        }
        polygon = googleMap.addPolygon(polygonOptions)

        // newLatLngBounds with padding needs the map view to have been laid out, so the camera
        // move is posted to run after layout.
        binding.mapView.post {
            TransitionManager.beginDelayedTransition(this, AutoTransition())
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder().apply {
                        // The bounds cover every outline point and are padded by 8dp on each side.
                        shape.outline.forEach(::include)
                    }.build(), 8.dpToPx.toInt()
                )
            )
            binding.mapView.isVisible = true

            // Scales the view tagged as the watermark to 60% and pins it to the bottom-end corner.
            // The left and start rules are cleared so they cannot conflict with end alignment, and
            // the negative margins push it partly past the corner.
            binding.mapView.findViewWithTag<View>("GoogleWatermark")?.let { watermark ->
                watermark.scaleX = 0.6f
                watermark.scaleY = 0.6f
                (watermark.layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                    addRule(RelativeLayout.ALIGN_PARENT_START, 0)
                    marginEnd = (-8).dpToPx.toInt()
                    bottomMargin = (-2).dpToPx.toInt()
                    watermark.layoutParams = this
                }
            }
        }
    }
}
