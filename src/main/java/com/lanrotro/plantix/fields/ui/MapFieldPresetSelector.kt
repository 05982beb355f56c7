/*
 * Draws preset fields as clickable map polygons and turns camera and polygon events into callbacks
 * that request fields for the visible region and report the chosen field. Polygons are kept in
 * fieldsPolygons, keyed by field id, and each carries its PresetField in its tag, which clicks and
 * restyling read back. Two flags decide whether a camera idle calls loadFields. Selecting a new
 * field suppresses one idle load. A request made while loads are suppressed waits for the next
 * idle. While isEnabled is false, the listener callbacks and load requests return early.
 */
package com.lanrotro.plantix.fields.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.GoogleMap.OnPolygonClickListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.lanrotro.plantix.domain.fields.PresetField
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.getDpToPx
import java.lang.ref.WeakReference

class MapFieldPresetSelector(
    context: Context,
    private val googleMap: GoogleMap,
    private val loadFields: (cornerMin: LatLng, cornerMax: LatLng) -> Unit,
    private val onMapMove: (cornerMin: LatLng, cornerMax: LatLng) -> Unit,
    private val onMapMoveStarted: (moveStartedByUserGesture: Boolean) -> Unit,
    private val onFieldSelected: (selectedPresetField: PresetField?) -> Unit,
) : OnCameraIdleListener, OnPolygonClickListener, OnCameraMoveListener,
    OnCameraMoveStartedListener {
    /**
     * The value is also applied to the clickability of every drawn polygon, and polygons drawn
     * later take the current value in drawField.
     */
    var isEnabled = true
        set(value) {
            field = value
            fieldsPolygons.values.forEach { polygon ->
                polygon.isClickable = field
            }
        }

    private val fieldsPolygons: MutableMap<String, Polygon> = mutableMapOf()
    /**
     * The context is only needed for colors. Once it is gone, drawing and polygon clicks return
     * without doing anything.
     */
    private val weakContext = WeakReference(context)
    private var isFieldsLoadPending = false
    private var isFieldsLoadingEnabled = false
    /**
     * Setting either id restyles nothing by itself. Colors follow on the next polygon click, or
     * when a field is first drawn.
     */
    var preSelectedPresetFieldId: String? = null
    var selectedFieldId: String? = null

    /**
     * Only fields that are not already drawn are added. Earlier polygons stay, even those missing
     * from this list, until clear is called.
     */
    fun bindFields(presetField: List<PresetField>) {
        presetField.forEach { drawField(it) }
    }

    private fun drawField(presetField: PresetField) {
        val context = weakContext.get() ?: return
        if (fieldsPolygons.containsKey(presetField.id)) return

        val polygonOptions = PolygonOptions()
        polygonOptions.addAll(presetField.shape.outline)
        presetField.shape.holes.forEach { hole ->
            polygonOptions.addHole(hole)
        }
        val polygon = googleMap.addPolygon(polygonOptions)
        polygon.isClickable = isEnabled
        stylePolygon(polygon, presetField, context)
        // onPolygonClick and the restyle loop cast this tag back to PresetField.
        polygon.tag = presetField
        fieldsPolygons[presetField.id] = polygon
    }

    /**
     * Selection ids and load flags are kept, so fields bound later are styled against the same
     * selection.
     */
    fun clear() {
        fieldsPolygons.values.forEach { polygon ->
            polygon.remove()
        }
        fieldsPolygons.clear()
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (!isEnabled) return
        // The callback gets true only when a user gesture started the move, not for animations or
        // other causes.
        onMapMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE == reason)
    }

    override fun onPolygonClick(clickedPolygon: Polygon) {
        if (!isEnabled) return
        val context = weakContext.get() ?: return
        val clickedField = clickedPolygon.tag as PresetField
        val clickedFieldId = clickedField.id
        // The pre-selected id is checked first, so tapping a field that is both pre-selected and
        // selected keeps it selected. Tapping the selected field clears the selection and reports
        // null. Tapping any other field selects it and turns loading off. For example, with A
        // selected and B pre-selected, tapping C selects C and skips the load on the next camera
        // idle.
        val field = when (clickedFieldId) {
            preSelectedPresetFieldId -> {
                isFieldsLoadingEnabled = true
                selectedFieldId = preSelectedPresetFieldId
                clickedField
            }
            selectedFieldId -> {
                isFieldsLoadingEnabled = true
                selectedFieldId = null
                null
            }
            else -> {
                isFieldsLoadingEnabled = false
                selectedFieldId = clickedField.id
                clickedField
            }
        }
        // Every polygon is restyled because the previous selection must lose its highlight.
        fieldsPolygons.values.forEach { polygon ->
            stylePolygon(polygon, polygon.tag as PresetField, context)
        }
        onFieldSelected(field)
    }

    override fun onCameraIdle() {
        if (!isEnabled) return
        if (isFieldsLoadingEnabled || isFieldsLoadPending) {
            loadFieldsInArea()
        }
        // Both flags are reset here, so a suppression or a pending request lasts for a single idle
        // event.
        isFieldsLoadingEnabled = true
        isFieldsLoadPending = false
    }

    override fun onCameraMove() {
        if (!isEnabled) return
        val (cornerMin, cornerMax) = getTopLeftBottomRightCorners()
        onMapMove(cornerMin, cornerMax)
    }

    private fun loadFieldsInArea() {
        if (!isEnabled) return
        val (cornerMin, cornerMax) = getTopLeftBottomRightCorners()
        loadFields(cornerMin, cornerMax)
    }

    fun loadFieldsOnMap(force: Boolean = false) {
        if (!isEnabled) return
        // Without force, a request made while loading is suppressed is deferred to the next camera
        // idle.
        if (isFieldsLoadingEnabled || force) {
            loadFieldsInArea()
        } else {
            isFieldsLoadPending = true
        }
    }

    private fun stylePolygon(polygon: Polygon, presetField: PresetField, context: Context) {
        val isSelectedField = presetField.id == selectedFieldId
        val isPreSelectedField =
            presetField.id == preSelectedPresetFieldId

        polygon.strokeWidth = 3.dpToPx.toFloat()

        // Selection outranks pre-selection when an id matches both, and every other field gets
        // white.
        polygon.strokeColor = ContextCompat.getColor(
            context, when {
                isSelectedField -> R.color.m3_outline_primary
                isPreSelectedField -> R.color.m3_highlight_fixed_dim
                selectedFieldId == null -> R.color.white
                else -> R.color.white
            }
        )
        polygon.fillColor = ContextCompat.getColor(
            context, when {
                isSelectedField -> R.color.m3_primary_container_alpha
                isPreSelectedField -> R.color.m3_highlight_container_alpha
                selectedFieldId == null -> R.color.m3_surface_alpha
                else -> R.color.m3_surface_alpha
            }
        )
    }

    private fun getTopLeftBottomRightCorners(): Pair<LatLng, LatLng> {
        val visibleRegion: VisibleRegion = googleMap.projection.visibleRegion
        // The pair holds the top-left and bottom-right screen corners of the visible region, which
        // camera moves and loading both use.
        return Pair(visibleRegion.farLeft, visibleRegion.nearRight)
    }
}
