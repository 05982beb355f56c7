/*
 * Shows a pest scouting article for rice as a RecyclerView list, with the adapter's content
 * replaced on each emission of the view model's items LiveData. Adapter callbacks go to the view
 * model (retry, feedback, TTS playback), to the injected navigation helper, or to the local scroll
 * and fullscreen-image helpers. Section links look up the first adapter position of view type 5, 6
 * or 7, collapse the app bar, then smooth-scroll with a dp offset. The view model's media player
 * state drives the overlay and error toasts, and its scrollToViewType LiveData reuses the same
 * scroll path.
 */
package com.lanrotro.plantix.field_monitoring

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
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
import com.lanrotro.plantix.ui.R as CoreUiR
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates the Hilt_ superclass, which extends the base activity named here, and injects the
 * lateinit fields during super.onCreate.
 */
@AndroidEntryPoint(PestScoutingBaseActivity::class)
internal class PestScoutingYellowStemBorerActivity :
    Hilt_PestScoutingYellowStemBorerActivity() {

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, PestScoutingYellowStemBorerActivity::class.java)
        }
    }

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigation: FieldScoutingNavigation

    private val viewModel: PestScoutingYellowStemBorerViewModel by viewModels()
    /**
     * Built at construction, before injection, which works because the lambdas read navigation
     * only when a click fires, by which time the field is set.
     */
    private val adapter = PestScoutingItemsAdapter(
        onPlayTextToSpeechClicked = { playTts(it) },
        onHowToIdentifyPageLinkClicked = { scrollToHowToIdentify() },
        onHowToDoScoutPageLinkClicked = { scrollToHowToDoScouting() },
        onSignsOfInfestationScoutingPageLinkClicked = { scrollToSignsOfInfestation() },
        onFieldScoutingLinkClicked = { navigation.navigateToFieldScouting(this) },
        onStartDiagnosisClicked = { navigation.navigateToCamera(this, "pest_scouting_article_yellow_stem_borer") },
        onRetryLoadPathogensButtonClicked = { viewModel.retryLoadRelatedPathogens() },
        onPathogenCardClicked = { pathogen ->
            navigation.navigateToPathogenDetails(
                this,
                pathogen.id,
                "pest_scouting_article_yellow_stem_borer",
                Crop.RICE
            )
        },
        onFeedbackClicked = { viewModel.sendFeedbackUserRating(it) },
        onImageClicked = { images, index -> openFullscreenImage(images, index) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.pest_scouting_yellow_stem_borer_title)

        binding.content.setAdapter(adapter)
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, CoreUiR.color.m3_outline_variant),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 16.dpToPx,
                // Dividers for the identification (5), scouting (6) and infestation signs (7) view types
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 5
                        || viewType == 6
                        || viewType == 7
                }
            )
        )

        // The same AdaptiveUrl serves the header at HD size and, via the click overlay, the
        // fullscreen viewer as a one-image list opened at index 0.
        val heroImageUrl =
            AdaptiveUrl("https://images.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_rice.jpg")
        binding.appbarImage.load(heroImageUrl.getUri(AdaptiveSize.HD)) { crossfade(true) }
        binding.clickOverlay.setOnClickListener { openFullscreenImage(listOf(heroImageUrl), 0) }

        viewModel.items.observe(this) {
            adapter.update(it)
        }

        // The overlay reports user actions straight to the view model's listener, while the state
        // flows back through the observer below.
        binding.mediaPlayerOverlay.overlayListener = viewModel.mediaOverlayListener
        viewModel.mediaPlayerUiState.observe(this) { uiState ->
            binding.mediaPlayerOverlay.bindUiState(uiState)
            // Hide and Show need no extra handling; the other three states only produce a toast
            // when isErrorState reports an error.
            when (uiState) {
                is MediaPlayerOverlayUiState.Hide, is MediaPlayerOverlayUiState.Show -> {
                    // Nothing to do
                }

                is MediaPlayerOverlayUiState.InitMediaError,
                is MediaPlayerOverlayUiState.MediaInfoUpdate,
                is MediaPlayerOverlayUiState.Event -> {
                    if (uiState.isErrorState()) {
                        showToast(R.string.error_something_went_wrong)
                    }
                }
            }
        }

        // Null emissions are ignored, and this path keeps the default 90dp offset instead of the
        // 40dp used by in-article links.
        viewModel.scrollToViewType.observe(this) { viewType: Int? ->
            if (viewType != null) {
                binding.appbarLayout.setExpanded(false, true)
                scrollToPosition(adapter.findFirstViewTypePosition(viewType))
            }
        }
    }

    private fun scrollToSignsOfInfestation() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(7), 40f)

    }

    private fun scrollToHowToDoScouting() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(6), 40f)
    }

    private fun scrollToHowToIdentify() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(5), 40f)
    }

    /**
     * A position of -1 means no item of the requested type was found, so nothing scrolls. The work
     * is posted to the next animation frame so it starts after the app bar collapse requested just
     * before. The cast requires the list to use a LinearLayoutManager. yOffsetDp is converted to
     * whole pixels and passed as the scroller's offset.
     */
    private fun scrollToPosition(position: Int, yOffsetDp: Float = 90f) {
        if (position != -1) {
            binding.content.postOnAnimation {
                val layoutManager = binding.content.layoutManager as LinearLayoutManager
                val smoothScroller = RecyclerViewScroller(
                    context = this,
                    scrollOffset = yOffsetDp.dpToPx.toInt(),
                )
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * The analytics event is logged on every tap, even when playback does not start. Checks run in
     * order: a missing TTS language opens the install dialog, whose callback restarts TTS setup.
     * Otherwise muted audio shows a long toast, and only then is the item played.
     */
    private fun playTts(item: PestScoutingTtsItem) {
        analyticsService.onTtsSpeak("pest_scouting_yellow_stem_borer")
        if (viewModel.isTtsLanguageInstallRequired) {
            InstallTextToSpeechLanguageDialog.show(this) { viewModel.restartTtsSetup() }
        } else if (viewModel.isAudioMuted) {
            showToast(R.string.tts_turn_up_volume, Toast.LENGTH_LONG)
        } else {
            viewModel.playTts(item)
        }
    }

    private fun openFullscreenImage(images: List<AdaptiveUrl>, startIndex: Int) {
        // Images without an HD uri are dropped, and the SD uri is passed alongside the HD one. For
        // example, two URLs where only the second yields an HD uri produce a one-image list.
        val fullScreenImages = images.mapNotNull {
            val full = it.getUri(AdaptiveSize.HD)
            if (full != null) {
                FullScreenImage(full, it.getUri(AdaptiveSize.SD))
            } else null
        }
        // If every image was dropped, a warning snackbar replaces the viewer.
        if (fullScreenImages.isNotEmpty()) {
            FullscreenImageFragment.show(
                activity = this,
                images = fullScreenImages,
                preSelect = startIndex,
            )
        } else {
            Snackbar.make(binding.root, R.string.error_something_went_wrong, Snackbar.LENGTH_SHORT).asWarningBar().show()
        }
    }
}
