/*
 * Builds the adapterdelegates4 view-binding delegates that draw each kind of PostListItem in the
 * community post list. Three delegates split PostListPostItem with their on-predicates: blocked
 * creator, unblocked with videos, and unblocked without videos. Each post therefore matches
 * exactly one of them. The post delegates hand text to PostItemContentBinder, then refresh media
 * through bindPostImages or bindPostVideos, either on a full bind or when the payload names that
 * media. The shared PostListActionListener takes clicks and video starts, and supplies the
 * activity and lifecycle owner that fullscreen video needs.
 */
package com.lanrotro.plantix.community.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import coil.load
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.community.adapter.OnCreatePostClickListener
import com.lanrotro.plantix.community.adapter.PostImagesAdapter
import com.lanrotro.plantix.community.adapter.PostListActionListener
import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.community.databinding.CommunityFilterChipTemplateBinding
import com.lanrotro.plantix.community.databinding.PostFilterItemBinding
import com.lanrotro.plantix.community.databinding.PostListAdvertisementItemBinding
import com.lanrotro.plantix.community.databinding.PostListBannerItemBinding
import com.lanrotro.plantix.community.databinding.PostListCreatePostItemBinding
import com.lanrotro.plantix.community.databinding.PostListEmptyItemBinding
import com.lanrotro.plantix.community.databinding.PostListItemBinding
import com.lanrotro.plantix.community.databinding.PostListItemBlockedUserBinding
import com.lanrotro.plantix.community.databinding.PostListItemWithVideoBinding
import com.lanrotro.plantix.community.databinding.PostListNotReachableItemBinding
import com.lanrotro.plantix.community.databinding.PostListPageLoadingBinding
import com.lanrotro.plantix.community.model.FilterItem
import com.lanrotro.plantix.community.model.PostListAdvertisementItem
import com.lanrotro.plantix.community.model.PostListBannerItem
import com.lanrotro.plantix.community.model.PostListCreatePostItem
import com.lanrotro.plantix.community.model.PostListEmptyItem
import com.lanrotro.plantix.community.model.PostListFilterHeadItem
import com.lanrotro.plantix.community.model.PostListItem
import com.lanrotro.plantix.community.model.PostListNotReachableItem
import com.lanrotro.plantix.community.model.PostListPageLoadingItem
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community.ui.SingleLineFilterChipsGroup
import com.lanrotro.plantix.domain.community.CommunityBanner
import com.lanrotro.plantix.image_ui.ImagePagerView
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.youtube_ui.YoutubeVideoException
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import com.lanrotro.plantix.youtube_ui.YoutubeVideoState
import com.lanrotro.plantix.youtube_ui.YoutubeVideoStateListener
import com.lanrotro.plantix.youtube_ui.YoutubeVideoViewHolderLifecycle
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import timber.log.Timber

/**
 * Stateless holder of factory functions; every delegate it returns keeps its own per-view-holder
 * state inside the DSL block.
 */
