/*
 * Shows a debug bottom sheet that collects a crop, a pathogen id and an optional location, then
 * hands them back to the caller through the fragment result API. The companion `show` functions
 * register a one-shot result listener, pack the initial values into arguments and show the sheet
 * under a fixed tag. `onViewCreated` restores those arguments into the inputs. Selections update
 * `selectedCrop` and `selectedLocation`, and `publishParameters` sends a bundle under the same
 * keys before dismissing. Two `ArrayAdapter` subclasses draw the crop and location drop-down rows.
 */
package com.lanrotro.plantix.debug.activities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrotro.plantix.R.layout
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.databinding.DialogDebugSurveyGroundhogInputBinding
import com.lanrotro.plantix.debug_drawer.dialog.LocationInputDialog
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.profit_calculator.databinding.ExpensesDropDownItemBinding
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.viewBinding

class DebugSurveyGroundhogInputBottomSheet : BottomSheetDialogFragment(layout.dialog_debug_survey_groundhog_input) {
    private val binding by viewBinding(DialogDebugSurveyGroundhogInputBinding::bind)
    /**
     * Null until a crop is picked or restored; together with non-blank pathogen text it gates the
     * start button.
     */
    private var selectedCrop: Crop? = null
    /**
     * Holds exactly two values, latitude then longitude, or null when no location is chosen;
     * location is optional and never affects the start button.
     */
    private var selectedLocation: DoubleArray? = null

    init {
        setStyle(STYLE_NO_FRAME, style.M3_BottomSheetTheme_WithInput)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // The bottom sheet view is looked up only once the dialog is shown, then forced fully
            // expanded; with `skipCollapsed` a downward drag hides it instead of stopping at a
            // collapsed height.
            setOnShowListener { _ ->
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.apply {
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireArguments().run {
            // Restore state
            val pathogenId = getInt(KEY_RESULT_PATHOGEN)
            // `show` stores -1 for a missing pathogen id and `getInt` yields 0 for an absent key,
            // so `takeIf` leaves the field empty for both; 42 is shown as "42".
            binding.pathogenIdInput.setText(pathogenId.takeIf { it > 0 }?.toString())

            // The watcher is attached after the restored text is set, so restoring does not call
            // `updateButton`; the final call at the end of `onViewCreated` covers the initial
            // state.
            binding.pathogenIdInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = updateButton()
            })
            val cropItems = createCropItems()
            val locationItems = createLocationItems()

            binding.cropInput.setAdapter(CropItemsAdapter(requireContext(), cropItems))
            // The item is read back from the adapter by position, so the lookup matches the list
            // shown even when the drop-down is filtered.
            binding.cropInput.setOnItemClickListener { _, _, position, _ ->
                onSelectCropItem(binding.cropInput.adapter.getItem(position) as CropItem)
                updateButton()
            }

            binding.locationInput.setAdapter(LocationItemsAdapter(requireContext(), locationItems))
            binding.locationInput.setOnItemClickListener { _, _, position, _ ->
                onSelectLocationItem(binding.locationInput.adapter.getItem(position) as LocationItem)
            }

            (getSerializable(KEY_RESULT_CROP) as? Crop)?.let { restoredCrop ->
                cropItems.firstOrNull { it.crop == restoredCrop }?.let {
                    selectedCrop = restoredCrop
                    onSelectCropItem(it)
                }
            }

            val latitude = getString(KEY_RESULT_LAT)?.toDoubleOrNull()
            val longitude = getString(KEY_RESULT_LON)?.toDoubleOrNull()
            // Both coordinates must parse, otherwise no location is restored.
            if (latitude != null && longitude != null) {
                selectedLocation = doubleArrayOf(latitude, longitude)
                // Matching uses exact double equality against the presets. The sentinel entry is
                // excluded because its 0.0/0.0 would otherwise match a restored (0, 0). A restored
                // 18.1124/79.0193 selects "Telangana"; anything else falls back to the formatted
                // text.
                locationItems.find {
                    it.id != "Enter Lat/Lon" && it.lat == latitude && it.lon == longitude
                }?.let { it ->
                    onSelectLocationItem(it)
                } ?: run {
                    binding.locationInput.setText(String.format("lat=%.2f , lon=%.2f", latitude, longitude), false)
                    binding.locationInput.post {
                        binding.locationInput.requestLayout()
                    }
                }
            }

            binding.removeLocation.setOnClickListener { onSelectLocationItem(null) }
            binding.startButton.setOnClickListener { publishParameters() }
        }

        updateButton()
    }

    private fun updateButton() {
        // Location is deliberately not part of this check.
        binding.startButton.isEnabled = !binding.pathogenIdInput.text.isNullOrBlank() && selectedCrop != null
    }

