/*
 * Shows one crop's profit screen as a single RecyclerView and forwards every user action to
 * CropExpensesViewModel. The view model's LiveData streams feed four CropExpensesItemsAdapter
 * instances joined in one ConcatAdapter. The three adapters after the total-profit one are
 * attached only once total profit first arrives, and they are detached and re-added when the crop
 * changes. Layout decorations, scrolling and boarding tooltips all find items by their raw view
 * type numbers. Deletions requested from the edit screens come back as ids through the current
 * back stack entry's saved state; the fragment queues them and shows an undo snackbar.
 */
package com.lanrotro.plantix.profit_calculator

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.crop_ui.CropChipButton
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropSelectionArgumentsFactory
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.navigation.ProfitCalculatorNavigation
import com.lanrotro.plantix.profit_calculator.adapter.CropExpensesItemsAdapter
import com.lanrotro.plantix.profit_calculator.databinding.FragmentCropExpensesBinding
import com.lanrotro.plantix.profit_calculator.debug.DebugCropTransactionHelper
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionDatePicker
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeGridDistanceDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.getScreenWidth
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

@AndroidEntryPoint(Fragment::class)
class CropExpensesFragment : Hilt_CropExpensesFragment(R.layout.fragment_crop_expenses) {

    /**
     * The lambda given to viewBinding cancels the boarding coroutine, forgets the remembered
     * EditText and dismisses the undo snackbar, so that state does not carry over past the
     * binding.
     */
    private val binding by viewBinding(FragmentCropExpensesBinding::bind) {
        boardingJob?.cancel()
        currentKeyboardFocus = null
        snackbar?.dismiss()
    }
    private val viewModel: CropExpensesViewModel by viewModels()
    /**
     * Held in a field because the crop observer and enableUi push state into it after it is
     * registered.
     */
    private val overflowMenuProvider = OverflowMenuProvider()
    @Inject
    lateinit var navigation: ProfitCalculatorNavigation
    @Inject
    lateinit var buildInformation: BuildInformation
    private var snackbar: Snackbar? = null
    /**
     * Set on ACTION_DOWN to the EditText that had focus, so the next touch event in the list can
     * hide its keyboard; cleared once the keyboard is hidden.
     */
    private var currentKeyboardFocus: View? = null

    /**
     * The total-profit adapter comes from the ConcatAdapter constructor, so these three always
     * follow it in this order. The method runs on every totalProfit emission and after changeCrop
     * has removed them.
     */
    private fun addAdapters() {
        concatAdapter.addAdapter(addTransactionInputAdapter)
        concatAdapter.addAdapter(expensesItemsAdapter)
        concatAdapter.addAdapter(expensesBreakdownAdapter)
    }

    /**
     * The tooltip anchor is handed out only while the fragment is added, so a tooltip shown after
     * detach finds no view.
     */
    private val totalProfitAdapter: CropExpensesItemsAdapter = CropExpensesItemsAdapter(
        onEstimatedTotalProfitInfoIconClicked = { tooltipAnchor ->
            showTotalProfitTooltip(anchorFinder = { if (isAdded) tooltipAnchor else null })
        }
    )

    private val expensesBreakdownAdapter: CropExpensesItemsAdapter = CropExpensesItemsAdapter(
        onBarSelectionChanged = { closeKeyboard() }
    )

    /**
     * Routes every input event to the view model. Opening the input also scrolls to the first type
     * 3 item once the list has been laid out.
     */
    private val addTransactionInputAdapter: CropExpensesItemsAdapter = CropExpensesItemsAdapter(
        onAddExpenseInputClicked = {
            viewModel.showTransactionInput()
            scrollToAddExpenseHead()
        },
        onCancelAddTransactionClicked = { viewModel.cancelAddNewExpense() },
        onSaveExpenseInputClicked = { type, amount, description, selectedDate ->
            viewModel.saveExpense(
                expenseType = type,
                price = amount,
                name = description,
                date = selectedDate
            )
        },
        onExpenseInputChanged = { type, amount, description, selectedDate ->
            viewModel.setExpenseInput(
                expenseType = type,
                price = amount,
                name = description,
                date = selectedDate
            )
        },
        onSaveSaleInputClicked = { price, yieldQuantity, description, selectedDate, yieldUnit ->
            viewModel.saveSale(
                price,
                yieldQuantity,
                description,
                selectedDate,
                yieldUnit,
            )
        },
        onSaleInputChanged = { price, yieldQuantity, description, selectedDate, yieldUnit ->
            viewModel.setSaleInput(
                price,
                yieldQuantity,
                description,
                selectedDate,
                yieldUnit,
            )
        },
        onTransactionTypeChange = { newTransactionType ->
            viewModel.changeTransactionType(newTransactionType)
        },
        getTotalStalePrice = { price, yieldQuantity ->
            viewModel.getTotalSalePrice(price, yieldQuantity)
        },
        onStartSelectingExpenseDate = { selectedDate, onSelected ->
            CropTransactionDatePicker.show(this, selectedDate, onSelected)
        }
    )

