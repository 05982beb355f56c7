/*
 * Shows a full-screen search dialog for field locations and returns the picked map coordinate to
 * the caller through the fragment result API. The companion show registers a one-shot result
 * listener on the fragment manager before it adds the dialog, so the listener is in place before
 * any result is set. Typed text goes to the view model's query, searchItems feeds the adapter, and
 * a clicked item publishes its location and then hides the search view. Back, the toolbar's
 * navigation button and a selection all hide the search view; the dialog removes itself only once
 * the hide transition reaches HIDDEN.
 */
package com.lanrotro.plantix.fields

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.search.SearchView
import com.lanrotro.plantix.fields.adapter.FieldLocationSearchItemAdapter
import com.lanrotro.plantix.fields.databinding.FragmentFieldLocationSearchBinding
import com.lanrotro.plantix.fields.model.FieldLocationSearchLocationItem
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class FieldLocationSearchDialog : Hilt_FieldLocationSearchDialog(R.layout.fragment_field_location_search) {
    val binding: FragmentFieldLocationSearchBinding by viewBinding(FragmentFieldLocationSearchBinding::bind)
    val viewModel: FieldLocationSearchViewModel by viewModels()
    /**
     * Built with the fragment, before any view exists; a row click routes to
     * publishSelectedLocation and the retry button re-runs the view model's last query.
     */
    private val adapter = FieldLocationSearchItemAdapter(
        onItemClick = { publishSelectedLocation(it) },
        onRetryButtonClicked = {
            viewModel.retryLastQuery()
        }
    )

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Base_Theme_M3_FieldLocationSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed with the view; back plays the
        // search view's hide animation instead of closing the dialog at once.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissSearchView()
            }
        })
        // Opens the search view as soon as the dialog appears, so the user lands directly in the
        // search input.
        binding.searchView.show()
        binding.searchView.toolbar.setNavigationOnClickListener { dismissSearchView() }
        // Close the dialog once the search view has finished hiding.
        binding.searchView.addTransitionListener { _, _, newState: SearchView.TransitionState ->
            if (newState == SearchView.TransitionState.HIDDEN) {
                // The hide transition can finish after state has been saved, and
                // dismissAllowingStateLoss does not throw in that case.
                dismissAllowingStateLoss()
            }
        }
        binding.searchResult.adapter = adapter
        viewModel.searchItems.observe(viewLifecycleOwner, adapter::updateItems)
        binding.searchView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty query.
                viewModel.query(s?.toString() ?: "")
            }
        })
    }

    fun publishSelectedLocation(item: FieldLocationSearchLocationItem) {
        // Results go through parentFragmentManager, which needs the fragment attached, so a click
        // after detaching is ignored.
        if (!isAdded) return
        parentFragmentManager.setFragmentResult(
            REQUEST_SELECT_LOCATION,
            Bundle().apply {
                putParcelable(KEY_SELECTED_LOCATION, item.location)
            }
        )
        dismissSearchView()
    }

    private fun dismissSearchView() {
        // The hide is deferred to the next animation frame, and isAdded is checked again because
        // the fragment may have left its manager by then.
        binding.root.postOnAnimation {
            if (!isAdded) return@postOnAnimation
            binding.searchView.hide()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If a fragment with this tag is already in the manager, the call is ignored, so calling
        // show twice with the same tag adds one dialog.
        if (tag != null && isFragmentShownWithTag(manager, tag)) return
        super.show(manager, tag)
    }

    companion object {
        private const val REQUEST_SELECT_LOCATION = "REQUEST_SELECT_LOCATION"
        private const val KEY_SELECTED_LOCATION = "KEY_SELECTED_LOCATION"

        fun show(activity: FragmentActivity, onLocationSelected: (location: LatLng?) -> Unit) {
            show(activity.supportFragmentManager, activity, onLocationSelected = onLocationSelected)
        }

        fun show(manager: FragmentManager, lifecycleOwner: LifecycleOwner, onLocationSelected: (location: LatLng?) -> Unit) {
            // With a dialog already open, nothing is done, so the open dialog's listener is not
            // replaced by this call's callback.
            if (manager.findFragmentByTag("FieldLocationSearchDialog") == null) {
                manager.setFragmentResultListener(
                    REQUEST_SELECT_LOCATION,
                    lifecycleOwner,
                    { requestKey, bundle ->
                        if (REQUEST_SELECT_LOCATION == requestKey) {
                            // If the bundle lacks the key, the callback receives null.
                            val location = BundleCompat.getParcelable(bundle, KEY_SELECTED_LOCATION, LatLng::class.java)
                            onLocationSelected.invoke(location)
                            // Clearing after the first delivery makes the listener one-shot; the
                            // next show registers a fresh one.
                            manager.clearFragmentResultListener(REQUEST_SELECT_LOCATION)
                        }
                    }
                )
                FieldLocationSearchDialog().show(manager, "FieldLocationSearchDialog")
            }
        }

        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String): Boolean {
            return fragmentManager.findFragmentByTag(tag) != null
        }
    }
}
