/*
 * Shows one shop product: a media header in the collapsing app bar, and a single list built from
 * five adapters joined in a ConcatAdapter, each fed by its own LiveData.
 * DukaanProductDetailsViewModel provides the product state and the main rows. For plant protection
 * products it also provides a pair that is handed to DukaanProductDetailsPPPViewModel, whose head,
 * application and safety rows fill three of the adapters.
 * DukaanProductDetailsAdvertisementViewModel fills the last adapter. The product resource switches
 * the screen between progress, an error dialog and the content.
 */
package com.lanrotro.plantix.partner_dukaan

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.crop_ui.CropSelectionDialog
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.PlantProtectionProductNavigation
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanProductDetailsBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductDetailsMediaHeadView
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPCalculatorValueInputDialog
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialog
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerArguments
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerDialog
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A product's details (dukaan_navigation's dukaanProductDetailsFragment): its media in the app bar (image, then videos),
 * its head row with the like button, a lead product's lead form, and the shops nearby that have it, whose contact button opens the
 * shop contact sheet, or, where none has it, the products finder's row, whose button asks the shops nearby for it.
 * A plant protection product then shows its active ingredients, its crop and disease selection, the application
 * instructions with the dosage calculator, and its safety instructions; the ad row comes last.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanProductDetailsFragment : Hilt_DukaanProductDetailsFragment(R.layout.fragment_dukaan_product_details) {

    private val binding by viewBinding(FragmentDukaanProductDetailsBinding::bind)
    private val viewModel: DukaanProductDetailsViewModel by viewModels()
    /**
     * The PPP model gets its product from the product model's plantProtectionProduct in
     * onViewCreated.
     */
    private val pppViewModel: DukaanProductDetailsPPPViewModel by viewModels()
    private val advertisementViewModel: DukaanProductDetailsAdvertisementViewModel by viewModels()

    @Inject
    lateinit var plantProtectionProductNavigation: PlantProtectionProductNavigation

    /**
     * Main rows. Both contact paths, here and the bottom button, open the contact sheet with the
     * shop's id and the product's name. The finder sheet gets the product's id and an empty result
     * callback.
     */
    private val adapter = DukaanProductItemsAdapter(
        onLikeClicked = { item -> viewModel.onLikeClicked(item) },
        onSubmitLeadClicked = { item -> viewModel.onSubmitLead(item) },
        onContactShopClicked = { item ->
            DukaanShopContactBottomSheetDialog.show(this, ProductContactArguments(item.shopDetails.shop.id, item.product.name))
        },
        onFindProductClicked = { DukaanProductsFinderBottomSheetDialog.show(this, viewModel.productId) {} },
        onRetryLoadShops = { viewModel.retryLoadShops() },
    )
    /**
     * The PPP model is called only when the pick differs from the current selection. Crops are
     * compared by reference and pathogens by id, so picking the current item again makes no call.
     */
    private val pppHeadAdapter = DukaanProductItemsAdapter(
        onSelectCrop = { item ->
            CropSelectionDialog.show(this, item.cropSelectionDialogArguments, onCropSelected = { crop ->
                if (crop !== item.selectedCrop) pppViewModel.onSelectTreatmentCrop(item, crop)
            })
        },
        onSelectPathogen = { item ->
            PPPPathogenSelectionDialog.show(this, item.pathogenSelectionDialogArguments) { pathogenId ->
                if (pathogenId != item.selectedPathogen?.pathogenId) pppViewModel.onSelectTreatmentPathogen(item, pathogenId)
            }
        },
    )
    /**
     * The spray-time row leads to the weather screen through the injected navigation.
     */
    private val pppApplicationInstructionsAdapter = DukaanProductItemsAdapter(
        onOpenCalculatorClicked = { treatmentInput -> openCalculator(treatmentInput) },
        onPreHarvestInfoIconClicked = { anchorView -> showPreHarvestTooltip(anchorView) },
        onRetryLoadApplicationInstructions = { pppViewModel.retryLoadApplicationInstructions() },
        onWeatherSprayTimeClicked = { plantProtectionProductNavigation.navigateToWeather(requireActivity()) },
    )
    private val pppSafetyInstructionsAdapter = DukaanProductItemsAdapter(
        onToggleSafetyInstructions = { pppViewModel.onToggleSafetyInstructions() },
    )
    /**
     * Takes no callbacks; it shows at most one row, from listOfNotNull below.
     */
    private val advertisementAdapter = DukaanProductItemsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // A tapped header video opens in the fullscreen player with its thumbnail; the player's
        // result callback does nothing.
        binding.mediaHead.onOpenVideoFullscreen = { videoId, thumbnail ->
            YoutubeFullscreenPlayerDialog.show(this, YoutubeFullscreenPlayerArguments(videoId, true, thumbnail)) {}
        }
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        // The adapters' order is the on-screen order: main rows, PPP head, application
        // instructions, safety instructions, ad. The default config isolates view types per
        // adapter, so equal view-type numbers in different adapters do not clash.
        binding.content.adapter = ConcatAdapter(
            adapter, pppHeadAdapter, pppApplicationInstructionsAdapter, pppSafetyInstructionsAdapter, advertisementAdapter
        )
        viewModel.product.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Loading -> showLoading()
                is Failure -> showError(resource.failureType)
                is Success -> {
                    // The header is filled before the content is made visible.
                    bindProduct(resource.data)
                    showContent()
                }
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.updateItems(items)
            // The bottom button contacts the first of the shops nearby that have the product.
            val shop = items.filterIsInstance<DukaanProductShopItem>().firstOrNull()
            // The bottom button is hidden when the list holds no DukaanProductShopItem.
            binding.contactBottomButtonContent.isVisible = shop != null
            // The listener is replaced on each update, so it captures the latest first shop; with
            // a null shop the tap does nothing.
            binding.contactBottomButton.setOnClickListener {
                shop?.let { DukaanShopContactBottomSheetDialog.show(this, ProductContactArguments(it.shopDetails.shop.id, it.product.name)) }
            }
        }
        // A null value is skipped, so the PPP rows fill only once a pair arrives. The pair is
        // taken apart as the plant protection product and the shop product.
        viewModel.plantProtectionProduct.observe(viewLifecycleOwner) { products ->
            products?.let { (plantProtectionProduct, product) -> pppViewModel.bindPlantProtectionProduct(plantProtectionProduct, product) }
        }
        pppViewModel.headItems.observe(viewLifecycleOwner) { items -> pppHeadAdapter.updateItems(items) }
        pppViewModel.applicationInstructionsItems.observe(viewLifecycleOwner) { items -> pppApplicationInstructionsAdapter.updateItems(items) }
        pppViewModel.safetyInstructionsItems.observe(viewLifecycleOwner) { items -> pppSafetyInstructionsAdapter.updateItems(items) }
        // listOfNotNull turns a missing ad into an empty list, which empties the ad row.
        advertisementViewModel.advertisementItem.observe(viewLifecycleOwner) { item -> advertisementAdapter.updateItems(listOfNotNull(item)) }
    }

    private fun openCalculator(treatmentInput: PPPDosageCalculatorContent.TreatmentInput) {
        // The gunta unit is offered only when isUserCountryIndia holds. A null result from the
        // dialog is dropped; any other result is calculated for the treatment of the row that
        // opened it.
        PPPCalculatorValueInputDialog.show(
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
            showGuntaUnit = pppViewModel.isUserCountryIndia,
            inputParams = treatmentInput.inputParams,
            outputCallback = { inputParams -> inputParams?.let { pppViewModel.onCalculate(it, treatmentInput.treatment) } }
        )
    }

    private fun showPreHarvestTooltip(anchorView: View) {
        // Anchored through the list, with getViewAfterShow returning the tapped icon. The tooltip
        // is dark, is set to dismiss on touch, and sits at the bottom gravity.
        TooltipBox.Builder(context = requireContext(), lifecycleOwner = viewLifecycleOwner)
            .asDarkTooltip()
            .setTitle(ResR.string.plant_protection_product_pre_harvest_tooltip_title)
            .setMessage(ResR.string.plant_protection_product_pre_harvest_tooltip_message)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true))
            )
            .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = TooltipBox.TooltipGravity.BOTTOM))
            .setAnchorFinder(anchorView = binding.content, getViewAfterShow = { anchorView })
            .show()
    }

    private fun bindProduct(product: DukaanProduct) {
        binding.collapsingToolbar.title = product.name
        val imageUri: Uri? = product.imageUrl?.let(Uri::parse)
        val thumbUri: Uri? = product.imageThumbnailUrl?.let(Uri::parse)
        // Videos come from the view model, not from the product. A video whose URL yields no id is
        // dropped.
        val videos = viewModel.productVideos.mapNotNull { video ->
            val videoId = YoutubeVideoLinkHelper.getVideoId(video.url) ?: return@mapNotNull null
            val detailsVideo = YoutubeVideo.DukaanProductDetailsVideo(video.url, video.durationSeconds, video.thumbnailUrl, video.title, video.label)
            DukaanProductDetailsMediaHeadView.VideoItem(detailsVideo, videoId)
        }
        // The placeholder shows only when there is no image, no thumbnail and no usable video.
        if (imageUri == null && thumbUri == null && videos.isEmpty()) {
            binding.mediaHead.showPlaceHolder()
        } else {
            // sdUri falls back to imageUri. For example, with imageUrl set and no thumbnail, both
            // sizes use the image; with only a thumbnail, hdUri is null.
            binding.mediaHead.bindMedia(
                DukaanProductDetailsMediaHeadView.ProductImageItem(hdUri = imageUri, sdUri = thumbUri ?: imageUri),
                videos
            )
        }
    }

    /**
     * Progress and content are never shown together; showContent reverses both flags.
     */
    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.progress.isVisible = false
    }

    private fun showError(failureType: FailureType) {
        // A reload happens only when the dialog's button was clicked and the failure type is
        // RETRY. Any other action or failure type leaves the screen through the back dispatcher.
        ErrorDialog.show(this, failureType = failureType) { action ->
            if (action == ErrorDialog.Action.BUTTON_CLICK && failureType == FailureType.RETRY) {
                viewModel.loadProduct()
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