    /**
     * The edit screens receive the clicked position; any deletion they request comes back through
     * the saved-state keys observed below.
     */
    private val expensesItemsAdapter: CropExpensesItemsAdapter = CropExpensesItemsAdapter(
        onViewAllExpensesClicked = {
            viewModel.viewAllExpenses()
        },
        onEditExpenseClicked = { position ->
            navigation.navigateToEditCropExpenses(findNavController(), position)
        },
        onEditSaleClicked = { position ->
            navigation.navigateToEditCropSale(findNavController(), position)
        },
    )

    /**
     * setIsolateViewTypes(false) passes each child adapter's view type numbers through unchanged.
     * The decorations and findFirstViewTypePosition can then compare type numbers across adapters.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        totalProfitAdapter
    )

    private var isScrollEnabled = true
    private var boardingJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar becomes the support action bar so the crop title can be set through
        // supportActionBar.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true)
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(overflowMenuProvider, viewLifecycleOwner)
        setupHideKeyboardOnOuterTouch()
        // Returning CONSUMED stops the insets at the root. Only the IME bottom padding from
        // updateRootViewInsets is applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _: View, insets: WindowInsetsCompat ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        // canScrollVertically is gated by isScrollEnabled in addition to the normal
        // LinearLayoutManager check.
        binding.content.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return isScrollEnabled && super.canScrollVertically()
            }
        }
        binding.content.adapter = concatAdapter

        // Item view types of the adapter items decide where dividers and margins are drawn.
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(requireContext(), UiR.color.m3_outline_variant),
                dividerPadding = 16.dpToPx,
                shouldDrawDivider = { _: Int?, viewType: Int, nextViewType: Int? ->
                    viewType == 6
                            && nextViewType != null
                            && nextViewType == 6
                }
            )
        )
        // Extra spacing depends only on the item's own view type and its neighbours' types. Every
        // other combination gets 0.
        binding.content.addItemDecoration(
            ItemViewTypeGridDistanceDecoration(
                isRtl = resources.getBoolean(UiR.bool.is_rtl),
                topDistance = { _, previousViewType, currentViewType, _ ->
                    when {
                        // A type 4 item gets 12dp above it only when it directly follows a type 6
                        // item.
                        currentViewType == 4 -> when {
                            previousViewType == 6 -> 12.dpToPx.toInt()
                            else -> 0.dpToPx.toInt()
                        }

                        // Example: a type 7 item after a type 8 gets 4dp above, after a type 5 it
                        // gets 8dp, otherwise 16dp. Every type 7 item also gets 8dp below.
                        currentViewType == 7 -> when {
                            previousViewType == 8 -> 4.dpToPx.toInt()
                            previousViewType == 5 -> 8.dpToPx.toInt()
                            else -> 16.dpToPx.toInt()
                        }

                        currentViewType == 8 -> 16.dpToPx.toInt()
                        else -> 0
                    }
                },
                bottomDistance = { _, _, currentViewType, nextViewType ->
                    when {
                        currentViewType == 7 -> 8.dpToPx.toInt()
                        // A type 8 item gets 8dp below it only when a type 6 item follows it.
                        currentViewType == 8 -> when {
                            nextViewType == 6 -> 8.dpToPx.toInt()
                            else -> 0.dpToPx.toInt()
                        }

                        else -> 0
                    }
                },
            )
        )

        // The title is built from the current crop's name resource. Passing the whole selection
        // state to the menu provider invalidates the menu so the crop chip rebinds.
        viewModel.cropSelection.observe(viewLifecycleOwner) { cropSelection ->
            activity.supportActionBar?.title = getString(ResR.string.profit_calculator_crop_expenses_title, getString(CropPresentation[cropSelection.currentCrop].nameRes))
            overflowMenuProvider.cropSelectionState = cropSelection
        }


        // The first emission attaches the remaining adapters and starts the one-time boarding
        // observation.
        viewModel.totalProfit.observe(viewLifecycleOwner) { totalProfitItems ->
            totalProfitAdapter.update(totalProfitItems)
            addAdapters()
            observeBoardingIfNeeded()
        }

        viewModel.cropExpensesBreakdown.observe(viewLifecycleOwner) { cropExpensesBreakdown ->
            expensesBreakdownAdapter.update(cropExpensesBreakdown)
        }

        viewModel.addTransactionItems.observe(viewLifecycleOwner) { addTransactionItems ->
            addTransactionInputAdapter.update(addTransactionItems)
        }

        viewModel.transactionItems.observe(viewLifecycleOwner) {
            expensesItemsAdapter.update(it)
        }

        // Only a true value acts. The view model is told the scroll was consumed before the
        // delayed scroll is scheduled.
        viewModel.scrollToGraph.observe(viewLifecycleOwner) { shouldScroll ->
            if (shouldScroll) {
                viewModel.consumeBreakedownGraphScroll()
                scrollToTotalExpenses()
            }
        }

        // A non-null deleted item shows an indefinite snackbar worded for expense or sale, and
        // null dismisses it. Undo asks the view model to cancel its delayed deletions.
        viewModel.showUndoDeleteSnackBar.observe(viewLifecycleOwner) { deletedItem ->
            if (deletedItem != null) {
                snackbar = Snackbar.make(
                    binding.root,
                    when (deletedItem.type) {
                        CropTransactionUiItem.TransactionType.EXPENSE -> ResR.string.profit_calculator_expense_deleted
                        CropTransactionUiItem.TransactionType.SALE -> ResR.string.profit_calculator_sale_deleted
                    },
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(ResR.string.action_undo) {
                        viewModel.cancelDelayedDeletions()
                    }
                snackbar?.show()
            } else {
                snackbar?.dismiss()
            }
        }

        // Both observers must be registered after the view exists, because they use
        // viewLifecycleOwner and the current back stack entry.
        observeExpenseDeletion()
        observeSaleDeletion()

        // The debug helper is reachable only in debug or ALPHA builds. Returning false leaves the
        // long click unconsumed.
        if (buildInformation.isDebug || buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
            binding.toolbar.setOnLongClickListener {
                DebugCropTransactionHelper.initDebug(viewModel)
                false
            }
        }
    }

    /**
     * Waits 200ms, then snaps the first type 4 item to the end of the list with a -128dp offset.
     * Throws IllegalStateException if no type 4 item exists.
     */
    private fun scrollToTotalExpenses() {
        binding.content.postDelayed({
            if (!isAdded) {
                return@postDelayed
            }
            val expensesBreakdownHead = concatAdapter.findFirstViewTypePosition(4)
            if (expensesBreakdownHead < 0) error("No expenses input head found to scroll to.")
            scrollToPosition(expensesBreakdownHead, scrollPos = LinearSmoothScroller.SNAP_TO_END, offsetPx = -128.dpToPx.toInt())
        }, 200)
    }

