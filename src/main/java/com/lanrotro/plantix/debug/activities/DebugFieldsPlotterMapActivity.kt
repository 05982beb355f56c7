/*
 * A debug screen that draws field outlines on a Google Map from pasted coordinate text and lets
 * the user step through them. onCreate requests the map asynchronously and keeps import disabled
 * until onMapReady's map-loaded callback has registered the polygon and marker click listeners.
 * The import dialog passes its text to loadFields, which clears the map, parses the text with
 * DebugFieldsPlotterArrayMapper and adds a polygon and a marker for each non-empty field. The
 * fields list, markersToFields and currentFieldIndex are shared by the next/prev buttons and the
 * click listeners. Each polygon's Boolean tag records whether it is selected, and stylePolygon
 * draws it from that tag.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.ActivityDebugFieldsPlotterMapBinding
import com.lanrotro.plantix.debug_drawer.dialog.TextInputDialog
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugFieldsPlotterMapActivity : Hilt_DebugFieldsPlotterMapActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityDebugFieldsPlotterMapBinding
    /**
     * Stays null until onMapReady runs, so every handler goes through ?.let and does nothing
     * before the map exists.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so that a new import cancels a load that is still running before it starts its own.
     */
    private var loadFieldsJob: Job? = null
    /**
     * Polygons in the order they were added; currentFieldIndex indexes into this list. A polygon
     * is added only when its marker was created.
     */
    private val fields = mutableListOf<Polygon>()
    private val markers = mutableListOf<Marker>()
    /**
     * Keyed by Marker.id so the marker click listener can find the field that a marker labels.
     */
    private val markersToFields = mutableMapOf<String, Polygon>()
    /**
     * -1 means no field is current, so the first press of next moves to index 0.
     */
    private var currentFieldIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugFieldsPlotterMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.progress.isVisible = true
        binding.nextField.isVisible = false
        binding.prevField.isVisible = false
        binding.importButton.isEnabled = false

        binding.nextField.setOnClickListener {
            googleMap?.let {
                // Wraps around: with 3 fields, index 2 becomes 3 and then 0. With no fields the
                // index becomes 0, getOrNull returns null and nothing moves.
                currentFieldIndex += 1
                if (currentFieldIndex >= fields.size) {
                    currentFieldIndex = 0
                }
                moveToFieldWithIndex(currentFieldIndex, googleMap = it)
            }
        }
        binding.prevField.setOnClickListener {
            googleMap?.let {
                // Wraps from 0 to lastIndex. With no fields, lastIndex is -1, so the index stays
                // at "none".
                currentFieldIndex -= 1
                if (currentFieldIndex < 0) {
                    currentFieldIndex = fields.lastIndex
                }
                moveToFieldWithIndex(currentFieldIndex, googleMap = it)
            }
        }
        binding.importButton.setOnClickListener {
            // The result callback loads fields only if the map is ready, then dismisses the dialog
            // and returns null.
            TextInputDialog.show(
                this,
                "Enter fields arrays",
                "E.g.\n[[21.565387° N, 82.294116° E], [21.56531° N, 82.294112° E], [21.565387° N, 82.294116° E]]\n" +
                        "Or:\n[[21.565387, 82.294116], [21.56531, 82.294112], [21.565387, 82.294116]]",
                "Arrays String:",
                "[[23.327919° N, 75.245551° E], [23.329359° N, 75.24621° E], [23.329278° N, 75.24644° E], [23.328524° N, 75.246148° E], [23.328074° N, 75.245959° E], [23.327805° N, 75.245846° E], [23.327839° N, 75.245689° E], [23.327919° N, 75.245551° E]]"
            ) { dialog, result ->
                googleMap?.let { map ->
                    loadFields(googleMap = map, input = result)
                }
                dialog.dismiss()
                null
            }
        }

        binding.helperText.text = DebugFieldsPlotterMapHelperText(this).get()
        // The help button and the help text container are always shown opposite to each other.
        binding.helpButton.setOnClickListener {
            binding.helperTextContainer.isVisible = true
            binding.helpButton.isVisible = false
        }
        binding.closeHelpButton.setOnClickListener {
            binding.helperTextContainer.isVisible = false
            binding.helpButton.isVisible = true
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.isTrafficEnabled = false

        // Listeners are set up and import is enabled only after the map has loaded, so no fields
        // can be drawn on a map that is still loading.
        googleMap.setOnMapLoadedCallback {
            googleMap.setOnPolygonClickListener { polygon ->
                currentFieldIndex = fields.indexOf(polygon)
                selectPolygon(polygon)
                // selectPolygon toggles, so a tag of true here means the click just selected this
                // polygon. The camera moves only on selecting, not on deselecting.
                if (polygon.tag == true) {
                    moveToPolygon(polygon, googleMap = googleMap)
                }
            }
            googleMap.setOnMarkerClickListener { marker ->
                markersToFields[marker.id]?.let { polygon ->
                    if (polygon.tag == false) {
                        // Only change selected field on unselected markers.
                        currentFieldIndex = fields.indexOf(polygon)
                        moveToFieldWithIndex(currentFieldIndex, googleMap = googleMap)
                    }

                    // Toggle info window.
                    if (marker.isInfoWindowShown) {
                        marker.hideInfoWindow()
                    } else {
                        marker.showInfoWindow()
                    }
                }
                // Returning true consumes the event, so the map skips its default camera move and
                // info window. That is why the info window is toggled by hand above.
                true
            }
            binding.importButton.isEnabled = true
            binding.progress.isVisible = false
        }
    }

    private fun selectPolygon(polygon: Polygon) {
        fields.forEach { field ->
            field.tag = polygon.id == field.id && field.tag == false
            stylePolygon(field)
        }
    }

    private fun moveToFieldWithIndex(index: Int, googleMap: GoogleMap) {
        fields.getOrNull(index)?.let {
            // This guard keeps selectPolygon from toggling an already selected field off when
            // moving to it.
            if (it.tag != true) selectPolygon(it)
            moveToPolygon(it, googleMap = googleMap)
        }
    }

    private fun moveToPolygon(polygon: Polygon, googleMap: GoogleMap) {
        // The bounds cover every vertex and are shown with 64dp of padding. A polygon with no
        // points would make build() throw, which is why empty fields are filtered out at load
        // time.
        val latLongBounds = LatLngBounds.builder().apply {
            polygon.points.forEach {
                include(it)
            }
        }.build()
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                latLongBounds,
                64.dpToPx.toInt()
            )
        )
    }

    private fun loadFields(googleMap: GoogleMap, input: String) {
        loadFieldsJob?.cancel()
        loadFieldsJob = lifecycleScope.launch {
            binding.progress.isVisible = true
            binding.importButton.isEnabled = false
            binding.prevField.isVisible = false
            binding.nextField.isVisible = false
            fields.clear()
            markers.clear()
            markersToFields.clear()
            currentFieldIndex = -1
            // Removes every polygon and marker from the map, matching the cleared lists above.
            googleMap.clear()
            // delay is a suspension point, so a newer import's cancel() can stop this job here,
            // before parsing.
            delay(500)
            val parsedFields = try {
                DebugFieldsPlotterArrayMapper.getFields(input)
            } catch (e: Exception) {
                MaterialAlertDialogBuilder(this@DebugFieldsPlotterMapActivity)
                    .setTitle("Error:")
                    .setMessage(e.message)
                    .setPositiveButton("OK", null)
                    .show()
                binding.progress.isVisible = false
                binding.importButton.isEnabled = true
                return@launch
            }

            // Each Pair holds an optional name and a point list. Empty lists are skipped because
            // first() below needs at least one point.
            val validFields = parsedFields.filter { it.second.isNotEmpty() }
            for (field in validFields) {
                val addedPolygon = googleMap.addPolygon(
                    PolygonOptions().addAll(field.second)
                ).apply {
                    isClickable = true
                    tag = false
                    stylePolygon(this)
                }
                val addedMarker = googleMap.addMarker(
                    MarkerOptions()
                        .position(field.second.first())
                        .title(field.first ?: "Field: " + parsedFields.indexOf(field))
                )
                // addMarker can return null. Such a polygon stays drawn but is not in fields and
                // cannot be reached by next/prev.
                if (addedMarker != null) {
                    markers.add(addedMarker)
                    fields.add(addedPolygon)
                    markersToFields[addedMarker.id] = addedPolygon
                }
            }
            binding.progress.isVisible = false
            binding.importButton.isEnabled = true
            // Prev/next are shown only when at least one field was added.
            binding.prevField.isVisible = markersToFields.isNotEmpty()
            binding.nextField.isVisible = markersToFields.isNotEmpty()

            if(markersToFields.isNotEmpty()) {
                // mutableMapOf keeps insertion order, so this is the first field added, fields[0],
                // and currentFieldIndex becomes 0. Its tag is false, so selectPolygon selects it.
                val first = markersToFields.values.first()
                currentFieldIndex = fields.indexOf(first)
                selectPolygon(first)
                moveToPolygon(first, googleMap = googleMap)
            }
        }
    }

    private fun stylePolygon(addedPolygon: Polygon) {
        // Only a tag of true counts as selected. False, or a null tag, is drawn as unselected.
        val isSelected = addedPolygon.tag == true
        addedPolygon.apply {
            // A selected field gets a 3dp stroke and a white fill; the others get 1dp and a
            // translucent surface fill.
            strokeWidth = (if (isSelected) 3 else 1).dpToPx
            strokeColor = ContextCompat.getColor(
                this@DebugFieldsPlotterMapActivity,
                if (isSelected) color.m3_outline_variant else color.m3_surface_dim
            )
            fillColor = ContextCompat.getColor(
                this@DebugFieldsPlotterMapActivity,
                if (isSelected) color.white else color.m3_surface_alpha
            )
        }
    }

    companion object
}