    private fun createCropItems(): List<CropItem> {
        // One entry per `Crop` value, sorted by the localized display name rather than enum order.
        return Crop.entries.map { crop ->
            val presentation = CropPresentation.get(crop)
            CropItem(crop, presentation.drawableRes, getString(presentation.nameRes))
        }.sortedBy { it.name }
    }

    private fun createLocationItems(): List<LocationItem> {
        // `mapOf` keeps insertion order, so the sentinel stays last. The sentinel maps to an empty
        // array, so it gets 0.0 coordinates instead of indexing into it.
        return LOCATIONS.map { (name, coordinates) ->
            when (name) {
                "Enter Lat/Lon" -> LocationItem("Enter Lat/Lon", "Enter Lat/Lon", 0.0, 0.0)
                else -> LocationItem(name, name, coordinates[0], coordinates[1])
            }
        }
    }

    private fun onSelectCropItem(cropItem: CropItem) {
        selectedCrop = cropItem.crop
        binding.cropInputLayout.startIconDrawable = ContextCompat.getDrawable(requireContext(), cropItem.iconRes)
        // Passing `false` sets the text without triggering filtering, so the drop-down does not
        // reopen.
        binding.cropInput.setText(cropItem.name, false)
        binding.cropInputLayout.post {
            binding.cropInputLayout.requestLayout()
        }
    }

    private fun onSelectLocationItem(locationItem: LocationItem?) {
        if (locationItem == null) {
            selectedLocation = null
            binding.locationInput.setText(null, false)
            return
        }
        if (locationItem.id == "Enter Lat/Lon") {
            // The location is set asynchronously from the dialog callback; until that callback
            // runs, `selectedLocation` keeps its previous value.
            LocationInputDialog.show(requireContext()) { lat, lon ->
                selectedLocation = doubleArrayOf(lat, lon)
                binding.locationInput.setText(String.format("lat=%.2f , lon=%.2f", lat, lon), false)
                binding.locationInput.post {
                    binding.locationInput.requestLayout()
                }
            }
        } else {
            selectedLocation = doubleArrayOf(locationItem.lat, locationItem.lon)
            binding.locationInput.setText(locationItem.name, false)
            binding.locationInput.post {
                binding.locationInput.requestLayout()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when a fragment with the same tag already exists; a null tag always shows.
        if (tag == null || !isFragmentShownWithTag(manager, tag)) {
            super.show(manager, tag)
        }
    }

    private fun publishParameters() {
        // Guards `parentFragmentManager`, which is only available while the fragment is added.
        if (isAdded) {
            parentFragmentManager.setFragmentResult(REQUEST_ACTION, Bundle().apply {
                putSerializable(KEY_RESULT_CROP, selectedCrop)
                // Non-numeric text such as "12a" is published as 0, which the listener passes
                // through unchanged.
                putInt(KEY_RESULT_PATHOGEN, binding.pathogenIdInput.text?.toString()?.toIntOrNull() ?: 0)
                // `getOrNull` yields null strings when no location is chosen, and the listener
                // turns those back into null coordinates.
                putString(KEY_RESULT_LAT, selectedLocation?.getOrNull(0)?.toString())
                putString(KEY_RESULT_LON, selectedLocation?.getOrNull(1)?.toString())
            })
            // Allows dismissal even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val REQUEST_ACTION = "REQUEST_ACTION"
        private const val KEY_RESULT_CROP = "KEY_RESULT_CROP"
        private const val KEY_RESULT_PATHOGEN = "KEY_RESULT_PATHOGEN"
        private const val KEY_RESULT_LAT = "KEY_RESULT_LAT"
        private const val KEY_RESULT_LON = "KEY_RESULT_LON"

        /**
         * Presets for the location drop-down. "Enter Lat/Lon" is a sentinel with no coordinates
         * that opens a manual input dialog instead.
         */
        private val LOCATIONS = mapOf(
            "Madhya Pradesh" to doubleArrayOf(22.9734, 78.6569),
            "Telangana" to doubleArrayOf(18.1124, 79.0193),
            "Maharashtra" to doubleArrayOf(19.8292, 75.8821),
            "Indore" to doubleArrayOf(22.0873105, 75.9400000),
            "Pebbair" to doubleArrayOf(16.207285, 77.993699),
            "Uttar Pradesh" to doubleArrayOf(25.7000000, 79.6400000),
            "Karnataka" to doubleArrayOf(14.32, 74.6900000),
            "Enter Lat/Lon" to doubleArrayOf(),
        )

        fun show(activity: FragmentActivity, crop: Crop?, pathogenId: Int?, lat: Double?, lon: Double?, onSubmit: (Crop, Int?, Double?, Double?) -> Unit) {
            show(
                manager = activity.supportFragmentManager,
                owner = activity,
                crop = crop,
                pathogenId = pathogenId,
                lat = lat,
                lon = lon,
                onSubmit = onSubmit,
            )
        }

        fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            crop: Crop?,
            pathogenId: Int?,
            lat: Double?,
            lon: Double?,
            onSubmit: (Crop, Int?, Double?, Double?) -> Unit,
        ) {
            // The tag check prevents registering a second listener while a sheet is already
            // present.
            if (manager.findFragmentByTag("DebugSurveyGroundhogInputBottomSheet") == null) {
                // The listener is tied to `owner`'s lifecycle and clears itself after the first
                // result, making it one-shot for each opening.
                manager.setFragmentResultListener(REQUEST_ACTION, owner) { requestKey, result ->
                    if (requestKey == REQUEST_ACTION) {
                        // Throws if the crop is missing; publishing is reachable only through the
                        // start button, which requires a crop.
                        val selectedCrop = requireNotNull(result.getSerializable(KEY_RESULT_CROP) as? Crop)
                        // Always a number here, 0 when the input was not numeric, even though
                        // `onSubmit` accepts a nullable id.
                        val pathogenId = result.getInt(KEY_RESULT_PATHOGEN)
                        val lat = result.getString(KEY_RESULT_LAT)?.toDoubleOrNull()
                        val lon = result.getString(KEY_RESULT_LON)?.toDoubleOrNull()
                        onSubmit(selectedCrop, pathogenId, lat, lon)
                        manager.clearFragmentResultListener(REQUEST_ACTION)
                    }
                }
                DebugSurveyGroundhogInputBottomSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_RESULT_CROP, crop)
                        putString(KEY_RESULT_LAT, lat?.toString())
                        putString(KEY_RESULT_LON, lon?.toString())
                        // -1 marks "no id" so the restore step leaves the field empty.
                        putInt(KEY_RESULT_PATHOGEN, pathogenId ?: -1)
                    }
                }.show(manager, "DebugSurveyGroundhogInputBottomSheet")
            }
        }

