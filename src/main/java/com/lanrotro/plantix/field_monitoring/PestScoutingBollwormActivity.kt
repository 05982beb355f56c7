/*
 * Shows a fixed cotton bollworm scouting article as a RecyclerView list fed by
 * PestScoutingBollwormViewModel, under a collapsing header image loaded with Coil. Adapter
 * callbacks lead back into this activity. Section links collapse the app bar and smooth-scroll to
 * the first item of a given view type. Image taps open a fullscreen viewer, and TTS requests pass
 * language and volume checks before reaching the view model. onCreate wires the adapter, header
 * image and LiveData observers; `binding` is inherited rather than declared here.
 */
package com.lanrotro.plantix.field_monitoring

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.field_monitoring.adapter.PestScoutingItemsAdapter
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingTtsItem
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.navigation.FieldScoutingNavigation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tts.InstallTextToSpeechLanguageDialog
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import com.lanrotro.plantix.tts_media_player.ui.isErrorState
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(PestScoutingBaseActivity::class)
class PestScoutingBollwormActivity : Hilt_PestScoutingBollwormActivity() {

    companion object {
        /**
         * The intent carries no extras, because everything the screen shows is fixed in this class
         * and its view model.
         */
        fun getIntent(context: Context) = Intent(context, PestScoutingBollwormActivity::class.java)
    }

