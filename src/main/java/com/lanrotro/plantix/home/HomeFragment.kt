/*
 * Builds the home tab as one vertical list: a ConcatAdapter chains one adapter per home section in
 * a fixed order. Each section's view model pushes its item through an observer tied to the view
 * lifecycle. Clicks in the sections go to HomeNavigation or to local handlers for features,
 * diagnosis images, the store card and location. Activity-scoped view models for location and
 * remote config pass their events on to the section view models that depend on them. On each
 * resume the tab installs its chat bot entry in the activity's fab container and may ask for chat
 * feedback, and on pause it clears that entry again.
 */
package com.lanrotro.plantix.home

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.DialogSmileyFeedbackBinding
import com.lanrotro.plantix.home.adapter.HomeCarnotItemAdapter
import com.lanrotro.plantix.home.adapter.HomeCarouselAdvertisementItemAdapter
import com.lanrotro.plantix.home.adapter.HomeFeatureButtonsAdapter
import com.lanrotro.plantix.home.adapter.HomeFieldsItemAdapter
import com.lanrotro.plantix.home.adapter.HomeFocusCropsAdapter
import com.lanrotro.plantix.home.adapter.HomeGalleryAdapter
import com.lanrotro.plantix.home.adapter.HomeHealthCheckItemAdapter
import com.lanrotro.plantix.home.adapter.HomeMyStoreCardItemAdapter
import com.lanrotro.plantix.home.adapter.HomeProfitCalculatorItemAdapter
import com.lanrotro.plantix.home.adapter.HomeTextAdvertisementItemAdapter
import com.lanrotro.plantix.home.adapter.HomeVideoItemAdapter
import com.lanrotro.plantix.home.adapter.HomeWeatherWidgetsItemAdapter
import com.lanrotro.plantix.home.databinding.ChatBotReleaseCardBinding
import com.lanrotro.plantix.home.databinding.DialogAddCropBinding
import com.lanrotro.plantix.home.databinding.FragmentHomeBinding
import com.lanrotro.plantix.home.databinding.MainFabChatBotBinding
import com.lanrotro.plantix.home.ui.HomeFeature
import com.lanrotro.plantix.home.ui.HomeScreenScroller
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.MainScreenRemoteConfigViewModel
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFab
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFabContainer
import com.lanrotro.plantix.navigation.HomeNavigation
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerArguments
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The home tab: a toolbar over one list that holds the home items, one adapter per home section,
 * each fed by its section's view model; a card's click opens its screen through HomeNavigation.
 * The chat bot stands in the main screen's fab place while the tab is shown.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {
    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * These two view models are scoped to the activity, so their location and config events come
     * from the main screen; the section view models below are scoped to this fragment.
     */
    private val remoteConfigViewModel: MainScreenRemoteConfigViewModel by activityViewModels()
    private val locationViewModel: MainScreenLocationViewModel by activityViewModels()
    private val profitCalculatorViewModel: HomeProfitCalculatorViewModel by viewModels()
    private val carnotViewModel: HomeCarnotCardViewModel by viewModels()
    private val focusCropsViewModel: HomeFocusCropsViewModel by viewModels()
    private val advertisementViewModel: HomeAdvertisementViewModel by viewModels()
    private val featureButtonsViewModel: HomeFeatureButtonsViewModel by viewModels()
    private val galleryViewModel: HomeGalleryViewModel by viewModels()
    private val fieldsViewModel: HomeFieldsViewModel by viewModels()
    private val weatherViewModel: HomeWeatherViewModel by viewModels()
    private val chatBotViewModel: HomeChatBotViewModel by viewModels()
    private val myStoreCardViewModel: HomeMyStoreCardViewModel by viewModels()
    private val videoViewModel: HomeVideoViewModel by viewModels()
    /**
     * Set in onCreate, so it exists before onResume and before any click handler reads it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher

    @Inject
    lateinit var navigation: HomeNavigation

    /**
     * The adapters are created with the fragment, before navigation is injected, so their lambdas
     * read navigation and requireActivity only when a click happens. The edit click is recorded in
     * the view model before navigating.
     */
    private val focusCropsAdapter = HomeFocusCropsAdapter(
        onCropClicked = { navigation.navigateToCropInformation(requireActivity(), it) },
        onEditClicked = {
            focusCropsViewModel.setUserHasClickedOnEditCrops()
            navigation.navigateToEditFocusCrops(requireActivity())
        }
    )
    private val healthCheckAdapter = HomeHealthCheckItemAdapter(onHealthCheckClicked = {
        navigation.navigateToCamera(requireActivity(), SOURCE)
    })
    private val profitCalculatorAdapter = HomeProfitCalculatorItemAdapter(onProfitCalculatorClicked = {
        navigation.navigateToProfitCalculator(requireActivity())
    })
    private val carnotAdapter = HomeCarnotItemAdapter(onOpenCarnotClicked = { navigation.navigateToCarnot(requireActivity()) })
    private val featureButtonsAdapter = HomeFeatureButtonsAdapter(onFeatureButtonClicked = ::openFeature)
    private val galleryAdapter = HomeGalleryAdapter(
        onGalleryImageClicked = ::openDiagnosis,
        onOpenGalleryClicked = { navigation.navigateToGallery(requireActivity()) }
    )
    private val fieldsAdapter = HomeFieldsItemAdapter(
        onAddFieldClicked = { navigation.navigateToMarkNewField(requireActivity()) },
        onOpenFieldClicked = { navigation.navigateToFieldDetails(requireActivity(), it.id) }
    )
    private val weatherAdapter = HomeWeatherWidgetsItemAdapter(
        onOpenWeatherClicked = { navigation.navigateToWeather(requireActivity()) },
        onRequestLocation = ::requestLocation
    )
    private val myStoreCardAdapter = HomeMyStoreCardItemAdapter(onMyStoreCardButtonClicked = ::openMyStore)
    private val videoAdapter = HomeVideoItemAdapter(
        onProductClicked = { navigation.navigateToDukaanProductDetails(requireActivity(), it, SOURCE) },
        onOpenVideoFullscreen = { videoId, thumbnail ->
            YoutubeFullscreenPlayerDialog.show(this, YoutubeFullscreenPlayerArguments(videoId, true, thumbnail)) {}
        },
    )
    private val carouselAdvertisementAdapter = HomeCarouselAdvertisementItemAdapter()
    private val textAdvertisementAdapter = HomeTextAdvertisementItemAdapter()
    /**
     * This order is the order of the sections on screen, and scrollToGallery counts the items of
     * the adapters before the gallery, so moving an adapter changes where that scroll lands.
     */
    private val homeItemsAdapter = ConcatAdapter(
        focusCropsAdapter, weatherAdapter, healthCheckAdapter, myStoreCardAdapter, featureButtonsAdapter, videoAdapter, carouselAdvertisementAdapter,
        galleryAdapter, fieldsAdapter, profitCalculatorAdapter, textAdvertisementAdapter, carnotAdapter
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationPermissionLauncher = LocationPermissionRequest.registerPermissionRequest(this)
    }

    override fun onResume() {
        super.onResume()
        // The permission state is re-read on every resume, so a grant made in the system settings
        // while away reaches the weather card.
        weatherViewModel.onLocationPermission(locationPermissionLauncher.getLocationPermissionState(requireActivity()))
        bindChatBotFab()
        askForChatBotFeedback()
    }

    override fun onPause() {
        super.onPause()
        // Binding null removes this tab's chat bot view from the shared fab container while the
        // tab is paused.
        mainFabContainer()?.bindFab(viewLifecycleOwner, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeItems.layoutManager = LinearLayoutManager(requireContext())
        binding.homeItems.adapter = homeItemsAdapter

        weatherViewModel.weatherWidgetsItem.observe(viewLifecycleOwner) {
            weatherAdapter.update(it)
        }
        focusCropsViewModel.focusCropsItem.observe(viewLifecycleOwner) {
            focusCropsAdapter.update(it)
        }
        featureButtonsViewModel.featureButtons.observe(viewLifecycleOwner) {
            featureButtonsAdapter.update(it)
        }
        // Only a successful update (LocationUpdated) refreshes the feature buttons and the Carnot
        // card; every other location result is ignored here.
        locationViewModel.locationResult.observe(viewLifecycleOwner) {
            if (it is LocationUpdated) {
                featureButtonsViewModel.onLocationUpdated()
                carnotViewModel.onLocationUpdated()
            }
        }
        galleryViewModel.galleryItemsLiveData.observe(viewLifecycleOwner) {
            galleryAdapter.update(it)
        }
        // The action is one-shot. A null value means nothing is pending, and each handled action
        // is reported as consumed, so it does not run again when LiveData redelivers its latest
        // value to a new observer, for example after the view is recreated.
        galleryViewModel.onNewImageAction.observe(viewLifecycleOwner) { action ->
            when (action) {
                null -> return@observe
                is ScrollToGallery -> scrollToGallery()
                is AskToAddNewFocusCrop -> askToAddNewFocusCrop(action.cropToAdd)
            }
            galleryViewModel.onNewImageActionConsumed()
        }
        // Each new view lifecycle gets the view model as an observer, so the view model receives
        // the lifecycle events of the current view; the advertisement view model is attached the
        // same way below.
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
        myStoreCardViewModel.myStoreCard.observe(viewLifecycleOwner) {
            myStoreCardAdapter.update(it)
        }
        videoViewModel.videoItem.observe(viewLifecycleOwner) {
            videoAdapter.update(it)
        }
        // Each remote config sync tells the three config-dependent sections to reload.
        remoteConfigViewModel.remoteConfigSynced.observe(viewLifecycleOwner) {
            carnotViewModel.onRemoteConfigSynced()
            myStoreCardViewModel.onRemoteConfigSynced()
            videoViewModel.onRemoteConfigSynced()
        }
    }

    /** Asks for the location permission, via the app settings once it is denied for good, and reloads the weather card. */
    private fun requestLocation() {
        // The launcher is read into a local once, so both branches and their callbacks use the
        // same instance.
        val launcher = locationPermissionLauncher
        // A permanently denied permission can no longer be asked for by the system dialog, so the
        // user is sent to the app settings and the state is re-read when that returns. Otherwise
        // the request's result is passed straight to the weather view model.
        if (launcher.getLocationPermissionState(requireActivity()) == PermanentDenied) {
            launcher.requestViaAppSettings {
                weatherViewModel.onLocationPermission(launcher.getLocationPermissionState(requireActivity()))
            }
        } else {
            launcher.requestPermission { weatherViewModel.onLocationPermission(it) }
        }
    }

    /**
     * Null when the activity has no view with this id, so both fab helpers skip silently.
     */
    private fun mainFabContainer(): MainFabContainer? = requireActivity().findViewById(R.id.mainFabContainer)

    /** Where the chat bot is on: its release card until that is closed, then its fab; both open the chat. */
    private fun bindChatBotFab() {
        val container = mainFabContainer() ?: return
        // There are three cases: with the chat bot off the fab slot is emptied, while the boarding
        // is pending the release card fills it, and otherwise the plain chat fab does.
        val fab: MainFab? = when {
            !chatBotViewModel.isChatBotEnabled() -> null
            chatBotViewModel.showChatBotBoarding -> ChatBotReleaseCardBinding.inflate(layoutInflater, container, false).apply {
                root.setOnClickListener { openChatBot() }
                // Closing the card marks the boarding as shown and rebinds, which now falls
                // through to the plain fab.
                releaseCardClose.setOnClickListener {
                    chatBotViewModel.setChatBotBoardingShown()
                    bindChatBotFab()
                }
            }.root
            else -> MainFabChatBotBinding.inflate(layoutInflater, container, false).root.apply {
                setOnClickListener { openChatBot() }
            }
        }
        container.bindFab(viewLifecycleOwner, fab)
    }

    /** After a chat started here, asks once for a rating of the chat the chat bot picked for feedback, then for its reasons. */
    private fun askForChatBotFeedback() {
        // Both a pending chat id and a chat started in this session are required. The view model
        // is told the feedback was shown before the dialog appears, whether or not the user
        // answers.
        val chatId = chatBotViewModel.pendingFeedbackChatId ?: return
        if (!chatBotViewModel.isChatBotStartedInThisSession) return
        chatBotViewModel.setChatBotFeedbackShown()
        // Inflated with a null parent because the dialog supplies the container through setView.
        val dialogBinding = DialogSmileyFeedbackBinding.bind(layoutInflater.inflate(R.layout.dialog_smiley_feedback, null))
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root).create()
        dialogBinding.title.setText(R.string.chat_bot_feedback_title)
        dialogBinding.subTitle.setText(R.string.chat_bot_feedback_sub_title)
        // A picked smiley closes the dialog and opens the bottom sheet, which is told only whether
        // the rating was positive; whatever it returns is stored together with the chat id and the
        // rating.
        dialogBinding.smileyRow.onFeedbackSelected = { rating ->
            dialog.dismiss()
            ChatBotFeedback.showBottomSheet(this, rating == FeedbackUserRating.POSITIVE) {
                chatBotViewModel.onChatBotFeedbackGiven(chatId, rating, it)
            }
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun openChatBot() {
        // Set before navigating, so the feedback check on a later resume of this tab knows the
        // chat began here.
        chatBotViewModel.isChatBotStartedInThisSession = true
        navigation.navigateToChatBot(requireActivity(), SOURCE)
    }

    private fun openMyStore(card: DukaanMyStoreCard) {
        // The click is reported to the view model first, then the store link opens in a custom
        // tab.
        myStoreCardViewModel.onOpenMyStoreClicked(card.linkUrl)
        CustomTabsHelper.openCustomTab(requireContext(), Uri.parse(card.linkUrl))
    }

    private fun openFeature(feature: HomeFeature) {
        when (feature) {
            HomeFeature.FERTILIZER_CALCULATOR -> navigation.navigateToFertilizerCalculator(requireActivity(), SOURCE)
            HomeFeature.PATHOGENS -> navigation.navigateToLibrary(requireActivity())
            HomeFeature.ADVISORY -> navigation.navigateToCropAdvisory(requireActivity())
            HomeFeature.PATHOGEN_TRENDS -> navigation.navigateToPathogenTrends(requireActivity(), SOURCE)
        }
    }

    /** Opens a gallery image at its diagnosis step, as the diagnosis gallery does; its upload retry is there. */
    private fun openDiagnosis(image: DiagnosisImageGallery) {
        // An image still syncing only shows a toast, a failed sync opens the gallery, and each
        // detected state opens its own diagnosis screen by image id.
        when (image) {
            is DiagnosisImageGallery.CropGroupDetected -> navigation.navigateToCropGroupDetected(requireActivity(), image.imageId)
            is DiagnosisImageGallery.CropDetected -> navigation.navigateToCropDetected(requireActivity(), image.imageId)
            is DiagnosisImageGallery.PathogenDetected -> navigation.navigateToDiagnosisOverview(requireActivity(), image.imageId)
            is DiagnosisImageGallery.ImageInSync -> showToast(R.string.my_images_pending)
            is DiagnosisImageGallery.ImageSyncFailed -> navigation.navigateToGallery(requireActivity())
        }
    }

    /** Scrolls the list to the gallery, then highlights its newest image. */
    private fun scrollToGallery() {
        // The gallery's list position is the sum of the item counts of all adapters chained before
        // it. For example, if the seven earlier sections hold 1, 1, 1, 0, 1, 1 and 0 items, the
        // scroll targets position 5.
        val galleryPosition = homeItemsAdapter.adapters.takeWhile { it !== galleryAdapter }.sumOf { it.itemCount }
        // The highlight runs from the scroller's done callback, so it is applied after the scroll
        // has reached the gallery.
        val scroller = HomeScreenScroller(requireContext(), onScrollDone = { galleryAdapter.highlightFirstImage() })
        scroller.targetPosition = galleryPosition
        binding.homeItems.layoutManager?.startSmoothScroll(scroller)
    }

    /** Offers the crop of a new image as a focus crop; the gallery is shown either way. */
    private fun askToAddNewFocusCrop(crop: Crop) {
        val dialogBinding = DialogAddCropBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireContext()).setView(dialogBinding.root).create()
        // CropPresentation supplies the name and icon resources for the offered crop.
        val cropName = getString(CropPresentation.get(crop).nameRes)
        dialogBinding.dialogAddCropIcon.setImageResource(CropPresentation.get(crop).drawableRes)
        dialogBinding.dialogAddCropTitle.text = getString(R.string.home_add_focus_crop_title, cropName)
        dialogBinding.dialogAddCropText.setText(R.string.home_add_focus_crop_text)
        dialogBinding.dialogAddCropAddBtn.setOnClickListener {
            // The add button stores the crop before dismissing, and Not now only dismisses.
            focusCropsViewModel.addNewUserFocusCrop(crop)
            dialog.dismiss()
        }
        dialogBinding.dialogAddCropNotNowBtn.setOnClickListener { dialog.dismiss() }
        // Any dismissal, whether by button or otherwise, scrolls to the gallery afterwards.
        dialog.setOnDismissListener { scrollToGallery() }
        dialog.show()
    }

    private companion object {
        /**
         * Passed as the source with navigation calls made from this tab.
         */
        const val SOURCE = "home"
    }
}