object PostListItemDelegateFactory {
    @JvmStatic
    fun createPostWithVideoItemDelegate(
        actionListener: PostListActionListener,
    ): AdapterDelegate<List<PostListItem>> {
        // Matches an unblocked post with at least one video URL. A blocked post with videos goes
        // to the blocked delegate instead.
        return adapterDelegateViewBinding<PostListPostItem, PostListItem, PostListItemWithVideoBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListItemWithVideoBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ ->
                item is PostListPostItem && !item.richPost.creator.isBlocked && item.post.videoUrls.isNotEmpty()
            },
        ) {
            // Objects created here live once per view holder and are reused by every bind, because
            // the DSL block runs only when the holder is created.
            val postContentBinder = PostItemContentBinder(binding.postContent, actionListener)
            val youtubeVideoViewLifecycle = YoutubeVideoViewHolderLifecycle(binding.youtubeVideoView)

            bind { changePayload ->
                val payload = changePayload.getOrNull(0) as? Collection<Any> ?: emptySet()
                // Text content is rebound on every bind, partial or full, with the same payload,
                // so the content binder decides for itself which fields to refresh.
                postContentBinder.bind(item, payload)
                // With payload [setOf(VIDEO)] the video is rebound. With a non-empty set lacking
                // VIDEO the player is left untouched. With no payload the video is always rebound.
                when {
                    payload.isNotEmpty() -> {
                        if (payload.contains(PostListChanges.VIDEO)) {
                            bindPostVideos(this, actionListener)
                        }
                    }

                    else -> bindPostVideos(this, actionListener)
                }
            }
            // Releases the player when the holder is recycled, so a reused view does not keep the
            // previous post's video.
            onViewRecycled {
                binding.youtubeVideoView.release()
            }
            // Attach and detach are forwarded to YoutubeVideoViewHolderLifecycle, which wraps the
            // same youtubeVideoView.
            onViewAttachedToWindow {
                youtubeVideoViewLifecycle.onAttachToWindow()
            }
            onViewDetachedFromWindow {
                youtubeVideoViewLifecycle.onDetachFromWindow()
            }
        }
    }

    @JvmStatic
    fun createPostBlockedItemDelegate(
        actionListener: PostListActionListener,
    ): AdapterDelegate<List<PostListItem>> {
        // Matches any post whose creator is blocked, whatever its media, so blocked posts never
        // reach the image or video delegates.
        return adapterDelegateViewBinding<PostListPostItem, PostListItem, PostListItemBlockedUserBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListItemBlockedUserBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ ->
                item is PostListPostItem && item.richPost.creator.isBlocked
            },
        ) {
            bind {
                // The listener reads holder.item when clicked, so it always opens the currently
                // bound post's key.
                itemView.setOnClickListener {
                    actionListener.onOpenPost(itemView, item.post.key)
                }
                showPostBlocked(this, actionListener, item)
            }
        }
    }


    @JvmStatic
    fun createPostItemDelegate(
        actionListener: PostListActionListener,
    ): AdapterDelegate<List<PostListItem>> {
        // Matches an unblocked post with an empty videoUrls list. It is the complement of the
        // video delegate's predicate.
        return adapterDelegateViewBinding<PostListPostItem, PostListItem, PostListItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListItemBinding.inflate(layoutInflater, parent, false)
            },
            on = { item, _, _ ->
                item is PostListPostItem && !item.richPost.creator.isBlocked && item.post.videoUrls.isEmpty()
            },
        ) {
            // The images adapter and the pager-to-indicator link are set up once per holder. Later
            // binds only change the adapter's contents.
            val postImagesAdapter = PostImagesAdapter()
            val postContentBinder = PostItemContentBinder(binding.postContent, actionListener)
            binding.postListItemImages.setAdapter(postImagesAdapter)
            binding.postListItemImages
                .bindExternalImagePagerIndicator(binding.postListItemImagesIndicator)

            bind { changePayload ->
                val payload = changePayload.getOrNull(0) as? Collection<Any> ?: emptySet()
                postContentBinder.bind(item, payload)

                // Same payload rule as the video delegate: a partial update rebinds images only
                // when IMAGES is in the payload set.
                when {
                    payload.isNotEmpty() -> {
                        if (payload.contains(PostListChanges.IMAGES)) {
                            bindPostImages(postImagesAdapter, this, actionListener)
                        }
                    }

                    else -> bindPostImages(postImagesAdapter, this, actionListener)
                }
            }
        }
    }

    @JvmStatic
    fun createCreatePostItemDelegate(
        listener: OnCreatePostClickListener,
    ): AdapterDelegate<List<PostListItem>> {
        // There is no bind block; the click listeners are attached once at creation because they
        // use no item data.
        return adapterDelegateViewBinding<PostListCreatePostItem, PostListItem, PostListCreatePostItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListCreatePostItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            // The button and the content area share one listener, so both report the same
            // CARD_TYPE.
            val onClickListener = View.OnClickListener { listener.onCreatePostClicked(CARD_TYPE) }
            binding.askCommunityButton.setOnClickListener(onClickListener)
            binding.clickContent.setOnClickListener(onClickListener)
        }
    }

    @JvmStatic
    fun createNotReachableItemDelegate(): AdapterDelegate<List<PostListItem>> {
        return adapterDelegateViewBinding<PostListNotReachableItem, PostListItem, PostListNotReachableItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListNotReachableItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            // No need to bind anything
        }
    }

    @JvmStatic
    fun createEmptyItemDelegate(): AdapterDelegate<List<PostListItem>> {
        return adapterDelegateViewBinding<PostListEmptyItem, PostListItem, PostListEmptyItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListEmptyItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            // No need to bind anything
        }
    }

    @JvmStatic
    fun createBannerItemDelegate(
        onBindBanner: (CommunityBanner) -> Unit,
        clickListener: (CommunityBanner) -> Unit,
    ): AdapterDelegate<List<PostListItem>> {
        // The root click listener is set once but reads item at click time, so it reports the
        // currently bound banner.
        return adapterDelegateViewBinding<PostListBannerItem, PostListItem, PostListBannerItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListBannerItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            binding.root.setOnClickListener {
                clickListener.invoke(item.banner)
            }
            bind {
                // onBindBanner runs on every bind, including rebinds of the same banner, before
                // its image load starts.
                onBindBanner(item.banner)
                // Coil loads the banner image into the view, with a crossfade on each bind.
                binding.image.load(item.banner.imageUrl) {
                    crossfade(true)
                }
            }
        }
    }

    @JvmStatic
    fun createPageLoadingItemDelegate(): AdapterDelegate<List<PostListItem>> {
        return adapterDelegateViewBinding<PostListPageLoadingItem, PostListItem, PostListPageLoadingBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListPageLoadingBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            // No need to bind anything
        }
    }

    @JvmStatic
    fun createAdvertisementItemDelegate(): AdapterDelegate<List<PostListItem>> {
        return adapterDelegateViewBinding<PostListAdvertisementItem, PostListItem, PostListAdvertisementItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostListAdvertisementItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            bind {
                // The item's ad observer is assigned before bindAd is called for the item's ad, on
                // every bind.
                binding.root.onAdItemVisibilityObserver = item.adObserver
                binding.root.bindAd(item.adItem)
            }
        }
    }

    @JvmStatic
    fun createFilterHeadItemDelegate(
        onChangeFilterClicked: () -> Unit,
    ): AdapterDelegate<List<PostListItem>> {
        return adapterDelegateViewBinding<PostListFilterHeadItem, PostListItem, PostFilterItemBinding>(
            viewBinding = { layoutInflater, parent ->
                PostFilterItemBinding.inflate(layoutInflater, parent, false)
            },
        ) {
            // Each holder owns one FilterChipsAdapter; binds only swap its items.
            val filterItemAdapter = FilterChipsAdapter()
            binding.postFilterItemChips.setAdapter(filterItemAdapter)
            bind {
                // The title switches between the sorting and filtering strings according to
                // item.isSorting.
                binding.filterTitle.setText(
                    if (item.isSorting) R.string.post_sorting_title
                    else R.string.post_filtering_title
                )
                binding.changeFilterButton.setOnClickListener {
                    onChangeFilterClicked()
                }
                // Replaces all chips with the item's filterItems; an empty list leaves no chips.
                filterItemAdapter.setItems(item.filterItems)
                // A deactivated item disables only the title and the change button; the chips are
                // not changed.
                val enabled = !item.isDeactivated
                binding.filterTitle.isEnabled = enabled
                binding.changeFilterButton.isEnabled = enabled
            }
        }
    }

    /**
     * Shows the blocked-content block and the creator header. Clicks on the user image and the
     * user name both go to onUserImageClick with the post creator's id.
     */
    private fun showPostBlocked(
        holder: AdapterDelegateViewBindingViewHolder<PostListPostItem, PostListItemBlockedUserBinding>,
        listener: PostListActionListener,
        item: PostListPostItem,
    ) {
        holder.binding.blockPostContent.root.visibility = View.VISIBLE

        holder.binding.userContent.root.bindPostUser(
            item.richPost.creator,
            item.tagData,
            true,
        )
        holder.binding.userContent.userImage.setOnClickListener {
            listener.onUserImageClick(item.postCreatorUserId)
        }
        holder.binding.userContent.userName.setOnClickListener {
            listener.onUserImageClick(item.postCreatorUserId)
        }
    }

    /**
     * Rebinds the image pager for holder.item; it is called on a full bind or an IMAGES payload.
     */
    private fun bindPostImages(
        imagesAdapter: PostImagesAdapter,
        holder: AdapterDelegateViewBindingViewHolder<PostListPostItem, PostListItemBinding>,
        actionListener: PostListActionListener
    ) {
        // Clearing first means that a post with no images never shows images left over from the
        // previous post.
        imagesAdapter.clear()
        val images = holder.item.post.images
        // With no images the pager and indicator are hidden and nothing else is set up.
        if (images.isEmpty()) {
            holder.binding.postListItemImages.isGone = true
            holder.binding.postListItemImagesIndicator.isGone = true
            return
        }
        holder.binding.postListItemImages.reset()
        imagesAdapter.setOnClickListener(object : ImagePagerView.Adapter.OnClickListener {
            override fun onClick(imageView: ImageView, position: Int) {
                // Reads holder.item at click time, so an image tap opens the post currently bound.
                actionListener.onOpenPost(imageView, holder.item.post.key)
            }
        })
        holder.binding.postListItemImages.isVisible = true
        // The indicator is shown only for more than one image. With 1 image the pager shows and
        // the indicator stays hidden; with 3 both show.
        holder.binding.postListItemImagesIndicator.isVisible = images.size > 1
        imagesAdapter.setImages(images)
    }

    /**
     * Only the first URL is used. Given two video URLs, just the first is parsed and played.
     */
    private fun bindPostVideos(
        holder: AdapterDelegateViewBindingViewHolder<PostListPostItem, PostListItemWithVideoBinding>,
        actionListener: PostListActionListener,
    ) {
        val videoUrl = holder.item.post.videoUrls.firstOrNull()
        // A post with no URL, or one whose id cannot be parsed, hides the player. A parse failure
        // is also logged.
        if (videoUrl == null) {
            holder.binding.youtubeVideoView.isGone = true
            return
        }
        val videoId = YoutubeVideoLinkHelper.getVideoId(videoUrl)
        if (videoId == null) {
            Timber.e(IllegalArgumentException("Unable to parse video id from url: $videoUrl"))
            holder.binding.youtubeVideoView.isGone = true
            return
        }
        holder.binding.youtubeVideoView.isVisible = true
        // The activity is cast to AppCompatActivity, so a different activity type would throw
        // ClassCastException here. Fullscreen is tied to the fragment's lifecycle with the
        // ON_DESTROY event.
        holder.binding.youtubeVideoView.allowFullScreen(
            actionListener.requireActivity() as AppCompatActivity,
            actionListener.requireFragmentLifecycleOwner(),
            YoutubeVideoFullscreenMode.PORTRAIT,
            Lifecycle.Event.ON_DESTROY,
        )
        holder.binding.youtubeVideoView.setVideoId(videoId)
        // Each change into PLAYING reports the video id through onPlayVideo; other states are
        // ignored and errors are only logged.
        holder.binding.youtubeVideoView.setListener(object : YoutubeVideoStateListener {
            override fun onVideoStateChanged(state: YoutubeVideoState) {
                if (state == YoutubeVideoState.PLAYING) {
                    actionListener.onPlayVideo(videoId)
                }

            }

            override fun onVideoError(exception: YoutubeVideoException) {
                Timber.e(exception)
            }
        })
    }

    /**
     * Chip adapter for the filter header row; it keeps its own copy of the FilterItem list.
     */
    class FilterChipsAdapter : SingleLineFilterChipsGroup.Adapter() {

        @JvmField
        val items: MutableList<FilterItem> = ArrayList()

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * have no effect until setItems is called again. It then notifies the group.
         */
        fun setItems(items: List<FilterItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        /**
         * A reused chip is rewritten in full. Its icon visibility is reset on every call, so a
         * chip reused for an item without iconRes loses the previous icon.
         */
        override fun getChip(position: Int, convertView: Chip?, parent: ViewGroup): Chip {
            val chip: Chip = convertView ?: createChip(parent)
            val item = this.items[position]
            chip.text = parent.context.getString(item.labelRes)
            // Chips display the filters only; taps go to the separate change button.
            chip.isClickable = false
            val iconRes = item.iconRes
            chip.isChipIconVisible = iconRes != null
            if (iconRes != null) {
                chip.setChipIconResource(iconRes)
            }
            return chip
        }

        override fun getCount(): Int {
            return this.items.size
        }

        /**
         * Inflates the template chip against the parent for layout params, without attaching it.
         */
        fun createChip(parent: ViewGroup): Chip {
            return CommunityFilterChipTemplateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        }
    }

    /**
     * The value passed to onCreatePostClicked from the create-post card.
     */
    private const val CARD_TYPE = "feed_card"
}
