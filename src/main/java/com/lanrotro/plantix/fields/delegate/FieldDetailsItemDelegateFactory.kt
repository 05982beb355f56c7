/*
 * Builds the list-adapter delegates that turn each kind of field-details item into a view-binding
 * row. These rows are the loading placeholders, a weather and spray-times card with its header, a
 * location prompt, two error rows and a nutrients card. Each factory method takes caller callbacks
 * and wires most of them to clicks once, when the view holder is created; the delegate's bind
 * block then redraws the row for whichever item is attached. Each delegate matches only items of
 * its own subtype within a List<FieldDetailsItem>. The nutrients delegate keeps a per-holder flag
 * that separates user input from its own updates, and it writes the tree count back into the bound
 * item.
 */
package com.lanrotro.plantix.fields.delegate

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsLoadingItemBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsNutrientsItemBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsSprayTimesHeadItemBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsSprayTimesItemBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsSprayTimesLoadingItemBinding
import com.lanrotro.plantix.fields.databinding.FieldDetailsSprayTimesLocationItemBinding
import com.lanrotro.plantix.fields.model.FieldDetailsItem
import com.lanrotro.plantix.fields.model.FieldDetailsNutrientsErrorItem
import com.lanrotro.plantix.fields.model.FieldDetailsNutrientsItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayPermissionsItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesErrorItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesHeadItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesItem
import com.lanrotro.plantix.fields.model.FieldDetailsLoadingItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesLoadingItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView
import kotlin.math.max

/**
 * Holds no state of its own; each call builds a new delegate, so callbacks are captured per call.
 */
internal object FieldDetailsItemDelegateFactory {

    /**
     * The item carries no data, so this delegate only inflates its layout.
     */
    internal fun createLoadingItemDelegate(): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsLoadingItem, FieldDetailsItem, FieldDetailsLoadingItemBinding>(
            { layoutInflater, parent -> FieldDetailsLoadingItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Nothing to bind
        }
    }

    internal fun createSprayTimesLoadingItemDelegate(): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsSprayTimesLoadingItem, FieldDetailsItem, FieldDetailsSprayTimesLoadingItemBinding>(
            { layoutInflater, parent -> FieldDetailsSprayTimesLoadingItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Nothing to bind
        }
    }

    /**
     * Shows the current weather, the list of spray times and a title chosen from the
     * recommendation of the spray time marked as now.
     */
    internal fun createSprayTimesWeatherItemDelegate(): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsSprayTimesItem, FieldDetailsItem, FieldDetailsSprayTimesItemBinding>(
            { layoutInflater, parent -> FieldDetailsSprayTimesItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Runs once per view holder, before any bind, so this row's weather widget hides its
            // request-for-input content.
            binding.weatherWidget.root.hideRequireUserInputContent()
            bind {
                binding.weatherWidget.root.bindWeather(item.currentWeather, item.temperatureUnit, item.location)
                binding.weatherSprayTimeOverview.sprayTimesList.bind(item.sprayTimes)

                with(binding.weatherSprayTimeOverview.conditionsTitle) {
                    // first throws if no entry has isNow set, which includes an empty list, so the
                    // item must hold at least one current entry; if several are marked, the
                    // earliest one is used.
                    val currentSprayTime = item.sprayTimes.first { it.isNow }.sprayTime
                    when (currentSprayTime.recommendation) {
                        WeatherSprayTime.Recommendation.GOOD ->
                            setText(R.string.weather_spray_time_condition_title_optimal)

                        WeatherSprayTime.Recommendation.BAD ->
                            setText(R.string.weather_spray_time_condition_title_unfavourable)

                        WeatherSprayTime.Recommendation.CAREFUL ->
                            setText(R.string.weather_spray_time_condition_title_moderate)
                    }
                }
            }
        }
    }

