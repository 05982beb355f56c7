package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.navigation.DukaanHomeNavigation
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanHomeItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentHomeDukaanBinding
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The shop's home tab: the recently viewed products above the sections that DukaanHomeViewModel loads; pulling
 * down loads them again. A product opens its details, a category's view all the category, the recently viewed
 * row's view all the list of recently viewed products, a shop the shop and the shops row's view all the list of
 * shops, each in DukaanActivity. Where a feedback survey is
 * configured, the loaded tab asks for feedback.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanHomeFragment : Hilt_DukaanHomeFragment(R.layout.fragment_home_dukaan) {

    val binding by viewBinding(FragmentHomeDukaanBinding::bind)
    val viewModel by viewModels<DukaanHomeViewModel>()

    @Inject
    lateinit var navigation: DukaanHomeNavigation

    private val recentlyViewedAdapter = createItemsAdapter()
    private val itemsAdapter = createItemsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        viewModel.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        // Both adapters pick their delegate by the view type the list hands back: it passes through unchanged.
        binding.recyclerview.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), recentlyViewedAdapter, itemsAdapter
        )
        binding.root.setOnRefreshListener { viewModel.loadContent() }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding.root.isRefreshing = loading is Loading
            if (loading is Failure) showToast(RCommon.string.error_generic_network)
        }
        viewModel.dukaanItemsLiveData.observe(viewLifecycleOwner) { itemsAdapter.updateItems(it) }
        viewModel.recentlyViewedProducts.observe(viewLifecycleOwner) { recentlyViewedAdapter.updateItems(it) }
        viewModel.showFeedbackLiveData.observe(viewLifecycleOwner) { showFeedback ->
            if (showFeedback) {
                DukaanFeedbackDialog.show(childFragmentManager)
                viewModel.onFeedbackShown()
            }
        }
    }

    private fun createItemsAdapter() = DukaanHomeItemsAdapter(
        onProductClicked = { navigation.navigateToDukaanProductDetails(requireActivity(), it.id) },
        onCategoryClicked = { navigation.navigateToDukaanProductCategory(requireActivity(), it) },
        onRecentlyViewedClicked = { startActivity(DukaanActivity.getStartIntent(requireContext(), RecentlyViewedProductsArguments)) },
        onShopClicked = { navigation.navigateToDukaanShopRetailerDetails(requireActivity(), it.id) },
        onViewAllShopsClicked = { navigation.navigateToDukaanShops(requireActivity()) },
    )
}
