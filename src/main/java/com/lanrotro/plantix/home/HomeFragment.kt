package com.lanrotro.plantix.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.home.adapter.HomeCarnotItemAdapter
import com.lanrotro.plantix.home.adapter.HomeCarouselAdvertisementItemAdapter
import com.lanrotro.plantix.home.adapter.HomeFeatureButtonsAdapter
import com.lanrotro.plantix.home.adapter.HomeFieldsItemAdapter
import com.lanrotro.plantix.home.adapter.HomeFocusCropsAdapter
import com.lanrotro.plantix.home.adapter.HomeGalleryAdapter
import com.lanrotro.plantix.home.adapter.HomeHealthCheckItemAdapter
import com.lanrotro.plantix.home.adapter.HomeProfitCalculatorItemAdapter
import com.lanrotro.plantix.home.adapter.HomeTextAdvertisementItemAdapter
import com.lanrotro.plantix.home.databinding.DialogAddCropBinding
import com.lanrotro.plantix.home.databinding.FragmentHomeBinding
import com.lanrotro.plantix.home.ui.HomeScreenScroller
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
    private val featureButtonsViewModel: HomeFeatureButtonsViewModel by viewModels()
    private val galleryViewModel: HomeGalleryViewModel by viewModels()
    private val fieldsViewModel: HomeFieldsViewModel by viewModels()

    private val focusCropsAdapter = HomeFocusCropsAdapter(
        onCropClicked = {},
        onEditClicked = { focusCropsViewModel.setUserHasClickedOnEditCrops() }
    )
    private val healthCheckAdapter = HomeHealthCheckItemAdapter(onHealthCheckClicked = {})
    private val profitCalculatorAdapter = HomeProfitCalculatorItemAdapter(onProfitCalculatorClicked = {})
    private val carnotAdapter = HomeCarnotItemAdapter(onOpenCarnotClicked = {})
    private val featureButtonsAdapter = HomeFeatureButtonsAdapter(onFeatureButtonClicked = {})
    private val galleryAdapter = HomeGalleryAdapter(onGalleryImageClicked = {}, onOpenGalleryClicked = {})
    private val fieldsAdapter = HomeFieldsItemAdapter(onAddFieldClicked = {}, onOpenFieldClicked = {})
    private val carouselAdvertisementAdapter = HomeCarouselAdvertisementItemAdapter()
    private val textAdvertisementAdapter = HomeTextAdvertisementItemAdapter()
    private val homeItemsAdapter = ConcatAdapter(
        focusCropsAdapter, healthCheckAdapter, featureButtonsAdapter, carouselAdvertisementAdapter,
        galleryAdapter, fieldsAdapter, profitCalculatorAdapter, textAdvertisementAdapter, carnotAdapter
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeItems.layoutManager = LinearLayoutManager(requireContext())
        binding.homeItems.adapter = homeItemsAdapter

        focusCropsViewModel.focusCropsItem.observe(viewLifecycleOwner) {
            focusCropsAdapter.update(it)
        }
        featureButtonsViewModel.featureButtons.observe(viewLifecycleOwner) {
            featureButtonsAdapter.update(it)
        }
        galleryViewModel.galleryItemsLiveData.observe(viewLifecycleOwner) {
            galleryAdapter.update(it)
        }
        galleryViewModel.onNewImageAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                null -> return@observe
                is ScrollToGallery -> scrollToGallery()
                is AskToAddNewFocusCrop -> askToAddNewFocusCrop(action.cropToAdd)
            }
            galleryViewModel.onNewImageActionConsumed()
        }
        viewLifecycleOwner.lifecycle.addObserver(fieldsViewModel)
        fieldsViewModel.fieldsItemsLiveData.observe(viewLifecycleOwner) {
            fieldsAdapter.update(it)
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

    /** Scrolls the list to the gallery, then highlights its newest image. */
    private fun scrollToGallery() {
        val galleryPosition = homeItemsAdapter.adapters.takeWhile { it !== galleryAdapter }.sumOf { it.itemCount }
        val scroller = HomeScreenScroller(requireContext(), onScrollDone = { galleryAdapter.highlightFirstImage() })
        scroller.targetPosition = galleryPosition
        binding.homeItems.layoutManager?.startSmoothScroll(scroller)
    }

    /** Offers the crop of a new image as a focus crop; the gallery is shown either way. */
    private fun askToAddNewFocusCrop(crop: Crop) {
        val dialogBinding = DialogAddCropBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root).create()
        val cropName = getString(CropPresentation.get(crop).nameRes)
        dialogBinding.dialogAddCropIcon.setImageResource(CropPresentation.get(crop).drawableRes)
        dialogBinding.dialogAddCropTitle.text = getString(R.string.home_add_focus_crop_title, cropName)
        dialogBinding.dialogAddCropText.setText(R.string.home_add_focus_crop_text)
        dialogBinding.dialogAddCropAddBtn.setOnClickListener {
            focusCropsViewModel.addNewUserFocusCrop(crop)
            dialog.dismiss()
        }
        dialogBinding.dialogAddCropNotNowBtn.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { scrollToGallery() }
        dialog.show()
    }
}