    /**
     * Called on every totalProfit emission. The hasObservers check registers the boarding observer
     * only once, and only StaticBoarding starts a coroutine.
     */
    private fun observeBoardingIfNeeded() {
        if (!viewModel.showBoardingStep.hasObservers()) {
            viewModel.showBoardingStep.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    when (state) {
                        is CropExpensesViewModel.StaticBoarding -> {
                            boardingJob = showStaticBoarding()
                        }
                    }
                }
            }
        }
    }

    /**
     * A deletion id set by the edit expense screen is queued in the view model. The key is then
     * reset to null, so LiveData re-delivering the latest value does not queue the same id twice.
     */
    private fun observeExpenseDeletion() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int?>(REQUEST_KEY_DELETE_CROP_EXPENSE_ID, null)?.observe(viewLifecycleOwner) { deleteId ->
            if (deleteId != null) {
                viewModel.queueExpenseDeletion(deleteId)
                findNavController().currentBackStackEntry?.savedStateHandle?.set(REQUEST_KEY_DELETE_CROP_EXPENSE_ID, null)
            }
        }
    }

    /**
     * Same pattern as observeExpenseDeletion, with the sale key and queueSaleDeletion.
     */
    private fun observeSaleDeletion() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int?>(REQUEST_KEY_DELETE_CROP_SALE_ID, null)?.observe(viewLifecycleOwner) { deleteId ->
            if (deleteId != null) {
                viewModel.queueSaleDeletion(deleteId)
                findNavController().currentBackStackEntry?.savedStateHandle?.set(REQUEST_KEY_DELETE_CROP_SALE_ID, null)
            }
        }
    }

    /**
     * A touch that starts with an EditText focused records it, and the next non-DOWN event (move
     * or up) hides its keyboard. Returning false lets the RecyclerView still handle the touch.
     */
    private fun setupHideKeyboardOnOuterTouch() {
        binding.content.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val focus = binding.content.findFocus()
                if (focus is EditText) {
                    currentKeyboardFocus = focus
                }
            } else {
                currentKeyboardFocus?.let {
                    it.hideKeyboard()
                    currentKeyboardFocus = null
                }
            }
            false
        }
    }

    /**
     * Hides the keyboard before the dialog opens. Picking the crop that is already current changes
     * nothing.
     */
    private fun showCropSelection(
        currentCrop: Crop,
        userFocusCrops: List<Crop>,
        otherCrops: List<Crop>,
    ) {
        closeKeyboard()
        CropSelectionDialog.show(
            this@CropExpensesFragment,
            CropSelectionArgumentsFactory.createFocusCropSelectionArguments(
                context = requireContext(),
                focusCrops = userFocusCrops,
                otherCrops = otherCrops,
            ),
            { selectedCrop ->
                if (currentCrop != selectedCrop) {
                    changeCrop(selectedCrop)
                }
            }
        )
    }

    /**
     * Animations are turned off and the list jumps to the top before the three non-profit adapters
     * are removed, leaving only total profit. Pending deletions are flushed first. On the first
     * result the observer removes itself, the new crop is selected, and the animator is restored
     * on the next frame. The next totalProfit emission re-adds the adapters.
     */
    private fun changeCrop(crop: Crop) {
        binding.content.itemAnimator = null
        binding.content.scrollToPosition(0)
        concatAdapter.removeAdapter(expensesBreakdownAdapter)
        concatAdapter.removeAdapter(addTransactionInputAdapter)
        concatAdapter.removeAdapter(expensesItemsAdapter)
        viewModel.executePendingDeletionsImmediate().also { liveData ->
            liveData.observe(viewLifecycleOwner) {
                liveData.removeObservers(viewLifecycleOwner)
                viewModel.selectCrop(crop)
                binding.content.post {
                    if (isAdded) {
                        binding.content.itemAnimator = DefaultItemAnimator()
                    }
                }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, and the job is kept so binding cleanup can cancel it.
     * Steps: lock the UI, wait 400ms, open the transaction input and suspend until its LiveData
     * emits true, show the tooltip and suspend until it is dismissed, record that boarding was
     * shown, then unlock.
     */
    private fun showStaticBoarding(): Job {
        return lifecycleScope.launch {
            enableUi(false)
            delay(400)
            viewModel.showTransactionInput().asFlow().filter { it }.first()
            showExpensesInputTooltip()
            viewModel.setStaticBoardingShown()
            enableUi(true)
        }
    }

    /**
     * Menu clicks and list interaction are toggled together. While disabled the list is set to
     * allow only scrolling.
     */
    private fun enableUi(enabled: Boolean) {
        overflowMenuProvider.isMenuClickable = enabled
        binding.content.setAllowOnlyScroll(!enabled)
    }

    /**
     * A dark tooltip below its anchor, drawn without a highlight, that dismisses on a background
     * touch. The anchor is searched for within the list.
     */
    private fun showTotalProfitTooltip(
        anchorFinder: () -> View?,
        onDismissed: () -> Unit = {}
    ) {
        TooltipBox.Builder(
            requireActivity(), viewLifecycleOwner,
        )
            .asDarkTooltip()
            .setTitle(ResR.string.profit_calculator_crop_expenses_total_profit_tooltip_title)
            .setMessage(ResR.string.profit_calculator_crop_expenses_total_profit_tooltip_message)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    drawHighlight = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true),
                )
            )
            .setCaptions(ResR.string.profit_calculator_crop_expenses_total_profit_tooltip_captions)
            .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = TooltipBox.TooltipGravity.BOTTOM))
            .setAnchorFinder(binding.content, anchorFinder)
            .onTooltipDismissed { _, _ -> onDismissed() }
            .show()
    }

    /**
     * Suspends the caller until the tooltip is dismissed, whether by its action or by an outer
     * touch. Anchors to the first type 2 item and throws IllegalStateException if there is none.
     */
    private suspend fun showExpensesInputTooltip() = suspendCoroutine<Unit> { continuation ->
        val expensesInputHead = concatAdapter.findFirstViewTypePosition(2)
        if (expensesInputHead < 0) error("No expenses inout head found to scroll to for boarding.")
        TooltipBox.Builder(
            viewLifecycleOwner, requireActivity(), TooltipBox.OwnerLifecycleEvent.ON_DESTROY
        )
            .asLightTooltip()
            .setMessage(getString(ResR.string.profit_calculator_crop_expenses_start_adding_tooltip_message))
            .setAction(
                actionPositiveRes = ResR.string.action_add_first_transaction,
                onActionClicked = { tooltip ->
                    tooltip.dismiss(true, true)
                    scrollToAddExpenseHead()
                }
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.TOP,
                    backPressMode = TooltipBox.TooltipBackPressMode.NoMode,
                    marginStart = 48.dpToPx,
                    arrowGravityHorizontal = TooltipBox.ArrowGravity.START,
                )
            )
            .setAnchorFinder(
                ::createTooltipBoundaries,
                findAnchor = {
                    if (isAdded) {
                        // The position is captured before the tooltip shows. If that row is not
                        // bound at the moment, no anchor is returned.
                        binding.content.findViewHolderForAdapterPosition(expensesInputHead)?.itemView
                    } else null
                }
            )
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    anchorMode = TooltipBox.AnchorTouchMode.AllowInteraction(outerTouchIsDismiss = true),
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.NoTouchThrough,
                )
            )
            .onStartTooltip { tooltipBounds: RectF ->
                binding.content.postOnAnimation {
                    if (!isAdded) {
                        return@postOnAnimation
                    }
                    // Example: the row's top is 600px and the tooltip is 200px high at density 2
                    // (32dp = 64px). The offset is 600 - 264 = 336, so the list scrolls up 336px.
                    // A zero or negative offset scrolls nothing.
                    val expenseInputTop = binding.content.findViewHolderForAdapterPosition(expensesInputHead)?.itemView?.top ?: return@postOnAnimation
                    val topOffset = expenseInputTop - (tooltipBounds.height() + 32.dpToPx)
                    if (topOffset > 0) {
                        binding.content.smoothScrollBy(0, topOffset.toInt())
                    }
                }
            }
            .onTooltipDismissed { _, _ ->
                continuation.resume(Unit)
            }
            .show()
        // While the tooltip is up, only touches on the anchored row's position reach the list.
        binding.content.setAllowInteractionForPosition { viewPosition ->
            viewPosition == expensesInputHead
        }
    }

    /**
     * Posted so the item list from showTransactionInput is laid out first. Snaps the first type 3
     * item to the top and throws if there is none.
     */
    private fun scrollToAddExpenseHead() {
        binding.content.post {
            if (!isAdded) return@post
            val expensesInputHead = concatAdapter.findFirstViewTypePosition(3)
            if (expensesInputHead < 0) error("No expenses inout head found to scroll to for boarding.")
            scrollToPosition(expensesInputHead)
        }
    }

    /**
     * Builds a RecyclerViewScroller with the snap preference and pixel offset, then starts it on
     * the current layout manager. Nothing happens if no layout manager is set.
     */
    private fun scrollToPosition(
        position: Int,
        scrollPos: Int = LinearSmoothScroller.SNAP_TO_START,
        offsetPx: Int = 0,
        onFinished: () -> Unit = {},
    ) {
        binding.content.layoutManager?.apply {
            val scroller = RecyclerViewScroller(
                context = requireContext(),
                snapPreference = scrollPos,
                scrollOffset = offsetPx,
                onScrollDone = onFinished,
            )
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    /**
     * Hides the keyboard for whatever view holds focus in the list and forgets the remembered
     * EditText.
     */
    private fun closeKeyboard() {
        binding.content.findFocus()?.apply { hideKeyboard() }
        currentKeyboardFocus = null
    }

    /**
     * The undo snackbar is indefinite, so it is dismissed whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        snackbar?.dismiss()
    }

    /**
     * Both setters call invalidateMenu, so onPrepareMenu reruns with the new values.
     */
    private inner class OverflowMenuProvider : MenuProvider {

        var isMenuClickable: Boolean = true
            set(value) {
                field = value
                requireActivity().invalidateMenu()
                // Toolbar children are toggled directly as well, so the toolbar's own views follow
                // the same clickable flag.
                binding.toolbar.children.forEach { toolbarItemView ->
                    toolbarItemView.isClickable = value
                }
            }

        var cropSelectionState: CropExpensesViewModel.CropSelectionState? = null
            set(value) {
                field = value
                requireActivity().invalidateMenu()
            }

        /**
         * MenuBuilder's setOptionalIconsVisible shows icons in the overflow. The crop chip is
         * capped at 40% of screen width, for example 432px on a 1080px screen.
         */
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_crop_expenses, menu)
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
            menu.findItem(R.id.action_select_crop)?.actionView
                ?.findViewById<CropChipButton>(R.id.button)
                ?.setMaxWidth((getScreenWidth() * 0.4).toInt())
        }

        /**
         * The crop item stays hidden until a selection state arrives. Each prepare rebinds the
         * chip, sets its click listener to open crop selection, and applies the current clickable
         * flag.
         */
        override fun onPrepareMenu(menu: Menu) {
            val selectCrop = menu.findItem(R.id.action_select_crop)
            selectCrop?.isVisible = cropSelectionState != null
            cropSelectionState?.let { cropSelectionState ->
                selectCrop?.actionView?.apply {
                    findViewById<CropChipButton>(R.id.button).bindCrop(cropSelectionState.currentCrop)
                    setOnClickListener {
                        showCropSelection(
                            currentCrop = cropSelectionState.currentCrop,
                            userFocusCrops = cropSelectionState.userFocusCrops,
                            otherCrops = cropSelectionState.otherCrops,
                        )
                    }
                    isClickable = isMenuClickable
                }
            }
        }

        /**
         * The crop chip's action view handles its own clicks. Here its item id is only reported as
         * handled, and every other id is not.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_select_crop -> {
                    return true
                }

                else -> return false
            }
        }
    }

    /**
     * Bottom padding is the IME height minus the system bar height while the keyboard is visible,
     * otherwise 0. Example: IME bottom 900px and nav bar 48px give 852px of padding.
     */
    private fun updateRootViewInsets(insets: WindowInsetsCompat) {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.root.updatePadding(
            bottom = if (imeVisible) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - systemBarInsets.bottom else 0
        )
    }

    /**
     * Fills the rect with the root's visible area in window coordinates. When the fragment is not
     * added, the rect is left unchanged.
     */
    private fun createTooltipBoundaries(rect: Rect) {
        if (isAdded) {
            binding.root.getGlobalVisibleRect(rect)
        }
    }

    /**
     * Keys under which a deletion id is read from, and reset in, the current back stack entry's
     * saved state.
     */
    companion object {

        private const val REQUEST_KEY_DELETE_CROP_EXPENSE_ID = "REQUEST_KEY_DELETE_CROP_EXPENSE_ID"

        private const val REQUEST_KEY_DELETE_CROP_SALE_ID = "REQUEST_KEY_DELETE_CROP_SALE_ID"
    }
}
