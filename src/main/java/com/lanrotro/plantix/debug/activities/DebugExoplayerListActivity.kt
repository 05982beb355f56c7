/*
 * A debug screen that shows a 300-row list of filler text with a single ad placed at index 99, for
 * checking ad playback inside a scrolling list. onCreate attaches the adapter and starts the ad
 * request. The use case runs on the IO dispatcher, and the result comes back on the main thread.
 * There the ad is copied with a tracker that shows each event as a toast and then passes the event
 * on to the ad's own track. The list is then built, and DebugVideoAdapter diffs it through
 * SimpleDiffCallback using each DebugItem's isSameItem and isSameContent. The adapter maps
 * VideoItem to view type 0 and TextItem to view type 1.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lanrotro.plantix.databinding.ActivityDebugExoPlayerListBinding
import com.lanrotro.plantix.databinding.DebugTextItemBinding
import com.lanrotro.plantix.databinding.DebugVideoItemBinding
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugExoplayerListActivity : Hilt_DebugExoplayerListActivity() {

    @Inject
    lateinit var getAdItem: GetStandardAdItemUseCase

    private lateinit var binding: ActivityDebugExoPlayerListBinding
    private val adapter: DebugVideoAdapter = DebugVideoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugExoPlayerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root view of the inflated layout is used directly as the RecyclerView, so the
        // adapter is set on binding.root.
        binding.root.adapter = adapter
        showToast("Loading...")
        requestAdFromAPI()
    }

    /**
     * Replaces the adapter contents with 300 items whose ids are their indices 0 to 299. Index 99
     * holds the ad, and every other index holds text that starts with its index. For example, i =
     * 5 gives "5:" followed by the two lorem strings on separate lines.
     */
    fun bindItems(video: AdItem.Standard) {
        val items = mutableListOf<DebugItem>()
        for (i in 0 until 300) {
            if (i == 99) {
                items.add(VideoItem(i, video))
            } else {
                items.add(
                    TextItem(
                        i, "${i}:\n" +
                                getString(R.string.dev_lorem_ipsum_medium_1) + "\n" +
                                getString(R.string.dev_lorem_ipsum_medium_2)
                    )
                )
            }
        }
        adapter.updateItems(items)
    }

    private fun requestAdFromAPI() {
        // The use case runs on the IO dispatcher, but toasts and adapter updates must happen on
        // the main thread, so runOnUiThread switches back before either is touched.
        lifecycleScope.launch(Dispatchers.IO) {
            val ads = getAdItem(AdZone.DEBUG_SINGLE_AD_TEST_ZONE, null, null)
            runOnUiThread {
                if (ads != null) {
                    // Each branch copies the ad with a new trackEvent that shows the event name
                    // and then calls track on the original ad, so the ad's own tracking still
                    // runs.
                    val adItem = when (ads) {
                        is AdItem.Image -> ads.copy(trackEvent = { event ->
                            showToast(event.name)
                            ads.track(event)
                        })

                        is AdItem.Video -> ads.copy(trackEvent = { event ->
                            showToast(event.name)
                            ads.track(event)
                        })
                    }
                    bindItems(adItem)
                } else {
                    // A null result from the use case leaves the list empty and only reports the
                    // zone in a toast.
                    showToast("No ads available for zone ${AdZone.DEBUG_SINGLE_AD_TEST_ZONE}")
                }
            }
        }
    }

    /**
     * Holds its own copy of the items, so the list passed to updateItems can change later without
     * affecting the displayed rows.
     */
    class DebugVideoAdapter() : RecyclerView.Adapter<ViewHolder>() {
        private val debugItems = mutableListOf<DebugItem>()

        fun updateItems(items: List<DebugItem>) {
            // The diff is calculated before debugItems is cleared, because it reads the old
            // contents. It is dispatched only after the new items are in place, so the notified
            // positions match. If items were the same list object as debugItems, clear would empty
            // both lists.
            val diff = DiffUtil.calculateDiff(SimpleDiffCallback.Default(debugItems, items))
            debugItems.clear()
            debugItems.addAll(items)
            diff.dispatchUpdatesTo(this)
        }

        /**
         * getItemViewType picks the holder type from the item's class, so a mismatch here would
         * mean those two methods no longer agree.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = debugItems[position]
            if (item is TextItem && holder is TextViewHolder) {
                holder.bind(item)
            } else if (item is VideoItem && holder is VideoViewHolder) {
                holder.bind(item.adItem)
            } else {
                throw IllegalStateException("Unknown holder / item combination: item=${item::class.qualifiedName} , holder=${holder::class.qualifiedName}")
            }
        }

        /**
         * The view type codes 0 for video and 1 for text must stay in step with getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when(viewType) {
                0 -> {
                    VideoViewHolder(
                        binding = DebugVideoItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                1 -> {
                    TextViewHolder(
                        binding = DebugTextItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                else -> {
                    throw IllegalStateException("Unknown item type: $viewType")
                }
            }
        }

        override fun getItemCount(): Int {
            return debugItems.count()
        }

        /**
         * The else branch is reached only by a DebugItem that is neither a VideoItem nor a
         * TextItem.
         */
        override fun getItemViewType(position: Int): Int {
            return when(val item = debugItems[position]) {
                is VideoItem -> {
                    0
                }

                is TextItem -> {
                    1
                }

                else -> {
                    throw IllegalStateException("Unknown item: ${item::class.qualifiedName}")
                }
            }
        }

    }

    /**
     * Items compare through the DiffComparable methods when diffing, and through equals and
     * hashCode elsewhere.
     */
    interface DebugItem : SimpleDiffCallback.DiffComparable<DebugItem>

    class VideoItem(
        val id: Int,
        val adItem: AdItem.Standard,
        val isImage: Boolean = false
    ) : DebugItem {
        /**
         * Identity depends on both type and id, so a VideoItem and a TextItem with the same id are
         * treated as different rows.
         */
        override fun isSameItem(otherItem: DebugItem): Boolean {
            return otherItem is VideoItem && otherItem.id == id
        }

        /**
         * The id is not compared here because DiffUtil checks content only after isSameItem has
         * matched. A changed adItem, judged by its own equals, triggers a rebind.
         */
        override fun isSameContent(otherItem: DebugItem): Boolean {
            return otherItem is VideoItem &&
                    otherItem.adItem == adItem &&
                    otherItem.isImage == isImage
        }

        override fun toString(): String {
            return "VideoItem(id=$id, adItem=$adItem, isImage=$isImage)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoItem) return false
            if (id != other.id) return false
            if (adItem != other.adItem) return false
            return isImage == other.isImage
        }

        /**
         * Combines the same fields that equals checks, using the usual multiply-by-31 mix, so
         * equal items always produce equal hashes.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + adItem.hashCode()
            result = 31 * result + isImage.hashCode()
            return result
        }
    }

    class TextItem(
        val id: Int,
        val text: String
    ) : DebugItem {
        override fun isSameItem(otherItem: DebugItem): Boolean {
            return otherItem is TextItem && otherItem.id == id
        }

        override fun isSameContent(otherItem: DebugItem): Boolean {
            // Only the text is compared, because isSameItem has already matched the id and type.
            return otherItem is TextItem && otherItem.text == text
        }

        override fun toString(): String {
            return "TextItem(id=$id, text=$text)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextItem) return false
            if (id != other.id) return false
            if (text != other.text) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + text.hashCode()
            return result
        }
    }

    class VideoViewHolder(
        val binding: DebugVideoItemBinding
    ) : ViewHolder(binding.root) {

        /**
         * All playback setup is passed to the player view's bindAd, and the holder keeps no state
         * of its own.
         */
        fun bind(adItem: AdItem.Standard) {
            binding.adPlayerView.bindAd(adItem)
        }

    }

    class TextViewHolder(
        val binding: DebugTextItemBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: TextItem) {
            binding.debugText.text = item.text
        }
    }
}
