package com.lanrotro.plantix.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.home.adapter.HomeCarnotItemAdapter
import com.lanrotro.plantix.home.adapter.HomeCarouselAdvertisementItemAdapter
import com.lanrotro.plantix.home.adapter.HomeFocusCropsAdapter
import com.lanrotro.plantix.home.adapter.HomeHealthCheckItemAdapter
import com.lanrotro.plantix.home.adapter.HomeProfitCalculatorItemAdapter
import com.lanrotro.plantix.home.adapter.HomeTextAdvertisementItemAdapter
import com.lanrotro.plantix.home.databinding.FragmentHomeBinding
import com.lanrotro.plantix.mainscreen_ui.MainScreenRemoteConfigViewModel
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home tab: a toolbar over one list that holds the home items, one adapter per home section,
 * each fed by its section's view model. Card clicks join HomeNavigation once it is bound.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {
    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val remoteConfigViewModel: MainScreenRemoteConfigViewModel by activityViewModels()
    private val profitCalculatorViewModel: HomeProfitCalculatorViewModel by viewModels()
    private val carnotViewModel: HomeCarnotCardViewModel by viewModels()
    private val focusCropsViewModel: HomeFocusCropsViewModel by viewModels()
    private val advertisementViewModel: HomeAdvertisementViewModel by viewModels()

    private val focusCropsAdapter = HomeFocusCropsAdapter(
        onCropClicked = {},
        onEditClicked = { focusCropsViewModel.setUserHasClickedOnEditCrops() }
    )
    private val healthCheckAdapter = HomeHealthCheckItemAdapter(onHealthCheckClicked = {})
    private val profitCalculatorAdapter = HomeProfitCalculatorItemAdapter(onProfitCalculatorClicked = {})
    private val carnotAdapter = HomeCarnotItemAdapter(onOpenCarnotClicked = {})
    private val carouselAdvertisementAdapter = HomeCarouselAdvertisementItemAdapter()
    private val textAdvertisementAdapter = HomeTextAdvertisementItemAdapter()
    private val homeItemsAdapter = ConcatAdapter(
        focusCropsAdapter, healthCheckAdapter, carouselAdvertisementAdapter, profitCalculatorAdapter,
        textAdvertisementAdapter, carnotAdapter
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeItems.layoutManager = LinearLayoutManager(requireContext())
        binding.homeItems.adapter = homeItemsAdapter

        focusCropsViewModel.focusCropsItem.observe(viewLifecycleOwner) {
            focusCropsAdapter.update(it)
        }
        profitCalculatorViewModel.profitCalculatorItem.observe(viewLifecycleOwner) {
            profitCalculatorAdapter.update(it)
        }
        viewLifecycleOwner.lifecycle.addObserver(advertisementViewModel)
        advertisementViewModel.carouselAdvertisementItemLiveData.observe(viewLifecycleOwner) {
            carouselAdvertisementAdapter.update(it)
        }
        advertisementViewModel.textAdvertisementItemLiveData.observe(viewLifecycleOwner) {
            textAdvertisementAdapter.update(it)
        }
        carnotViewModel.carnotItems.observe(viewLifecycleOwner) {
            carnotAdapter.update(it)
        }
        remoteConfigViewModel.remoteConfigSynced.observe(viewLifecycleOwner) {
            carnotViewModel.onRemoteConfigSynced()
        }
    }
}
