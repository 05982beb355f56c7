/*
 * Shows one plant protection product in a single RecyclerView made of three item adapters joined
 * by a ConcatAdapter. Each adapter gets its items from its own view model LiveData. The product
 * resource drives the screen state: loading hides the list, a failure opens an error dialog, and
 * success sets the collapsing title, shows the help menu item and reveals the list. Taps on
 * adapter items go back to the view model or to navigation. These include picking a crop or
 * pathogen, retrying, opening the weather screen, the pre-harvest tooltip and the dosage
 * calculator. A finished calculation also scrolls the list to the first result row.
 */
package com.lanrotro.plantix.plant_protection_product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation
import com.lanrotro.plantix.plant_protection_product.adapter.PPPDetailsItemsAdapter
import com.lanrotro.plantix.plant_protection_product.databinding.ActivityPlantProtectionProductDetailsBinding
import com.lanrotro.plantix.plant_protection_product.dialog.PlantProtectionProductInfoDialog
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPCalculatorValueInputDialog
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialog
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration.Side
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PlantProtectionProductActivity : Hilt_PlantProtectionProductActivity() {

    val viewModel: PlantProtectionProductViewModel by viewModels()

    @Inject
    lateinit var uxCam: UXCamTracking

    @Inject
    lateinit var navigation: PlantProtectionProductNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var binding: ActivityPlantProtectionProductDetailsBinding

    /**
     * Stays false until the first successful product load. onPrepareOptionsMenu reads it to decide
     * whether the help item is visible.
     */
    private var showHelp: Boolean = false
    /**
     * Is a no-op until a successful load replaces it, so the help action does nothing before then.
     */
    private var openInfoDialog: (() -> Unit) = {}

    /**
     * The view model is told only when the selection actually changes. Crops are compared by
     * reference (!==). Pathogens are compared by id, so when nothing is selected yet, any picked
     * id counts as a change.
     */
    private val headAdapter = PPPDetailsItemsAdapter(
        onSelectCrop = { item ->
            CropSelectionDialog.show(this, item.cropSelectionDialogArguments, onCropSelected = { selectedCrop ->
                if (selectedCrop !== item.selectedCrop) {
                    viewModel.onSelectTreatmentCrop(item, selectedCrop)
                }
            })
        },
        onSelectPathogen = { item ->
            PPPPathogenSelectionDialog.show(this, item.pathogenSelectionDialogArguments) { pathogenId ->
                if (pathogenId != item.selectedPathogen?.pathogenId) {
                    viewModel.onSelectTreatmentPathogen(item, pathogenId)
                }
            }
        },
    )
    /**
     * These lambdas are created when the activity is constructed, but they only touch viewModel
     * and navigation when an item is clicked, which is after onCreate has run.
     */
    private val applicationInstructionsAdapter = PPPDetailsItemsAdapter(
        onOpenCalculatorClicked = this::onCalculatorOpen,
        onPreHarvestInfoIconClicked = { anchorView ->
            showPreHarvestTooltip { anchorView }
        },
        onApplicationInstructionsRetryLoadButtonClicked = {
            viewModel.retryLoadApplicationInstructions()
        },
        onWeatherSprayTimeClicked = {
            navigation.navigateToWeather(this)
        }
    )

    /**
     * This section has no click callbacks.
     */
    private val safetyInstructionsAdapter = PPPDetailsItemsAdapter()

    /**
     * With view type isolation off, each child adapter's own view type numbers are used as they
     * are. This is why the divider decorations and findFirstViewTypePosition(5) can check raw
     * values such as 2, 3, 5 and 7. Sections appear in order: head, application instructions,
     * safety instructions.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        headAdapter,
        applicationInstructionsAdapter,
        safetyInstructionsAdapter,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivityPlantProtectionProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses go through navigateBack so the exit transition runs instead of a plain
        // finish.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The collapsing title stays off until a product is loaded. The success branch then sets
        // the name and turns it back on.
        binding.collapsingToolbar.isTitleEnabled = false
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = concatAdapter

        // Three decorations each draw a 0.5dp top divider for exactly one view type. Type 2 uses
        // the surface-variant color with 16dp padding, type 7 uses the outline color with 16dp
        // padding, and type 3 uses the surface-variant color with 48dp padding.
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, UiR.color.m3_surface_variant),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 16.dpToPx,
                side = Side.TOP,
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 2
                }
            )
        )
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, UiR.color.m3_outline),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 16.dpToPx,
                side = Side.TOP,
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 7
                }
            )
        )
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, UiR.color.m3_surface_variant),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 48.dpToPx,
                side = Side.TOP,
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 3
                }
            )
        )

        // Failure goes to the error dialog, loading swaps in the progress view, and success
        // configures the toolbar and menu before showing the list.
        viewModel.plantProtectionProduct.observe(this) { pppResource ->
            when (pppResource) {
                is Failure -> showError(pppResource.failureType)
                is Loading -> showLoading()
                is Success -> {
                    val plantProtectionProduct = pppResource.data
                    showHelp = true
                    // Captures the loaded product, so the help action opens the info dialog with
                    // this product's name.
                    openInfoDialog = {
                        PlantProtectionProductInfoDialog.show(
                            fragmentManger = supportFragmentManager,
                            activeIngredient = plantProtectionProduct.name,
                        )
                    }
                    // Makes the menu run onPrepareOptionsMenu again, so the help item appears now
                    // that showHelp is true.
                    invalidateOptionsMenu()
                    binding.collapsingToolbar.title = plantProtectionProduct.name
                    binding.collapsingToolbar.isTitleEnabled = true
                    showContent()
                }
            }
        }

        // Each section's list is replaced on its own, so the sections can fill in at different
        // times.
        viewModel.headItems.observe(this) {
            headAdapter.updateItems(it)
        }
        viewModel.applicationInstructionsItems.observe(this) {
            applicationInstructionsAdapter.updateItems(it)
        }
        viewModel.safetyInstructionsItems.observe(this) {
            safetyInstructionsAdapter.updateItems(it)
        }
        // Tags the screen for session tracking and passes along the current right-to-left layout
        // flag.
        uxCam.setScreenTag(resources.getBoolean(UiR.bool.is_rtl), PlantProtectionProductActivity::class.java.simpleName)
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        // Nested scrolling is enabled only while the list is visible, so list scrolling moves the
        // app bar only when there is content.
        binding.content.isNestedScrollingEnabled = true

        // Posting defers the expansion to a later message on the app bar's queue, so it runs after
        // the content has just been made visible.
        binding.appBar.post {
            // Force app bar to expand
            binding.appBar.setExpanded(true, true)
        }
    }

    private fun showLoading() {
        binding.progress.isVisible = true
        binding.content.isVisible = false
        binding.content.isNestedScrollingEnabled = false

        // Collapses immediately with no animation while the product loads.
        binding.appBar.setExpanded(false, false)
    }

    /**
     * In the dialog, a back press always closes the activity. The button closes it for FATAL
     * failures and asks the view model to load again for RETRY.
     */
    private fun showError(type: FailureType) {
        ErrorDialog.show(
            context = this,
            failureType = type,
            onAction = { action ->
                when (action) {
                    ErrorDialog.Action.BACK_PRESS -> finish()
                    ErrorDialog.Action.BUTTON_CLICK -> when (type) {
                        FailureType.FATAL -> finish()
                        FailureType.RETRY -> viewModel.retry()
                    }
                }
            }
        )
    }

    /**
     * Logs the calculator opening with product, crop and pathogen, then shows the input dialog. A
     * null result from the dialog means no values were entered, and nothing is calculated.
     */
    fun onCalculatorOpen(treatmentInput: PPPDosageCalculatorContent.TreatmentInput) {
        analyticsService.onPesticideOpenCalculator(
            pppId = viewModel.plantProtectionProductId,
            cropKey = treatmentInput.crop.key,
            pathogenId = treatmentInput.pathogenId,
        )
        PPPCalculatorValueInputDialog.show(
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this,
            showGuntaUnit = viewModel.isUserCountryIndia,
            inputParams = treatmentInput.inputParams,
            outputCallback = { inputParams ->
                if (inputParams != null) {
                    viewModel.onCalculate(inputParams, treatmentInput.treatment)
                    // Posted so the search runs after the result rows added by onCalculate have
                    // had a chance to reach the adapters. A negative position means no view type 5
                    // row exists yet, and then no scroll happens.
                    binding.content.post {
                        // Scroll to the first item of view type 5
                        val firstVisibleDosageCalculatorResult = concatAdapter.findFirstViewTypePosition(5)

                        if (firstVisibleDosageCalculatorResult >= 0) {
                            binding.content.layoutManager?.startSmoothScroll(
                                RecyclerViewScroller(this).also {
                                    it.targetPosition = firstVisibleDosageCalculatorResult
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * The anchor view is not fixed: anchorFinder is called after the tooltip is shown, and it is
     * tied to the content list. That lets the tooltip follow a row that may be recycled.
     */
    fun showPreHarvestTooltip(anchorFinder: () -> View) {
        TooltipBox.Builder(
            context = this,
            lifecycleOwner = this
        )
            .asDarkTooltip()
            .setTitle(ResR.string.plant_protection_product_pre_harvest_tooltip_title)
            .setMessage(ResR.string.plant_protection_product_pre_harvest_tooltip_message)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.BOTTOM
                )
            )
            .setAnchorFinder(
                anchorView = binding.content,
                getViewAfterShow = anchorFinder
            )
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Keeps the help item hidden until a product has loaded.
        menu.findItem(R.id.action_help).isVisible = showHelp
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = this.menuInflater
        inflater.inflate(R.menu.menu_pesticides_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and help are handled here and reported as consumed. Any other item falls through to
        // the superclass.
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }

            R.id.action_help -> {
                openInfoDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Builds the launch intent for this screen. The arguments object writes its own values
         * into the intent.
         */
        fun getStartIntent(context: Context, arguments: PlantProtectionProductArguments): Intent {
            val intent = Intent(context, PlantProtectionProductActivity::class.java)
            arguments.putInto(intent)
            return intent
        }
    }
}
