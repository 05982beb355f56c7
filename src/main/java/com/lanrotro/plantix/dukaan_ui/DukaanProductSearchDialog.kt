/*
 * Shows a full-screen product search dialog built on a Material SearchView. Typed text goes to the
 * view model, and its results fill a list. A picked item is copied into a ProductDialogSearchItem
 * and sent back through the fragment result API. Then the search view is hidden, and its HIDDEN
 * transition dismisses the dialog. Callers use the companion show functions, which register a
 * one-shot result listener before adding the dialog, and a tag check stops a second copy being
 * added.
 */
package com.lanrotro.plantix.dukaan_ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.search.SearchView
import com.lanrotro.plantix.dukaan_ui.adapter.DukaanProductSearchItemAdapter
import com.lanrotro.plantix.dukaan_ui.databinding.FragmentProductSearchBinding
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchProductItem
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class DukaanProductSearchDialog :
    Hilt_DukaanProductSearchDialog(R.layout.fragment_product_search) {

    private val binding by viewBinding(FragmentProductSearchBinding::bind)
    private val viewModel by viewModels<DukaanProductSearchViewModel>()

    /**
     * Built at construction. Item clicks go to publishSelectedProduct, and the retry button
     * re-runs the view model's last query.
     */
    private val adapter = DukaanProductSearchItemAdapter(
        onItemClick = ::publishSelectedProduct,
        onRetryButtonClicked = { viewModel.retryLastQuery() }
    )

    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Base_Theme_M3_ProductSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the dialog window to the full screen. Without it the frameless dialog would
        // wrap its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back goes through the animated hide instead of closing at once. The callback is tied to
        // the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissSearchView()
            }
        })

        binding.searchView.show()
        binding.searchView.toolbar.setNavigationOnClickListener {
            dismissSearchView()
        }
        // Back, the toolbar's navigation button and a selection all end here. The dialog closes
        // only once the hide animation reaches HIDDEN. The allowing-state-loss variant avoids an
        // exception if state was already saved.
        binding.searchView.addTransitionListener { _, _, newState ->
            if (newState == SearchView.TransitionState.HIDDEN) {
                dismissAllowingStateLoss()
            }
        }
        binding.searchResult.adapter = adapter
        viewModel.searchItems.observe(viewLifecycleOwner) {
            adapter.updateItems(it)
        }
        binding.searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Every edit sends the whole text, including an empty one after clearing. A null
                // editable becomes an empty query.
                viewModel.query(editable?.toString().orEmpty())
            }
        })
    }

    private fun publishSelectedProduct(item: ProductSearchProductItem) {
        // parentFragmentManager throws when the fragment is not attached, so late clicks are
        // ignored.
        if (isAdded) {
            // When the dialog is opened through the companion, this manager is the one holding the
            // REQUEST_SELECT_PRODUCT listener.
            parentFragmentManager.setFragmentResult(
                REQUEST_SELECT_PRODUCT,
                bundleOf(
                    RESULT_SELECTED_PRODUCT to item.run {
                        ProductDialogSearchItem(
                            productId = productId,
                            productImage = productImage,
                            productName = productName,
                            productCompany = productCompany,
                            productCategory = productCategory,
                            compoundName = compoundName,
                            plantProtectionProductId = plantProtectionProductId
                        )
                    },
                    RESULT_SELECTED_PRODUCT_SECTION to item.sectionType
                )
            )
            dismissSearchView()
        }
    }

    /**
     * The hide is deferred to the next animation frame. isAdded is checked again because the
     * fragment may have been detached by then.
     */
    private fun dismissSearchView() = binding.root.postOnAnimation {
        if (isAdded) {
            binding.searchView.hide()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any fragment already under the same tag blocks this call. A null tag skips the check and
        // always shows.
        if (tag?.let { isFragmentShownWithTag(manager, tag) } == true) {
            return
        }
        super.show(manager, tag)
    }


    companion object {

        fun show(
            parentFragment: Fragment,
            searchSections: List<ProductDialogSearchRecommendationSection>,
            source: String,
            onProductSelected: (ProductDialogSearchItem?, DialogSearchSectionType?) -> Unit
        ) {
            // Uses the child manager and view lifecycle of the parent. viewLifecycleOwner throws
            // if the parent has no view yet.
            show(
                manager = parentFragment.childFragmentManager,
                owner = parentFragment.viewLifecycleOwner,
                searchSections = searchSections,
                source = source,
                onProductSelected = onProductSelected
            )
        }

        fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            searchSections: List<ProductDialogSearchRecommendationSection>,
            source: String?,
            onProductSelected: (ProductDialogSearchItem?, DialogSearchSectionType?) -> Unit
        ) {
            // If a dialog with TAG already exists, nothing happens, and this call's
            // onProductSelected is never registered.
            val currentDialog = manager.findFragmentByTag(TAG)
            if (currentDialog == null) {
                // Registered before the dialog is shown, so a result cannot arrive with no
                // listener. Delivery only happens while the owner is at least started.
                manager.setFragmentResultListener(
                    REQUEST_SELECT_PRODUCT,
                    owner
                ) { requestKey, result ->
                    if (REQUEST_SELECT_PRODUCT == requestKey) {
                        // Either argument can be null if its key is missing from the bundle.
                        onProductSelected.invoke(
                            BundleCompat.getParcelable(result, RESULT_SELECTED_PRODUCT, ProductDialogSearchItem::class.java),
                            BundleCompat.getParcelable(result, RESULT_SELECTED_PRODUCT_SECTION, DialogSearchSectionType::class.java)
                        )
                        // One-shot: later results are not delivered to this callback. The next
                        // show registers a fresh one.
                        manager.clearFragmentResultListener(REQUEST_SELECT_PRODUCT)
                    }
                }
                DukaanProductSearchDialog()
                    .apply {
                        this.arguments = Bundle().apply {
                            // putParcelableArrayList needs an ArrayList, so the list is copied.
                            putParcelableArrayList(ARG_SEARCH_SECTIONS, ArrayList(searchSections))
                            putString(ARG_SOURCE, source)
                        }
                    }
                    .show(manager, TAG)
            }
        }

        private const val TAG = "DukaanProductSearchDialog"

        private const val REQUEST_SELECT_PRODUCT = "REQUEST_SELECT_PRODUCT"
        private const val RESULT_SELECTED_PRODUCT = "KEY_SELECTED_PRODUCT"
        private const val RESULT_SELECTED_PRODUCT_SECTION = "KEY_SELECTED_PRODUCT_SECTION"
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_SEARCH_SECTIONS = "ARG_SEARCH_SECTIONS"

        /**
         * Checks only whether the manager holds a fragment under the tag, not whether it is
         * visible.
         */
        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String): Boolean {
            return fragmentManager.findFragmentByTag(tag) != null
        }

    }

}
