/*
 * Builds a debug list of promoted product video entries, optionally loads the product each entry
 * names, and renders the list as JSON to copy. Bottom sheet input goes to addAndLoad or showInput,
 * which build a fresh list and pass it to ItemsAdapter.update; update diffs it against the current
 * itemList and then replaces it. Product loads run as coroutines kept in jobs under their product
 * id, and each finished load writes its result into every row with that id. Rows call back into
 * the activity through the inner view holder, and the map button serializes only the response part
 * of each row.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.data.api.models.dukaan.DukaanPromotedProductVideoResponse
import com.lanrotro.plantix.databinding.ActivityDebugMapDukaanVideosBinding
import com.lanrotro.plantix.databinding.DebugAddedProductVideoItemBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerArguments
import com.lanrotro.plantix.youtube_ui.YoutubeFullscreenPlayerDialog
import com.lanrotro.plantix.youtube_ui.YoutubeThumbnailHelper
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugDukaanPromotedVideosMapperActivity : Hilt_DebugDukaanPromotedVideosMapperActivity() {

    /**
     * Assigned in onCreate, so the click handlers and removeItem may only run after that.
     */
    private lateinit var binding: ActivityDebugMapDukaanVideosBinding

    @Inject
    lateinit var getProduct: GetProductUseCase
    /**
     * Keyed by product id, so rows sharing an id share one in-flight load; a newer request for the
     * same id replaces the older one.
     */
    private val jobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Built at construction, before onCreate, which works because the adapter only touches binding
     * inside its holders.
     */
    private val adapter = ItemsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugMapDukaanVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Mapping stays off until at least one row exists; removeItem turns it off again when the
        // list empties.
        binding.mapButton.isEnabled = false
        binding.addButton.setOnClickListener {
            DebugDukaanVideoInputBottomSheet.show(this) { productId, youtubeUrl, thumbnailUrl, productCategory, durationSec ->
                addAndLoad(productId, youtubeUrl, thumbnailUrl, productCategory, durationSec)
            }
        }
        binding.mapButton.setOnClickListener {
            // A plain Moshi instance with no custom adapters. The parameterized type is needed
            // because List's element type is erased at runtime, and the loaded product resource is
            // left out of the output.
            val rendered = Moshi.Builder().build()
                .adapter<List<DukaanPromotedProductVideoResponse>>(
                    Types.newParameterizedType(
                        List::class.java,
                        DukaanPromotedProductVideoResponse::class.java
                    )
                )
                .toJson(adapter.itemList.map { it.promotedProductVideoResponse })

            // Copy puts the same JSON string shown in the dialog on the clipboard; Close only
            // dismisses.
            MaterialAlertDialogBuilder(this)
                .setTitle("Generated JSON:")
                .setMessage(rendered)
                .setPositiveButton("Copy") { _, _ ->
                    CopyTextHelper.copyTextToClipboard(this, rendered)
                    showToast("Copied.")
                }
                .setNeutralButton("Close", null)
                .show()
        }
        binding.addedList.adapter = adapter
    }

    private fun addAndLoad(
        productId: String?,
        youtubeUrl: String,
        thumbnailUrl: String?,
        productCategory: DukaanProductCategory?,
        durationSec: Long,
    ) {
        // A copy is needed because update clears itemList before adding the new items, so passing
        // itemList itself would leave the list empty.
        val newList = adapter.itemList.toMutableList()
        newList.add(
            DebugVideoItem(
                promotedProductVideoResponse = DukaanPromotedProductVideoResponse(
                    youtubeVideoUrl = youtubeUrl,
                    videoDurationSec = durationSec,
                    productId = productId,
                    productCategory = productCategory?.key,
                    videoThumbnailUrl = thumbnailUrl,
                ),
                dukaanProductRes = if (productId != null) {
                    // The row shows "Loading Product..." until the load returns; null instead
                    // means no product, and the row falls back to the YouTube thumbnail.
                    Loading()
                } else {
                    null
                }
            )
        )
        adapter.update(newList)
        binding.mapButton.isEnabled = true

        if (productId != null) {
            // Example: adding two entries with id "A" cancels the first load, and the second
            // load's result is then applied to both rows.
            jobs[productId]?.cancel()
            // lifecycleScope cancels these loads when the activity is destroyed.
            jobs[productId] = lifecycleScope.launch {
                // getProduct runs once, and every item whose productId matches gets that result.
                val productRes = getProduct(productId)
                // itemList is read when the load finishes, not when it starts, so rows added or
                // removed meanwhile are kept.
                adapter.update(
                    adapter.itemList.map {
                        if (it.promotedProductVideoResponse.productId == productId) {
                            it.copy(
                                dukaanProductRes = productRes
                            )
                        } else {
                            it
                        }
                    }
                )
            }
        }
    }

    fun showInput(videoItem: DebugVideoItem) {
        val productId = videoItem.promotedProductVideoResponse.productId
        val youtubeUrl = videoItem.promotedProductVideoResponse.youtubeVideoUrl
        // The category is stored as its key string; if fromKey throws, the sheet opens with no
        // category and a toast explains why.
        val productCategory = videoItem.promotedProductVideoResponse.productCategory?.let {
            try {
                DukaanProductCategory.fromKey(it)
            } catch (error: Exception) {
                showToast("Failed to map DukaanProductCategory.")
                null
            }
        }
        val durationSec = videoItem.promotedProductVideoResponse.videoDurationSec
        DebugDukaanVideoInputBottomSheet.show(
            activity = this,
            productId = productId,
            youtubeUrl = youtubeUrl,
            thumbnailUrl = videoItem.promotedProductVideoResponse.videoThumbnailUrl,
            videoDuration = durationSec,
            category = productCategory
        ) { newProductId, newYoutubeUrl, newThumbnailUrl, newProductCategory, newDurationSec ->
            adapter.update(
                adapter.itemList.map {
                    // Matches by data-class value equality, so any row equal in value to videoItem
                    // is replaced with the edited entry.
                    if (it == videoItem) {
                        DebugVideoItem(
                            promotedProductVideoResponse = DukaanPromotedProductVideoResponse(
                                youtubeVideoUrl = newYoutubeUrl,
                                videoDurationSec = newDurationSec,
                                productCategory = newProductCategory?.key,
                                productId = newProductId,
                                videoThumbnailUrl = newThumbnailUrl
                            ),
                            dukaanProductRes = if (newProductId != null) {
                                Loading()
                            } else {
                                null
                            },
                        )
                    } else {
                        it
                    }
                }
            )
            // Enabling is unconditional here, since the edited row is still in the list.
            binding.mapButton.isEnabled = true

            if (newProductId != null) {
                jobs[newProductId]?.cancel()
                jobs[newProductId] = lifecycleScope.launch {
                    val productRes = getProduct(newProductId)
                    adapter.update(
                        adapter.itemList.map {
                            if (it.promotedProductVideoResponse.productId == newProductId) {
                                it.copy(
                                    dukaanProductRes = productRes
                                )
                            } else {
                                it
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Cancels the pending load for this item's productId unless another item still carries that
     * id, then drops the item. Mapping is disabled
     * again once the list is empty.
     */
    fun removeItem(videoItem: DebugVideoItem) {
        // The count includes the row being removed, so a count of 1 means no other row shares the
        // id. With two "A" rows the count is 2 and the job keeps running for the other row.
        videoItem.promotedProductVideoResponse.productId?.let { productId ->
            jobs[productId]?.takeIf {
                adapter.itemList.count { item -> item.promotedProductVideoResponse.productId == productId } <= 1
            }
        }?.cancel()
        val newList = adapter.itemList.toMutableList()
        // remove drops only the first row equal in value to videoItem.
        newList.remove(videoItem)
        adapter.update(newList)
        binding.mapButton.isEnabled = newList.isNotEmpty()
    }

    /**
     * Holds the editable response plus the load state of its product: null when no id is set,
     * otherwise Loading, Failure or Success.
     */
    data class DebugVideoItem(
        val promotedProductVideoResponse: DukaanPromotedProductVideoResponse,
        val dukaanProductRes: Resource<DukaanProduct>?
    ) : SimpleDiffCallback.DiffComparable<DebugVideoItem> {
        override fun isSameItem(otherItem: DebugVideoItem): Boolean {
            // Identity is the product id alone, so DiffUtil treats rows with the same id,
            // including rows where both ids are null, as the same item.
            return otherItem.promotedProductVideoResponse.productId == promotedProductVideoResponse.productId
        }

        override fun isSameContent(otherItem: DebugVideoItem): Boolean {
            // Content compares both fields, so a finished load is dispatched as a change and the
            // row is rebound.
            return otherItem.promotedProductVideoResponse == promotedProductVideoResponse
                    && otherItem.dukaanProductRes == dukaanProductRes
        }
    }

    /**
     * Declared inner so its holders can reach the activity's removeItem and showInput.
     */
    inner class ItemsAdapter : RecyclerView.Adapter<DebugViewHolder>() {
        val itemList: MutableList<DebugVideoItem> = mutableListOf()

        fun update(newItems: List<DebugVideoItem>) {
            // The diff must be computed before itemList is cleared, since SimpleDiffCallback reads
            // the old list.
            val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, newItems))
            itemList.clear()
            itemList.addAll(newItems)
            // Dispatching comes after the swap, so rebinds triggered by the diff read the new
            // rows.
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
            return DebugViewHolder(
                binding = DebugAddedProductVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
            holder.bind(itemList[position])
        }

        override fun getItemCount() = itemList.size
    }

    inner class DebugViewHolder(
        private val binding: DebugAddedProductVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Styling the overlay once per holder, rather than on every bind, covers all items the
            // holder shows.
            binding.thumbOverlay.root.apply {
                setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, UiR.color.alpha_black),
                )
                updatePadding(
                    left = 8.dpToPx.toInt(),
                    top = 4.dpToPx.toInt(),
                    right = 8.dpToPx.toInt(),
                    bottom = 4.dpToPx.toInt()
                )
            }
        }

        fun bind(item: DebugVideoItem) {
            with(item.promotedProductVideoResponse) {
                // Listeners are set again on every bind so they capture the row currently shown,
                // not one from an earlier use of the holder.
                binding.removeIcon.setOnClickListener {
                    removeItem(item)
                }
                binding.root.setOnClickListener {
                    showInput(item)
                }
                // The URL is checked first, and the id is extracted only from a valid URL. Either
                // step failing yields null and takes the error branch.
                val youtubeUrl = youtubeVideoUrl.takeIf(YoutubeVideoLinkHelper::isValidYoutubeUrl)
                val youtubeVideoId =
                    youtubeUrl?.let(YoutubeVideoLinkHelper::getVideoId)

                if (youtubeVideoId == null) {
                    binding.productImage.load(ResR.drawable.ic_error)
                    binding.productName.text = "Invalid Youtube video Url!"
                    binding.videoUrl.text = youtubeVideoUrl
                    // The early return skips the player link and the product state, so a row with
                    // a bad URL shows only the error.
                    return
                }

                binding.videoUrl.text = youtubeVideoUrl
                binding.videoUrl.setOnClickListener {
                    val arguments = YoutubeFullscreenPlayerArguments(
                        videoId = youtubeVideoId,
                        fullscreenMode = YoutubeVideoFullscreenMode.PORTRAIT
                    )
                    // Empty callback: nothing happens when the dialog reports a played video.
                    val dialogResultCallback: (String) -> Unit = {}

                    YoutubeFullscreenPlayerDialog.show(
                        activity = this@DebugDukaanPromotedVideosMapperActivity,
                        arguments = arguments,
                        onPlayVideo = dialogResultCallback
                    )
                }

                // Each load state sets its own label; null and Success also set the image and
                // overlay.
                when (val productRes = item.dukaanProductRes) {
                    null -> {
                        binding.productName.text = "No product set"
                        // With no product, the preview comes from the video id, and the overlay
                        // shows the values that were entered.
                        val previewImageUrl =
                            YoutubeThumbnailHelper.getThumbnailUrl(videoId = youtubeVideoId)
                        binding.productImage.load(previewImageUrl)
                        binding.thumbOverlay.root.bind(
                            YoutubeVideo.DukaanProductVideoPromotion(
                                dukaanProduct = null,
                                productCategory = productCategory?.let(DukaanProductCategory::fromKey),
                                url = youtubeVideoUrl,
                                durationSeconds = videoDurationSec,
                                thumbnailUrl = videoThumbnailUrl
                            )
                        )
                    }

                    is Failure -> {
                        // Only the label changes for a failed load.
                        binding.productName.text = "Error Loading product!"
                    }

                    is Loading -> {
                        // Only the label changes while the load runs; the finished load triggers a
                        // rebind through the diff.
                        binding.productName.text = "Loading Product..."
                    }

                    is Success -> {
                        // Name and image come from the loaded product rather than from the video.
                        binding.productName.text = productRes.data.name
                        binding.productImage.load(productRes.data.imageThumbnailUrl)
                        // The overlay uses the product's own category, and it passes an empty url
                        // and a null thumbnail instead of the entered ones.
                        binding.thumbOverlay.root.bind(
                            YoutubeVideo.DukaanProductVideoPromotion(
                                dukaanProduct = productRes.data,
                                productCategory = productRes.data.category,
                                url = "",
                                durationSeconds = videoDurationSec,
                                thumbnailUrl = null,
                            )
                        )
                    }
                }
            }
        }
    }
}