    internal fun createSprayTimesErrorItemDelegate(
        onRetryLoadSprayTimesButtonClicked: () -> Unit
    ): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsSprayTimesErrorItem, FieldDetailsItem, ErrorContainerBinding>(
            { layoutInflater, parent -> ErrorContainerBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set once at creation because it does not depend on the item: no top padding and 32
            // dp at the bottom, with the dp values truncated to whole pixels.
            binding.root.updatePadding(top = 0.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            // Unlike the nutrients error row, the retry callback receives no failure type.
            binding.root.setOnButtonClicked {
                onRetryLoadSprayTimesButtonClicked.invoke()
            }
            bind {
                binding.root.bindError(item.failureType)
                // Runs after bindError, so this line decides the button's final visibility: it
                // shows only for RETRY failures, and other failures show the error without a
                // button.
                binding.root.errorButton.isVisible = item.failureType == FailureType.RETRY
            }
        }
    }

    /**
     * The prompt text, the button label and the button action all depend on the item's state.
     */
    fun createSprayTimesPermissionItemDelegate(
        onRequestLocationPermissionClicked: () -> Unit,
        requestLocation: () -> Unit
    ) : AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsSprayPermissionsItem, FieldDetailsItem, FieldDetailsSprayTimesLocationItemBinding>(
            { layoutInflater, parent -> FieldDetailsSprayTimesLocationItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // The click listener is reassigned on every bind because its action depends on the
                // state; a recycled holder would otherwise keep the previous state's action.
                when (item.state) {
                    FieldDetailsSprayPermissionsItem.State.NO_PERMISSION -> {
                        binding.text.setText(R.string.permission_dialog_message_location)
                        binding.allowButton.setText(R.string.action_allow)
                        binding.allowButton.setOnClickListener {
                            onRequestLocationPermissionClicked.invoke()
                        }
                    }

                    // Routes to the same callback as NO_PERMISSION; this row passes no state
                    // along, so the caller decides what happens next.
                    FieldDetailsSprayPermissionsItem.State.PERMISSION_PERMANENT_DENIED -> {
                        binding.text.setText(R.string.weather_request_location_permission_settings)
                        binding.allowButton.setText(R.string.action_open_settings)
                        binding.allowButton.setOnClickListener {
                            onRequestLocationPermissionClicked.invoke()
                        }
                    }

                    // Only this state calls requestLocation instead of the permission callback.
                    FieldDetailsSprayPermissionsItem.State.NO_LOCATION_SERVICE -> {
                        binding.text.setText(R.string.weather_no_location_service_message)
                        binding.allowButton.setText(R.string.action_ok)
                        binding.allowButton.setOnClickListener {
                            requestLocation.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * Header row whose info icon appears only when the item has spray times.
     */
    internal fun createSprayTimesHeadItemDelegate(
        onSprayTimesInfoIconClicked: (List<WeatherSprayTimesView.SprayTimeItem>) -> Unit
    ): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsSprayTimesHeadItem, FieldDetailsItem, FieldDetailsSprayTimesHeadItemBinding>(
            { layoutInflater, parent -> FieldDetailsSprayTimesHeadItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The listener is set once but reads item when clicked, so it passes the spray times
            // of the item bound at that moment.
            binding.sprayTimesInfoIcon.setOnClickListener {
                onSprayTimesInfoIconClicked.invoke(item.sprayTimes)
            }
            bind {
                binding.sprayTimesInfoIcon.isVisible = item.sprayTimes.isNotEmpty()
            }
        }
    }

    internal fun createNutrientsItemDelegate(
        onAddCropClicked: () -> Unit,
        onTreesCountChanged: (Int) -> Unit,
        onOpenFertilizerCalculatorClicked: (Crop, areaSize: Double) -> Unit,
        onNutrientsInfoIconClicked: (view: View) -> Unit
    ): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsNutrientsItem, FieldDetailsItem, FieldDetailsNutrientsItemBinding>(
            { layoutInflater, parent -> FieldDetailsNutrientsItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Set while binding, so that input changes made by the binding itself are ignored
            var programmaticallyChange = false

            // Trees use the tree count as the area amount, clamped to at least one: null becomes
            // 1.0, 0 becomes max(1.0, 0.0) = 1.0, and 5 stays 5.0.
            fun bindTreeNutrients() {
                binding.nutrientsView.bindNutrientsPerArea(
                    max(1.0, item.treeCount?.toDouble() ?: 1.0),
                    AreaUnit.Tree,
                    item.nKgPerHa,
                    item.pKgPerHa,
                    item.kKgPerHa
                )
            }

            // The step label is fixed and does not depend on the item.
            binding.nutrientsStepLabel.text = "1"
            binding.nutrientsInfoIcon.setOnClickListener {
                onNutrientsInfoIconClicked.invoke(it)
            }
            binding.addCropButton.setOnClickListener {
                onAddCropClicked.invoke()
            }
            // Changes fired while bind runs are dropped. A user edit is truncated to an Int (3.7
            // becomes 3), stored in the item, redrawn at once and passed to the caller.
            binding.treesInputView.onAreaChanged = {
                if(!programmaticallyChange) {
                    // Mutating the bound item lets later binds and the fertilizer button, both of
                    // which read item.treeCount, see the edit without a new list.
                    item.treeCount = it.toInt()
                    bindTreeNutrients()
                    onTreesCountChanged.invoke(it.toInt())
                }
            }

            bind {
                // Raised for the whole bind so that setAreaSize below does not come back through
                // onAreaChanged as if the user had typed.
                programmaticallyChange = true
                when (val cropState = item.cropState) {
                    is UserField.FieldCropState.SelectedCrop -> {
                        val crop = cropState.crop
                        binding.addCropCard.isVisible = false
                        binding.openFertilizerCalcButton.isVisible = true
                        binding.treesInputTitle.isVisible = crop.isTree
                        binding.treesInputView.isVisible = crop.isTree

                        if (crop.isTree) {
                            // Replaced on every bind to capture the current crop; the tree count
                            // is read at click time, so later edits are included.
                            binding.openFertilizerCalcButton.setOnClickListener {
                                // A null count is sent as 1.0, but unlike bindTreeNutrients this
                                // value is not clamped, so a stored 0 is sent as 0.0.
                                onOpenFertilizerCalculatorClicked.invoke(crop, item.treeCount?.toDouble() ?: 1.0)
                            }
                            // Switches the input to tree mode, then fills it with the stored
                            // count, or 1 when the count is null.
                            binding.treesInputView.setInputTypeToTrees()
                            binding.treesInputView.setAreaSize((item.treeCount?.toDouble() ?: 1.0))
                            bindTreeNutrients()
                        } else {
                            binding.openFertilizerCalcButton.setOnClickListener {
                                onOpenFertilizerCalculatorClicked.invoke(crop, item.areaSize)
                            }
                            // Non-tree crops use the field's own area and unit directly.
                            binding.nutrientsView.bindNutrientsPerArea(
                                item.areaSize,
                                item.areaUnit,
                                item.nKgPerHa,
                                item.pKgPerHa,
                                item.kKgPerHa
                            )
                        }

                    }

                    // A null crop state is shown the same way as no crop: tree input hidden, empty
                    // nutrients in the field's unit, the add-crop card shown and the calculator
                    // button hidden.
                    UserField.FieldCropState.NoCropSelected, null -> {
                        binding.treesInputTitle.isVisible = false
                        binding.treesInputView.isVisible = false
                        binding.nutrientsView.bindEmpty(item.areaUnit)
                        binding.addCropCard.isVisible = true
                        binding.openFertilizerCalcButton.isVisible = false
                    }
                }
                // Lowered only after every branch has finished updating views, so later user edits
                // reach the listener.
                programmaticallyChange = false
            }

            // When the row leaves the window, any focused view inside it, such as the tree input,
            // hides the keyboard and focus is cleared, so the keyboard does not stay open for an
            // off-screen row.
            onViewDetachedFromWindow {
                val focusedView = binding.root.findFocus()
                if (focusedView != null) {
                    focusedView.hideKeyboard()
                    binding.root.clearFocus()
                }
            }

        }
    }


    /**
     * Error row for nutrients; it reuses the spray-times error layout with different padding and a
     * callback that takes the failure type.
     */
    internal fun createNutrientsErrorItemDelegate(
        onNutrientsErrorButtonClicked: (FailureType) -> Unit
    ): AdapterDelegate<List<FieldDetailsItem>> {
        return adapterDelegateViewBinding<FieldDetailsNutrientsErrorItem, FieldDetailsItem, ErrorContainerBinding>(
            { layoutInflater, parent -> ErrorContainerBinding.inflate(layoutInflater, parent, false) }
        ) {
            // No button-visibility rule is set here, unlike the spray-times error row; 64 dp at
            // the top and 16 dp at the bottom.
            binding.root.updatePadding(top = 64.dpToPx.toInt(), bottom = 16.dpToPx.toInt())
            binding.root.setOnButtonClicked {
                // Reads item at click time, so the caller gets the failure type of the currently
                // bound item and can act on it.
                onNutrientsErrorButtonClicked.invoke(item.failureType)
            }
            bind {
                binding.root.bindError(item.failureType)
            }
        }
    }
}