    @Inject
    lateinit var navigation: FieldScoutingNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    private val viewModel: PestScoutingBollwormViewModel by viewModels()
    /**
     * Built at field initialisation, before Hilt injects `navigation`; this works because
     * `navigation` is only read inside the click lambdas, which can only run after onCreate.
     */
    private val adapter: PestScoutingItemsAdapter = PestScoutingItemsAdapter(
        onPlayTextToSpeechClicked = this::playTts,
        onHowToIdentifyPageLinkClicked = this::scrollToHowToIdentify,
        onHowToDoScoutPageLinkClicked = this::scrollToHowToDoScouting,
        onSignsOfInfestationScoutingPageLinkClicked = this::scrollToSignsOfInfestation,
        onFieldScoutingLinkClicked = {
            navigation.navigateToFieldScouting(this)
        },
        onStartDiagnosisClicked = {
            navigation.navigateToCamera(this, "pest_scouting_article_bollworm")
        },
        onRetryLoadPathogensButtonClicked = {
            viewModel.retryLoadRelatedPathogens()
        },
        onPathogenCardClicked = { pathogen ->
            navigation.navigateToPathogenDetails(
                this,
                pathogen.id,
                "pest_scouting_article_bollworm",
                Crop.COTTON
            )
        },
        onFeedbackClicked = {
            viewModel.sendFeedbackUserRating(it)
        },
        onImageClicked = this::openFullscreenImage,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.pest_scouting_bollworm_title)
        binding.content.adapter = adapter
        // Dividers are drawn only under items of view types 10, 11 and 12, which are the same view
        // types the three section-link handlers below scroll to.
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, UiR.color.m3_outline_variant),
                dividerPadding = 16.dpToPx,
                dividerHeight = 0.5.dpToPx,
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 10 || viewType == 11 || viewType == 12
                }
            )
        )

        // This one AdaptiveUrl supplies the HD header image and is also handed to the fullscreen
        // viewer, so the header and the viewer resolve from the same source.
        val imageUrl = AdaptiveUrl("https://cdn.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_cotton.jpg")
        val imageLoader = Coil.imageLoader(binding.appbarImage.context)
        val imageRequest = ImageRequest.Builder(binding.appbarImage.context)
            .data(imageUrl.getUri(AdaptiveSize.HD))
            .target(binding.appbarImage)
            .crossfade(true)
            .build()
        imageLoader.enqueue(imageRequest)
        // The overlay takes taps over the header and opens it as a one-image gallery at index 0.
        binding.clickOverlay.setOnClickListener {
            openFullscreenImage(listOf(imageUrl), 0)
        }
        // Each emission replaces the adapter's items, so a section link only finds its target once
        // the matching view type has arrived here.
        viewModel.items.observe(this, adapter::update)
        binding.mediaPlayerOverlay.overlayListener = viewModel.mediaOverlayListener
        viewModel.mediaPlayerUiState.observe(this) { mediaPlayerUiState ->
            binding.mediaPlayerOverlay.bindUiState(mediaPlayerUiState)
            // Every state is first bound to the overlay. Only MediaInfoUpdate, Event and
            // InitMediaError can show a toast, and only when isErrorState() is true; Hide and Show
            // need nothing more.
            when (mediaPlayerUiState) {
                is MediaPlayerOverlayUiState.Hide -> Unit
                is MediaPlayerOverlayUiState.MediaInfoUpdate,
                is MediaPlayerOverlayUiState.Event,
                is MediaPlayerOverlayUiState.InitMediaError -> {
                    if (mediaPlayerUiState.isErrorState()) {
                        showToast(R.string.error_something_went_wrong)
                    }
                }

                is MediaPlayerOverlayUiState.Show -> Unit
            }
        }

        // A null value is ignored. Scrolls started here use the default 90 dp top offset, while
        // link taps use 40 dp.
        viewModel.scrollToViewType.observe(this) { viewType ->
            if (viewType != null) {
                binding.appbarLayout.setExpanded(false, true)
                scrollToPosition(adapter.findFirstViewTypePosition(viewType))
            }
        }
    }

    private fun scrollToSignsOfInfestation() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(12), toTopOffsetDp = 40f)
    }

    private fun scrollToHowToDoScouting() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(11), toTopOffsetDp = 40f)
    }

    private fun scrollToHowToIdentify() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(10), toTopOffsetDp = 40f)
    }

    /**
     * findFirstViewTypePosition gives NO_POSITION when no item of that type is in the adapter, for
     * example before the items load, and in that case the call does nothing.
     */
    private fun scrollToPosition(position: Int, toTopOffsetDp: Float = 90f) {
        if (position != RecyclerView.NO_POSITION) {
            // Start the smooth scroll on the next animation frame.
            binding.content.postOnAnimation {
                // The cast assumes the list keeps a LinearLayoutManager; any other layout manager
                // would throw a ClassCastException here.
                val linearLayoutManager = binding.content.layoutManager as LinearLayoutManager
                // The offset is turned from dp to pixels and truncated to an Int, so the target
                // item stops that far below the top edge.
                val scroller: RecyclerView.SmoothScroller = RecyclerViewScroller(
                    context = this, scrollOffset = toTopOffsetDp.dpToPx.toInt()
                )
                scroller.targetPosition = position
                linearLayoutManager.startSmoothScroll(scroller)
            }
        }
    }

    private fun playTts(item: PestScoutingTtsItem) {
        // The speak event is logged on every tap, even when one of the checks below stops
        // playback.
        analyticsService.onTtsSpeak("pest_scouting_article_bollworm")
        // The language check runs before the mute check. After the install dialog, only the TTS
        // setup restarts, so the user has to tap play again.
        if (viewModel.isTtsLanguageInstallRequired) {
            InstallTextToSpeechLanguageDialog.show(this) { viewModel.restartTtsSetup() }
            return
        }
        if (viewModel.isAudioMuted) {
            showToast(
                R.string.tts_turn_up_volume,
                Toast.LENGTH_LONG,
            )
            return
        }
        viewModel.playTts(item)
    }


    private fun openFullscreenImage(images: List<AdaptiveUrl>, selectedIndex: Int) {
        // mapNotNull drops images that have no HD URI, and the SD thumbnail may be null. For the
        // header, the single URL at index 0 becomes one FullScreenImage.
        val fullscreenImages = images.mapNotNull { imageUrl ->
            imageUrl.getUri(AdaptiveSize.HD)?.let { uri ->
                FullScreenImage(uri, thumbnailUri = imageUrl.getUri(AdaptiveSize.SD))
            }
        }
        // When every image was dropped, a warning snackbar is shown instead of an empty viewer.
        if (fullscreenImages.isNotEmpty()) {
            FullscreenImageFragment.show(this, fullscreenImages, selectedIndex)
        } else {
            val snackbar = Snackbar.make(
                binding.root,
                R.string.error_something_went_wrong,
                Snackbar.LENGTH_SHORT
            )
            snackbar.asWarningBar().show()
        }
    }
}