        /**
         * Also used by the instance `show` override to avoid duplicate sheets.
         */
        fun isFragmentShownWithTag(manager: FragmentManager, tag: String): Boolean {
            return manager.findFragmentByTag(tag) != null
        }
    }

    class CropItemsAdapter(context: Context, private val items: List<CropItem>,) : ArrayAdapter<CropItem>(context, 0, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound instead of inflated again.
            val currencyItemBinding = if(convertView != null) {
                ExpensesDropDownItemBinding.bind(convertView)
            } else {
                ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context))
            }
            val item = getItem(position)
            currencyItemBinding.expensesIcon.setImageResource(item.iconRes)
            currencyItemBinding.expensesCategoryName.text = item.name
            return currencyItemBinding.root
        }

        override fun getItem(position: Int): CropItem {
            // The backing list holds non-null items, so the non-null assertion narrows the
            // platform's nullable return for callers.
            return super.getItem(position)!!
        }
    }

    /**
     * `toString` returns the name because `ArrayAdapter` filtering and the text filled in on
     * selection use `toString`.
     */
    data class CropItem(val crop: Crop, @DrawableRes val iconRes: Int, val name: String){
        override fun toString(): String {
            return name
        }
    }

    class LocationItemsAdapter(context: Context, private val items: List<LocationItem>,) : ArrayAdapter<LocationItem>(context, 0, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The icon is hidden only on freshly inflated rows; recycled rows come from this
            // adapter and already have it hidden.
            val currencyItemBinding = convertView?.let {
                ExpensesDropDownItemBinding.bind(convertView)
            } ?: ExpensesDropDownItemBinding.inflate(LayoutInflater.from(context)).apply {
                expensesIcon.visibility = View.GONE
            }

            currencyItemBinding.expensesCategoryName.text = getItem(position).toString()
            return currencyItemBinding.root
        }

        override fun getItem(position: Int): LocationItem {
            return super.getItem(position)!!
        }
    }

    data class LocationItem(val id: String, val name: String, val lat: Double, val lon: Double){
        override fun toString(): String {
            // The sentinel shows its plain label; presets show coordinates to two decimals, e.g.
            // "Telangana (lat=18.11/lon=79.02)".
            return if(id == "Enter Lat/Lon") {
                "Enter Lat/Lon"
            } else {
                "$name (${String.format("lat=%.2f/lon=%.2f", lat, lon)})"
            }
        }
    }
}
