/*
 * Lists the nearby shops from DukaanShopsViewModel in a RecyclerView built with the home adapter.
 * The swipe refresh spinner follows the Loading state, and a pull down calls retry. On success the
 * items go to the adapter. On failure an error dialog either retries or closes the activity.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.navigation.navigateSafe
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanHomeItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopsBinding
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * All shops nearby (the Dukaan home's shops row's view all): the verified shops first, then the others; pulling
 * down loads them again and a shop opens the shop.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanShopsFragment : Hilt_DukaanShopsFragment(R.layout.fragment_dukaan_shops) {

    private val binding by viewBinding(FragmentDukaanShopsBinding::bind)
    private val viewModel by viewModels<DukaanShopsViewModel>()

    /**
     * The home adapter is reused here, so its other row callbacks are empty and only shop rows
     * lead anywhere.
     */
    private val adapter = DukaanHomeItemsAdapter(
        onProductClicked = {},
        onCategoryClicked = {},
        onRecentlyViewedClicked = {},
        onShopClicked = { shop ->
            findMainNavController().navigateSafe(
                DukaanShopsFragmentDirections.actionToDukaanShopFragment(ShopRetailerDetailsArguments(shop.id))
            )
        },
        onViewAllShopsClicked = {},
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.retry() }
        viewModel.shopsLiveData.observe(viewLifecycleOwner) { resource ->
            binding.swipeRefresh.isRefreshing = resource is Loading
            when (resource) {
                is Loading -> Unit
                is Failure -> showError(resource.failureType)
                is Success -> adapter.updateItems(resource.data)
            }
        }
    }

    private fun showError(failureType: FailureType) {
        // Only a button click on a RETRY failure loads again. Any other action, or any other
        // failure type, finishes the host activity. For example, a FATAL failure closes the screen
        // even on a button click.
        ErrorDialog.show(fragment = this, failureType = failureType) { action ->
            if (action == ErrorDialog.Action.BUTTON_CLICK && failureType == FailureType.RETRY) {
                viewModel.retry()
            } else {
                requireActivity().finish()
            }
        }
    }
}
