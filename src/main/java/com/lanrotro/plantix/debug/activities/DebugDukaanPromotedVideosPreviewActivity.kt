/*
 * Previews the home-screen carousel of promoted product videos and lets a tester change its
 * contents by hand. On start a coroutine fetches the configured videos into the in-memory `videos`
 * list, which feeds both the carousel and the JSON export. Videos are added from an input bottom
 * sheet or, on long click, from the next preset. Entries with a product id load that product
 * asynchronously before being appended. The add button stays disabled while a load runs, and one
 * snackbar reference is kept so any add action can dismiss it first.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.core.dukaan.DukaanConfig.PromotedVideosLocation
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.data.api.models.dukaan.DukaanPromotedProductVideoResponse
import com.lanrotro.plantix.databinding.ActivityDebugDukaanVideosPreviewBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetPromotedProductVideosUseCase
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem
import com.lanrotro.plantix.ui.utils.asInfoBar
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerArguments
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerDialog
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
internal class DebugDukaanPromotedVideosPreviewActivity : Hilt_DebugDukaanPromotedVideosPreviewActivity() {

    /**
     * One preset entry. A non-null productId makes addAndLoad fetch the product; a category alone
     * gives a promotion without a product; neither gives a plain video. duration becomes
     * durationSeconds, so 7148 is just under two hours.
     */
    data class PreviewItem(
        val productId: String? = null,
        val videoUrl: String,
        val thumbnailUrl: String? = null,
        val productCategory: DukaanProductCategory? = null,
        val duration: Long,
    )

    @Inject
    lateinit var getProduct: GetProductUseCase

    @Inject
    lateinit var getPromotedProductVideos: GetPromotedProductVideosUseCase

    /**
     * Holds the carousel's contents in insertion order, the same order the JSON export writes. New
     * items are appended at the end, which is why addAndLoad scrolls to index size - 1.
     */
    private val videos: MutableList<YoutubeVideo> = mutableListOf()

    // Preset items, added one by one via long click on the add button.
    private var previewItems = mutableListOf(
        PreviewItem(
            videoUrl = "https://www.youtube.com/watch?v=dEI7oX0XxJw",
            thumbnailUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSy98c-8YrBKwbAQ5ARvUaZTgreZbPR4R2H20-nMs3AMfXpRYeI7HWz-euU0fnjtp9IucE&usqp=CAU",
            productCategory = DukaanProductCategory.PESTICIDES,
            duration = 29,
        ),
        PreviewItem(
            productId = "c8b7413c-96cc-4599-ac82-6da166db88c8",
            videoUrl = "https://youtu.be/djV11Xbc914?si=WZvG7WJMB59c7TKQ",
            duration = 424,
        ),
        PreviewItem(
            videoUrl = "https://www.youtube.com/watch?v=WI-up6fuJd8",
            duration = 7148,
        ),
        PreviewItem(
            videoUrl = "https://www.youtube.com/watch?v=1JArN6rag8s",
            productCategory = DukaanProductCategory.PGRS,
            duration = 424,
        ),
        PreviewItem(
            productId = "3b8ca16e-7543-4a8b-abec-f359b5d79759",
            videoUrl = "https://youtu.be/FTzN6bwPNJw?si=YIYezSeUNg7mhuq3",
            duration = 200,
        ),
        PreviewItem(
            productId = "55d9b15e-a9c4-42f4-bb27-09f6bc4028d4",
            videoUrl = "https://youtu.be/WdhwU_JCINw?si=oZclWIsf2lvUkGkk",
            duration = 333,
        )
    )

    /**
     * Keyed by product id and written only in addAndLoad, so a finished job stays here until a
     * later load of the same id replaces it.
     */
    private val jobs = mutableMapOf<String, Job>()
    /**
     * Holds the currently shown indefinite snackbar so the add actions can dismiss it. It is null
     * only after dismissSnackBar, not after the user taps OK.
     */
    private var snackBar: Snackbar? = null

    private lateinit var binding: ActivityDebugDukaanVideosPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugDukaanVideosPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on lifecycleScope, so the fetch is cancelled with the activity. While it runs, both
        // buttons are off and the carousel is hidden with isInvisible, which keeps its layout
        // space.
        lifecycleScope.launch {
            binding.addButton.isEnabled = false
            binding.clearButton.isEnabled = false
            binding.progress.isVisible = true
            binding.previewsHomeScreen.isInvisible = true
            // The use case returns a single final result here, so Loading is treated as impossible
            // and throws via error().
            val videosResult = getPromotedProductVideos(PromotedVideosLocation.MAIN_HOME_SCREEN)
            when (videosResult) {
                is Loading -> {
                    error("Loading not expected here.")
                }

                is Failure -> {
                    binding.addButton.isEnabled = true
                    binding.clearButton.isEnabled = true
                    binding.previewsHomeScreen.isVisible = true
                    binding.progress.isVisible = false
                    // The OK action dismisses this warning and then calls showHelperSnackbar,
                    // which overwrites snackBar with the hint bar.
                    snackBar = Snackbar.make(
                        binding.root,
                        "Failed to load remote config videos.",
                        Snackbar.LENGTH_INDEFINITE,
                    ).asWarningBar().apply {
                        setAction("OK") {
                            dismiss()
                            showHelperSnackbar()
                        }
                        show()
                    }
                }

                is Success -> {
                    binding.addButton.isEnabled = true
                    binding.clearButton.isEnabled = true
                    binding.previewsHomeScreen.isVisible = true
                    binding.progress.isVisible = false
                    // Clearing before addAll keeps the list equal to the fetched data, with no
                    // duplicates if this block ran again.
                    videos.clear()
                    videos.addAll(videosResult.data)
                    // With an empty result the carousel is left unbound and the long-click hint is
                    // shown instead.
                    if (videosResult.data.isNotEmpty()) {
                        binding.previewsHomeScreen.bind(
                            DukaanPromotedProductCarouselItem.Factory.createItems(videos)
                        )
                    } else {
                        showHelperSnackbar()
                    }
                }
            }
        }

        // Empties the list and the carousel. Presets already taken from previewItems are not
        // restored, so they cannot be long-click added again.
        binding.clearButton.setOnClickListener {
            videos.clear()
            binding.previewsHomeScreen.bind(emptyList())
        }
        // Any hint snackbar is dismissed before the sheet opens. The sheet's callback hands its
        // five fields straight to addAndLoad.
        binding.addButton.setOnClickListener {
            dismissSnackBar()
            DebugDukaanVideoInputBottomSheet.show(this) { productId, videoUrl, thumbnailUrl, category, duration ->
                addAndLoad(productId, videoUrl, thumbnailUrl, category, duration)
            }
        }
        binding.previewsHomeScreen.setOnProductClicked { id ->
            showToast("On Product: $id")
        }
        binding.previewsHomeScreen.setOnOpenVideoFullscreen { fullscreenVideoId, argument ->
            YoutubeFullscreenPlayerDialog.show(
                this,
                YoutubeFullscreenPlayerArguments(
                    fullscreenVideoId,
                    true,
                    argument,
                    YoutubeVideoFullscreenMode.PORTRAIT,
                )
            ) { playedVideoId ->
                showToast("Playing Video: $playedVideoId")
            }
        }
        // Shows the current videos as remote config JSON.
        binding.mapButton.setOnClickListener {
            // MutableList::class.java is the same runtime class as List, java.util.List. The
            // parameterized type therefore matches the List<DukaanPromotedProductVideoResponse>
            // the adapter is declared with.
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<List<DukaanPromotedProductVideoResponse>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    DukaanPromotedProductVideoResponse::class.java,
                )
            )
            // addAndLoad only creates SimpleVideo and DukaanProductVideoPromotion. A
            // DukaanProductDetailsVideo can reach the list only through the fetched data, and
            // exporting one throws from inside the click listener.
            val jsonString = adapter.toJson(
                videos.map { video ->
                    when (video) {
                        is YoutubeVideo.SimpleVideo -> {
                            DukaanPromotedProductVideoResponse(
                                youtubeVideoUrl = video.url,
                                videoDurationSec = video.durationSeconds,
                                videoThumbnailUrl = video.thumbnailUrl,
                            )
                        }

                        is YoutubeVideo.DukaanProductDetailsVideo -> {
                            error("Not supported: $video")
                        }

                        is YoutubeVideo.DukaanProductVideoPromotion -> {
                            // The category is written by its key and the product is reduced to its
                            // id. For a promotion added without a product, productId is therefore
                            // null.
                            DukaanPromotedProductVideoResponse(
                                youtubeVideoUrl = video.url,
                                videoDurationSec = video.durationSeconds,
                                videoThumbnailUrl = video.thumbnailUrl,
                                productCategory = video.productCategory?.key,
                                productId = video.dukaanProduct?.id,
                            )
                        }
                    }
                }
            )
            MaterialAlertDialogBuilder(this)
                .setTitle("Generated JSON:")
                .setMessage(jsonString)
                .setPositiveButton("Copy") { _, _ ->
                    CopyTextHelper.copyTextToClipboard(this, jsonString)
                    showToast("Copied.")
                }
                .setNeutralButton("Close", null)
                .show()
        }
        // Presets are removed from the front, so each one is added at most once per activity
        // instance, in list order. For example, the fourth press adds the PGRS entry as a
        // product-less promotion.
        binding.addButton.setOnLongClickListener {
            dismissSnackBar()
            if (previewItems.isNotEmpty()) {
                with(previewItems.removeAt(0)) {
                    addAndLoad(
                        productId = productId,
                        videoUrl = videoUrl,
                        thumbnailUrl = thumbnailUrl,
                        duration = duration,
                        category = productCategory,
                    )
                }
            } else {
                showToast("All preview items added.")
            }
            // Returning true marks the long click as consumed, so no ordinary click follows it.
            true
        }
    }

    /**
     * Replaces the tracked reference without dismissing the previous bar. Tapping OK dismisses the
     * bar but leaves the reference set.
     */
    private fun showHelperSnackbar() {
        snackBar = Snackbar.make(
            binding.root,
            "Use long click on add button to add a preset item.",
            Snackbar.LENGTH_INDEFINITE
        ).asInfoBar().apply {
            setAction("OK") {
                dismiss()
            }
            show()
        }
    }

    private fun dismissSnackBar() {
        snackBar?.dismiss()
        snackBar = null
    }

    private fun addAndLoad(
        productId: String?,
        videoUrl: String,
        thumbnailUrl: String?,
        category: DukaanProductCategory?,
        duration: Long,
    ) {
        // Validation happens before any state changes, so a URL without a video id leaves the list
        // and the add button untouched.
        if (YoutubeVideoLinkHelper.getVideoId(videoUrl) == null) {
            showToast("Unable to get video id from url.")
            return
        }
        // Re-enabled at the end of the coroutine in the product path, or right after appending
        // otherwise.
        binding.addButton.isEnabled = false
        if (productId != null) {
            showToast("Loading product.")
            // Cancels an earlier, still-running load for the same id so that only the newest job
            // for that id writes to the list.
            jobs[productId]?.cancel()
            jobs[productId] = lifecycleScope.launch {
                // On failure nothing is appended, but execution still reaches the line that
                // re-enables the button.
                when (val productResult = getProduct(productId)) {
                    is Loading -> error("Loading not expected here.")
                    is Failure -> {
                        showToast("Failed to load product")
                    }

                    is Success -> {
                        videos.add(
                            YoutubeVideo.DukaanProductVideoPromotion(
                                dukaanProduct = productResult.data,
                                productCategory = category,
                                url = videoUrl,
                                thumbnailUrl = thumbnailUrl,
                                durationSeconds = duration,
                            )
                        )
                        binding.previewsHomeScreen.bind(
                            DukaanPromotedProductCarouselItem.Factory.createItems(videos)
                        )
                        // post queues the scroll on the view's message queue, so it runs after
                        // this bind call returns. With three videos it scrolls to position 2, the
                        // item just added.
                        binding.previewsHomeScreen.post {
                            binding.previewsHomeScreen.smoothScrollToPosition(videos.size - 1)
                        }
                        showToast("Added.")
                    }
                }
                binding.addButton.isEnabled = true
            }
        } else {
            // Without a product id, the category decides the type. The first preset (PESTICIDES)
            // becomes a promotion with a null product, and the third preset, which has no
            // category, becomes a SimpleVideo.
            videos.add(
                if (category != null) {
                    YoutubeVideo.DukaanProductVideoPromotion(
                        dukaanProduct = null,
                        productCategory = category,
                        url = videoUrl,
                        thumbnailUrl = thumbnailUrl,
                        durationSeconds = duration,
                    )
                } else {
                    YoutubeVideo.SimpleVideo(
                        url = videoUrl,
                        thumbnailUrl = thumbnailUrl,
                        durationSeconds = duration,
                    )
                }
            )
            binding.previewsHomeScreen.bind(
                DukaanPromotedProductCarouselItem.Factory.createItems(videos)
            )
            binding.previewsHomeScreen.post {
                binding.previewsHomeScreen.smoothScrollToPosition(videos.size - 1)
            }
            // The non-product path has no suspension point, so the button is re-enabled in the
            // same click handling that disabled it.
            binding.addButton.isEnabled = true
            showToast("Added.")
        }
    }
}
