/*
 * Shows a debug map screen that loads preset fields for the visible area and draws them as
 * clickable polygons. Once the map is ready and loaded, each idle camera reports the visible
 * corners, the diagonal distance and the zoom. Each idle camera also starts a delayed field
 * request that any new camera move cancels. Drawn polygons are cached by field id in
 * fieldsPolygonMap and never removed. Clicking a polygon highlights it and zooms to it. The
 * isLoadFieldsEnabled flag stops that zoom from triggering a reload.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.ActivityDebugFieldsMapBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.PresetField
import com.lanrotro.plantix.domain.fields.PresetFieldsAreaResult
import com.lanrotro.plantix.domain.fields.usecase.GetPresetFieldsUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsMapAreaTooLargeToRequestPresetFieldsUseCase
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint(AppCompatActivity::class)
class DebugFieldsMapActivity : Hilt_DebugFieldsMapActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityDebugFieldsMapBinding
    private var googleMap: GoogleMap? = null
    /**
     * Red and yellow markers for the two visible corners, created only after the map has loaded.
     * Until then, drawCornerCircles leaves them untouched.
     */
    private var topLeftCircle: Circle? = null
    private var bottomRightCircle: Circle? = null
    /**
     * The single pending field request; starting a new one or moving the camera cancels it.
     */
    private var loadFieldsJob: Job? = null
    /**
     * Gates the camera-idle listener: false skips one load, and the listener then sets it back to
     * true.
     */
    private var isLoadFieldsEnabled: Boolean = false
    /**
     * Keyed by field id, so a field already drawn by an earlier load is not added again.
     */
    private val fieldsPolygonMap: MutableMap<String, Polygon> = mutableMapOf()
    @Inject
    lateinit var getFields: GetPresetFieldsUseCase

    @Inject
    lateinit var isMapAreaTooLargeToRequestPresetFields: IsMapAreaTooLargeToRequestPresetFieldsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugFieldsMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
        binding.progress.isVisible = true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Clears corner circles from a previous map instance; new ones are added in the map-loaded
        // callback.
        topLeftCircle?.remove()
        bottomRightCircle?.remove()

        // UI settings
        googleMap.uiSettings.isMapToolbarEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.isTrafficEnabled = false
        if (checkCoarseLocationPermission() == Granted) {
            googleMap.isMyLocationEnabled = true
        }

        // Pads the top and bottom by 56dp, which shifts the camera centre and the area the map
        // treats as usable.
        googleMap.setPadding(0, 56.dpToPx.toInt(), 0, 56.dpToPx.toInt())
        // Starts at the fixed debug position at zoom 15.1 with no bearing or tilt. With rotation
        // and tilt gestures off, farLeft and nearRight stay the top-left and bottom-right corners.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(DEBUG_POSITION, 15.1f, 0f, 0f)))
        // Circles, listeners and the first load wait until tiles are loaded, so the projection
        // reports the real visible region.
        googleMap.setOnMapLoadedCallback {
            val visibleRegion = googleMap.projection.visibleRegion
            // The same options object is mutated for both circles; each addCircle call uses the
            // centre and colour set just before it. The 120 m radius is replaced on the first
            // drawCornerCircles call.
            val circleOptions = CircleOptions().radius(120.0)
            topLeftCircle = googleMap.addCircle(circleOptions.center(visibleRegion.farLeft).fillColor(Color.RED))
            bottomRightCircle = googleMap.addCircle(circleOptions.center(visibleRegion.nearRight).fillColor(Color.YELLOW))
            googleMap.setOnCameraIdleListener {
                val visibleBounds = getVisibleRegion(googleMap)
                drawCornerCircles(getDiagonalDistanceInM(visibleBounds), visibleBounds, googleMap.cameraPosition.zoom)
                // After a polygon click, the idle that follows the zoom animation skips loading
                // once, then re-enables it.
                if (isLoadFieldsEnabled) {
                    loadFieldsInArea(googleMap)
                }
                isLoadFieldsEnabled = true
            }
            googleMap.setOnCameraMoveStartedListener {
                binding.progress.isGone = true
                binding.bottomInfoText.isGone = true
                // Cancelling here usually hits the job during its 800 ms delay, so panning never
                // sends a request for an outdated area.
                loadFieldsJob?.cancel()
            }
            googleMap.setOnPolygonClickListener {
                moveToClickedPolygon(it, googleMap)
            }
            val visibleBounds = getVisibleRegion(googleMap)
            drawCornerCircles(getDiagonalDistanceInM(visibleBounds), visibleBounds, googleMap.cameraPosition.zoom)
            // Loads directly, because no camera-idle event is guaranteed to follow the load
            // callback.
            loadFieldsInArea(googleMap)
            isLoadFieldsEnabled = true
        }
    }


    fun getVisibleRegion(map: GoogleMap): Pair<LatLng, LatLng> {
        val visibleRegion = map.projection.visibleRegion
        // Returns (top-left, bottom-right) as geographic corners of the current viewport.
        return visibleRegion.farLeft to visibleRegion.nearRight
    }

    fun getDiagonalDistanceInM(bounds: Pair<LatLng, LatLng>): Double {
        return SphericalUtil.computeDistanceBetween(bounds.first,  bounds.second)
    }

    /**
     * Example: a 2500 m diagonal gives 25 m circles and the text "2.50 km". An 800 m diagonal
     * stays in metres as "800.00 m".
     */
    fun drawCornerCircles(diagonalDistanceInM: Double, bounds: Pair<LatLng, LatLng>, zoom: Float) {
        topLeftCircle?.center = bounds.first
        topLeftCircle?.radius = diagonalDistanceInM / 100
        bottomRightCircle?.center = bounds.second
        bottomRightCircle?.radius = diagonalDistanceInM / 100
        val distance = if(diagonalDistanceInM > 1000.0) { diagonalDistanceInM / 1000 } else { diagonalDistanceInM }
        val unit = if(diagonalDistanceInM > 1000.0) { "km" } else { "m" }
        binding.topDistanceText.text = "TopLeft-BottomRight distance\n" + String.format(Locale.US, "%.2f", distance) + " " + unit
        binding.zoomText.text = String.format("Zoom: %.3f", zoom)
        // The text turns to the error colour when the same size rule that blocks field requests
        // would reject this area.
        binding.topDistanceText.setTextColor(
            ContextCompat.getColor(this,
                if(isMapAreaTooLargeToRequestPresetFields(bounds.first, bounds.second)) {
                    color.m3_error
                } else {
                    color.black
                }
            )
        )
    }

    fun moveToClickedPolygon(polygon: Polygon, map: GoogleMap) {
        // Polygon tag is true only for the currently highlighted polygon. Otherwise it holds the
        // field id from drawField, or false after a restyle.
        isLoadFieldsEnabled = false
        if(polygon.tag == true) {
            // Clicking the highlighted polygon again unhighlights it without moving the camera.
            // Loading is re-enabled here because no idle event will follow.
            isLoadFieldsEnabled = true
            stylePolygon(polygon, false)
        } else {
            // Restyles every polygon so at most one is highlighted. This also overwrites each
            // tag's field id with false.
            fieldsPolygonMap.values.forEach { fieldPolygon ->
                stylePolygon(fieldPolygon, polygon.id == fieldPolygon.id)
            }
            // Finds the field id by polygon id, because tags no longer hold ids after restyling.
            val fieldId = fieldsPolygonMap.entries.firstOrNull { it.value.id == polygon.id }?.key
            showToast("Clicked: $fieldId")
            val bounds = LatLngBounds.Builder()
            for (point in polygon.points) {
                bounds.include(point)
            }
            // Frames the clicked polygon with 64dp of padding. The resulting idle skips loading
            // because the flag was cleared above.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 64.dpToPx.toInt()))
        }
    }

    fun drawField(field: PresetField, map: GoogleMap) {
        if (fieldsPolygonMap.contains(field.id)) return
        val shapePolygonOptions = PolygonOptions()
        shapePolygonOptions.addAll(field.shape.outline)
        for (hole in field.shape.holes) {
            shapePolygonOptions.addHole(hole)
        }
        val polygon = map.addPolygon(shapePolygonOptions)
        polygon.isClickable = true
        // stylePolygon sets tag to false, so the tag is set to the field id only after styling.
        stylePolygon(polygon, false)
        polygon.tag = field.id
        fieldsPolygonMap[field.id] = polygon
    }

    fun loadFieldsInArea(map: GoogleMap) {
        // Only the latest request may run, so results for an older viewport never arrive after a
        // newer one.
        loadFieldsJob?.cancel()
        loadFieldsJob = lifecycleScope.launch {
            val visibleRegion = map.projection.visibleRegion
            val topLeft = visibleRegion.farLeft
            val bottomRight = visibleRegion.nearRight
            // Reads the corners when the job starts rather than when the request is sent. A camera
            // move before the request cancels the job anyway.
            if (isMapAreaTooLargeToRequestPresetFields(topLeft, bottomRight)) {
                binding.progress.isGone = true
                binding.bottomInfoText.isVisible = true
                binding.bottomInfoText.text = "Please zoom in to see fields."
                return@launch
            } else {
                binding.progress.isVisible = true
                binding.bottomInfoText.isVisible = true
                binding.bottomInfoText.text = "Loading fields..."
            }
            // Debounce: the request is sent only if the camera stays still for 800 ms.
            delay(800)
            when (val result = getFields(topLeft, bottomRight)) {
                is Loading -> throw IllegalStateException("Loading not expected.")
                is Failure -> {
                    binding.progress.isGone = true
                    binding.bottomInfoText.isVisible = true
                    binding.bottomInfoText.text = "ERROR: ${result.failureType}"
                }
                is Success -> {
                    binding.progress.isGone = true
                    when (val fields = result.data) {
                        is PresetFieldsAreaResult.FieldsInArea -> {
                            binding.bottomInfoText.isGone = true
                            for (field in fields.fields) {
                                drawField(field, map)
                            }
                        }
                        PresetFieldsAreaResult.NoFieldsInArea -> {
                            binding.bottomInfoText.isVisible = true
                            binding.bottomInfoText.text = "No fields found in area, move map."
                        }
                        // The size check can also happen in the use case, even though the local
                        // check above passed.
                        PresetFieldsAreaResult.AreaSizeTooLarge -> {
                            binding.bottomInfoText.isVisible = true
                            binding.bottomInfoText.text = "Please zoom in to see fields."
                        }
                    }
                }
            }
        }
    }

    fun stylePolygon(polygon: Polygon, clicked: Boolean) {
        // Stores the selection state in the tag; moveToClickedPolygon reads it to toggle.
        polygon.tag = clicked
        // Highlighted outlines are 3dp wide; all others are 1dp.
        polygon.strokeWidth = (if (clicked) 3 else 1).dpToPx
        polygon.strokeColor = ContextCompat.getColor(this,
            if (clicked) color.m3_highlight_fixed_dim else color.m3_highlight)
        polygon.fillColor = ContextCompat.getColor(this,
            if (clicked) color.m3_primary_fixed_dim_alpha else color.m3_error_container_alpha)
    }

    companion object {
        @JvmField
        val DEBUG_POSITION = LatLng(52.26810, 10.11140)
    }
}
