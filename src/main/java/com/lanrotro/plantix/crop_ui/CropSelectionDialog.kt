/*
 * Shows a full-screen dialog that lists crops in a three-column grid, with an optional search
 * field, and sends the user's choice back through the fragment result API. The companion show
 * functions first register a one-shot result listener on the given FragmentManager, then add the
 * dialog under the tag "CropSelection". Each publish method sets a result under the shared request
 * key and dismisses the dialog. The listener reads which flag is set, runs the matching callback
 * and removes itself. Two CropItemsAdapter instances feed one ConcatAdapter, header items first
 * and crop sections after, each filled from view-model LiveData.
 */
package com.lanrotro.plantix.crop_ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lanrotro.plantix.crop_ui.adapter.CropItemsAdapter
import com.lanrotro.plantix.crop_ui.databinding.FragmentCropSelectionBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeGridDistanceDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.utils.viewBinding

class CropSelectionDialog : DialogFragment(com.lanrotro.plantix.crop_ui.R.layout.fragment_crop_selection) {

    val binding by viewBinding(FragmentCropSelectionBinding::bind)

    val viewModel: CropSelectionViewModel by viewModels()

    /**
     * Tapping a crop in the sections adapter publishes it, while the header adapter only gets the
     * no-crop callback.
     */
    val cropSectionsAdapter = CropItemsAdapter(this::publishSelectedCrop)
    val cropsHeaderAdapter = CropItemsAdapter(
        onNoCropSelected = this::publishNoCropSelected
    )
    /**
     * With isolated view types turned off, each child adapter's raw view type values pass through
     * unchanged, so the span lookup below can match on them whichever adapter owns the row.
     */
    private val adapter: ConcatAdapter by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            cropsHeaderAdapter,
            cropSectionsAdapter
        )
    }

    init {
        // Called in the constructor so the theme is already set when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window fill the screen in both directions.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        binding.searchLayout.isGone = !viewModel.isSearchEnabled
        binding.cropList.apply {
            layoutManager = GridLayoutManager(
                /* context = */ requireContext(),
                /* spanCount = */ 3
            ).apply {
                // View types 1 and 4 take one of the three columns, so three of them share a row.
                // Every other type spans all three columns and sits on a row of its own.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (this@CropSelectionDialog.adapter.getItemViewType(position)) {
                            1,
                            4 -> 1

                            else -> 3
                        }
                    }
                }
            }
            adapter = this@CropSelectionDialog.adapter
            // Only the last position in the combined list gets 24dp of bottom spacing. With 10
            // items, position 9 gets it and positions 0 to 8 get 0.
            addItemDecoration(
                ItemViewTypeGridDistanceDecoration(
                    isRtl = this@CropSelectionDialog.resources.getBoolean(R.bool.is_rtl),
                    bottomDistance = { position, _, _, _ ->
                        if (position == this@CropSelectionDialog.adapter.itemCount - 1) {
                            24.dpToPx.toInt()
                        } else {
                            0
                        }
                    }
                )
            )
        }
        binding.cancelButton.setOnClickListener { publishCancel() }
        // -1 means no custom text, so the layout's label stays. Any other value is passed to
        // setText as a string resource id.
        viewModel.cancelButtonText.takeIf { it != -1 }?.let { binding.cancelButton.setText(it) }

        if (viewModel.isSearchEnabled) {
            // The search key runs the query and hides the keyboard, returning true to consume the
            // action. Other actions return false so their default handling still runs.
            binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    executeSearch()
                    v.hideKeyboard()
                    true
                } else {
                    false
                }
            }
            binding.searchInput.addTextChangedListener(
                object : TextWatcher {
                    // Every edit re-runs the search and scrolls back to the first position.
                    override fun afterTextChanged(s: Editable?) {
                        executeSearch()
                        postScrollToTop()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                }
            )
            // Gaining focus or tapping the field pushes the header rows out of view. The click
            // listener covers taps while the field already has focus, when no focus change fires.
            binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollOutHeaderItems()
                }
            }
            binding.searchInput.setOnClickListener {
                scrollOutHeaderItems()
            }
        }

        // Observing through the view lifecycle stops updates once the dialog's view is destroyed.
        viewModel.cropSections.observe(viewLifecycleOwner, cropSectionsAdapter::updateItems)
        viewModel.headerItems.observe(viewLifecycleOwner, cropsHeaderAdapter::updateItems)
    }

    /**
     * Posting runs the scroll on a later pass of the message queue. isAdded skips it if the dialog
     * was removed in the meantime.
     */
    fun postScrollToTop() {
        binding.cropList.post {
            if (isAdded) {
                binding.cropList.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Null text returns without searching. Otherwise the trimmed text is passed on, so "  rice "
     * searches "rice".
     */
    fun executeSearch() {
        viewModel.search(
            binding.searchInput.text?.toString()?.trim() ?: return
        )
    }

    /**
     * Returns early if the header is empty or the layout manager is not a grid. If a header row is
     * still the first visible item, it smooth-scrolls so the first section item snaps to the top.
     * With 2 header items and position 0 visible, the target is position 2.
     */
    fun scrollOutHeaderItems() {
        val itemCount = cropsHeaderAdapter.itemCount.takeIf { it > 0 } ?: return
        val layoutManager = binding.cropList.layoutManager as? GridLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem < itemCount) {
            val scroller = Scroller(requireContext())
            scroller.targetPosition = itemCount
            layoutManager.startSmoothScroll(scroller)
        }
    }

    /**
     * Each publish method puts exactly one key in its bundle. dismissAllowingStateLoss lets the
     * dismiss go through even after the host has saved its state.
     */
    fun publishSelectedCrop(crop: Crop) {
        parentFragmentManager.setFragmentResult(
            REQUEST_SELECT_CROP,
            Bundle().apply {
                putParcelable(KEY_SELECTED_CROP, crop)
            }
        )
        dismissAllowingStateLoss()
    }

    fun publishCancel() {
        parentFragmentManager.setFragmentResult(
            REQUEST_SELECT_CROP,
            Bundle().apply {
                putBoolean(KEY_CANCELED, true)
            }
        )
        dismissAllowingStateLoss()
    }

    fun publishNoCropSelected() {
        parentFragmentManager.setFragmentResult(
            REQUEST_SELECT_CROP,
            Bundle().apply {
                putBoolean(KEY_SELECTED_NO_CROP_OPTION, true)
            }
        )
        dismissAllowingStateLoss()
    }

    /**
     * A non-null tag already present in the manager blocks a second dialog. A null tag always
     * shows.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && isFragmentShownWithTag(manager, tag)) {
            return
        }
        super.show(manager, tag)
    }


    inner class Scroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Aligns the target item's top edge with the top of the list.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        // Scrolls slower than the default smooth scroller
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. At 480 dpi this gives 128/480 ≈ 0.267 ms, so a 1000 px
            // scroll takes about 267 ms.
            return 128F / displayMetrics.densityDpi
        }

    }

    companion object {
        /**
         * The request key and result keys are shared by the publish methods and the listener in
         * show, so both sides must use the same strings.
         */
        private const val REQUEST_SELECT_CROP = "REQUEST_SELECT_CROP"
        private const val KEY_SELECTED_CROP = "KEY_SELECTED_CROP"
        private const val KEY_CANCELED = "KEY_CANCELED"
        private const val KEY_SELECTED_NO_CROP_OPTION = "KEY_SELECTED_NO_CROP_OPTION"

        /**
         * Uses the child fragment manager and the view lifecycle, so the listener goes away with
         * the parent fragment's view.
         */
        fun show(
            parentFragment: Fragment, arguments: CropSelectionArguments,
            onCropSelected: (selectedCrop: Crop) -> Unit,
            onCanceled: () -> Unit = {},
            onNoCropOptionSelected: () -> Unit = {},
        ) {
            show(
                manager = parentFragment.childFragmentManager,
                owner = parentFragment.viewLifecycleOwner,
                arguments = arguments,
                onCropSelected = onCropSelected,
                onCanceled = onCanceled,
                onNoCropOptionSelected = onNoCropOptionSelected
            )
        }

        /**
         * Lets Java callers omit the trailing callbacks.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            activity: FragmentActivity, arguments: CropSelectionArguments,
            onCropSelected: (selectedCrop: Crop) -> Unit,
            onCanceled: () -> Unit = {},
            onNoCropOptionSelected: () -> Unit = {},
        ) {
            show(
                manager = activity.supportFragmentManager,
                owner = activity,
                arguments = arguments,
                onCropSelected = onCropSelected,
                onCanceled = onCanceled,
                onNoCropOptionSelected = onNoCropOptionSelected
            )
        }

        fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            arguments: CropSelectionArguments,
            onCropSelected: (selectedCrop: Crop) -> Unit,
            onCanceled: () -> Unit,
            onNoCropOptionSelected: () -> Unit,
        ) {
            // If a dialog with this tag already exists, nothing is registered or shown, and the
            // earlier listener stays in place.
            if (!isFragmentShownWithTag(manager, "CropSelection")) {
                // The listener is bound to owner's lifecycle, and the manager delivers results
                // only while that owner is at least started.
                manager.setFragmentResultListener(REQUEST_SELECT_CROP, owner) { requestKey, data ->
                    if (REQUEST_SELECT_CROP == requestKey) {
                        val isCanceled = data.getBoolean(KEY_CANCELED, false)
                        when {
                            // Order matters: the no-crop flag wins, then cancel, and only then
                            // must a crop be present. A bundle with none of these throws
                            // IllegalStateException.
                            data.getBoolean(KEY_SELECTED_NO_CROP_OPTION, false) -> {
                                onNoCropOptionSelected()
                            }

                            isCanceled -> onCanceled()
                            else -> {
                                val selectedCrop = BundleCompat.getParcelable(data, KEY_SELECTED_CROP, Crop::class.java)
                                    ?: throw IllegalStateException("No crop selected")
                                onCropSelected.invoke(selectedCrop)
                            }
                        }
                        // Removed after the first result, so later results under this key no
                        // longer reach these callbacks.
                        manager.clearFragmentResultListener(REQUEST_SELECT_CROP)
                    }
                }
                CropSelectionDialog().apply {
                    this.arguments = Bundle().apply {
                        // Stored under this key in the dialog's arguments bundle.
                        putParcelable("crop_selection_arguments", arguments)
                    }
                }.show(manager, "CropSelection")
            }
        }

        fun isFragmentShownWithTag(manager: FragmentManager, tag: String) =
            manager.findFragmentByTag(tag) != null
    }
}
