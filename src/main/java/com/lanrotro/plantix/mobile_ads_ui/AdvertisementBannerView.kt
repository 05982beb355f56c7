/*
 * Renders one standard ad, either image or video, as a fixed-height banner and records eligible,
 * viewed and clicked events on the bound item. bindAd hides every child, shows the image or player
 * view, wires clicks and fills the button and texts from the decoration, then marks the item
 * eligible. Each video gets a fresh muted ExoPlayer after the previous one is released, and window
 * attach/detach and the view-tree lifecycle resume, stop or release it. While attached, a render
 * observer calls checkAdVisibility, which updates isAdVisible and marks the item viewed once half
 * its height and width are on screen.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest

import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementBannerTemplateBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.utils.showToast

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

/**
 * Hilt generates the Hilt_AdvertisementBannerView base class this view extends, which subclasses
 * ConstraintLayout.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class AdvertisementBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_AdvertisementBannerView(context, attrs, defStyleAttr), AdItemPresenter {

    /**
     * Set inside bindImageAd and bindVideoAd, and compared in bindAd to skip rebinding an equal
     * item.
     */
    override var adItem: AdItem? = null

    /**
     * The observer hears only real changes, so setting true twice fires it once.
     */
    override var isAdVisible: Boolean = false
        set(value) {
            val visibilityChanged = field != value
            field = value
            if (visibilityChanged) {
                onAdItemVisibilityObserver?.onAdItemVisibilityChanged(this)
            }
        }
    /**
     * Kept so releasePlayer can remove it from the player it was added to.
     */
    private var playerListener: AdPlayerListener? = null
    private var exoPlayer: ExoPlayer? = null
    var onAdItemVisibilityObserver: AdItemPresenter.AdItemVisibilityObserver? = null

    private val binding = AdvertisementBannerTemplateBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val adPlayerView get() = binding.adPlayerView
    private val adImageView get() = binding.adImageView
    private val adButton get() = binding.adButton
    private val adOutwardArrowIcon get() = binding.adOutwardArrowIcon
    private val adHeader get() = binding.adHeader
    private val adText get() = binding.adText

    /**
     * Reused buffer for getGlobalVisibleRect, so no new Rect is allocated on each visibility
     * check.
     */
    private val globalVisibilityRect = Rect()

    /**
     * Lazy, so it is built on the first attach; its callback is the only caller of
     * checkAdVisibility.
     */
    private val adVisibilityObserver by lazy {
        AdvertisementViewRenderObserver(this) {
            checkAdVisibility()
        }
    }
    private val lifecycleObserver: PlayerLifecycleObserver = PlayerLifecycleObserver()

    init {
        setBackgroundResource(com.lanrotro.plantix.mobile_ads_ui.R.drawable.banner_ad_click_background)
        // Layout previews show the player area, since no ad is bound there.
        if (isInEditMode) {
            adPlayerView.isVisible = true
        }
    }

    /**
     * Releases any video player first, so a switch from video to image leaves no player running;
     * load errors are only logged with the ad id.
     */
    fun bindImageAd(image: AdItem.Image) {
        releasePlayer()
        adItem = image
        val imageLoader = Coil.imageLoader(adImageView.context)
        val request = ImageRequest.Builder(adImageView.context)
            .data(image.imageUrl)
            .target(adImageView)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Timber.e(AdvertisementImageException(image.id, result.throwable))
                }
            })
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Opens clickUrl in a custom tab and shows a toast if no app can open it; the click is tracked
     * whether or not a URL exists.
     */
    fun onAdClick(item: AdItem) {
        item.clickUrl?.let { clickUrl ->
            val opened = CustomTabsHelper.openCustomTab(
                context,
                Uri.parse(clickUrl)
            )
            if (!opened) {
                context.showToast(R.string.error_generic_no_application)
            }
        }
        trackClickedIfNeeded(item)
    }

    fun bindAd(adItem: AdItem.Standard) {
        // An equal item returns early, so it neither reloads media nor is tracked as eligible
        // again.
        if (this.adItem == adItem) return
        bindAdContent(adItem)
        trackEligibleIfNeeded(adItem)
    }

    private fun bindAdContent(adItem: AdItem.Standard) {
        // Every child is hidden first, so views left over from a previous ad type or decoration
        // don't stay visible; the later steps re-show only what this ad needs.
        children.forEach { view ->
            view.isGone = true
        }
        when (adItem) {
            is AdItem.Image -> {
                adImageView.isVisible = true
                adPlayerView.isGone = true
                bindImageAd(adItem)
            }

            is AdItem.Video -> {
                adImageView.isGone = true
                adPlayerView.isVisible = true
                bindVideoAd(adItem)
            }
        }
        bindAdClickListener(adItem)
        bindAdTextContent(adItem)
    }

    fun bindVideoAd(video: AdItem.Video) {
        // Observing is added again because releasePlayer just removed it, which keeps one
        // registration per player.
        releasePlayer()
        registerLifecycleObserving()
        this@AdvertisementBannerView.adItem = video
        // A new player is built on every call; volume 0 mutes it, and playWhenReady starts
        // playback once prepare() has buffered enough.
        val player = createPlayer().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = true
            setMediaItem(MediaItem.Builder().setUri(video.videoUrl).build())
            registerPlayerListener(this, video)
        }
        this@AdvertisementBannerView.exoPlayer = player
        adPlayerView.control.showPlayPauseOverlay(false)
        adPlayerView.playerView.player = player
        player.prepare()
    }

    private fun bindAdClickListener(adItem: AdItem.Standard) {
        // setOnClickListener makes the view clickable, so clickability is set after it and ads
        // without clickUrl ignore taps.
        setOnClickListener { onAdClick(adItem) }
        isClickable = adItem.clickUrl != null
        when (adItem) {
            is AdItem.Image -> {
                adPlayerView.control.onPlayPauseClicked = null
            }

            is AdItem.Video -> {
                // Returns true when this click starts playback, and false when it pauses or when
                // no player exists.
                adPlayerView.control.onPlayPauseClicked = {
                    exoPlayer?.let { player ->
                        if (player.isPlaying) {
                            player.pause()
                            false
                        } else {
                            val playbackState = player.playbackState
                            // stop() in pausePlayer leaves the player IDLE, where play() does
                            // nothing until prepare() is called.
                            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                                player.prepare()
                            }
                            player.play()
                            true
                        }
                    } ?: false
                }
            }
        }
    }

    private fun bindAdTextContent(adItem: AdItem.Standard) {
        val decoration = adItem.decoration

        // Example: no button text with a title shows only the arrow; no button text, title or
        // description shows neither the arrow nor the button.
        val displayArrowOnly = decoration.buttonText == null &&
                (decoration.title != null || decoration.description != null)

        adOutwardArrowIcon.isVisible = displayArrowOnly
        adButton.isVisible = decoration.buttonText != null
        adButton.text = decoration.buttonText
        adButton.requestLayout()

        adHeader.isVisible = decoration.title != null
        decoration.title?.let { title ->
            adHeader.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        adText.isVisible = decoration.description != null
        decoration.description?.let { description ->
            adText.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        if (decoration.buttonText != null) {
            // Posted so that measuredWidth is known after layout; a 1000 px wide banner caps the
            // button at 300 px.
            post {
                adButton.maxWidth = (measuredWidth * 0.3).toInt()
            }
        }
    }

    private fun isAdViewInViewedThreshold(): Boolean {
        if (!updateGlobalVisibilityRectIfVisible()) return false

        // Example: 30 of 69 pixels visible in height gives 0.43, below 0.5, so the ad doesn't
        // count as viewed even when its full width is on screen.
        val viewedHeightRatio = (globalVisibilityRect.bottom - globalVisibilityRect.top) / measuredHeight.toFloat()
        val viewedWidthRatio = (globalVisibilityRect.right - globalVisibilityRect.left) / measuredWidth.toFloat()

        return viewedHeightRatio >= 0.50f && viewedWidthRatio >= 0.50f
    }

    private fun updateGlobalVisibilityRectIfVisible(): Boolean {
        if (isVisible && isAttachedToWindow) {
            // Cleared first so a failed lookup can't leave the previous values behind.
            globalVisibilityRect.setEmpty()
            // A false result or an empty rect means the view is scrolled off or fully clipped.
            if (getGlobalVisibleRect(globalVisibilityRect) && !globalVisibilityRect.isEmpty) {
                return true
            }
        }
        return false
    }

    private fun checkAdVisibility() {
        adItem?.let { adItem ->
            isAdVisible = updateGlobalVisibilityRectIfVisible()
            if (!adItem.isTracked(AdItemEvent.IS_VIEWED) && isAdVisible && isAdViewInViewedThreshold()) {
                trackViewedIfNeeded(adItem)
            }
        }
    }

    private fun registerPlayerListener(player: ExoPlayer, videoAd: AdItem.Video) {
        AdPlayerListener(videoAd).also { listener ->
            player.addListener(listener)
            playerListener = listener
        }
    }

    private fun unregisterLifecycleObserving() {
        this@AdvertisementBannerView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(
            lifecycleObserver
        )
    }

    private fun registerLifecycleObserving() {
        this@AdvertisementBannerView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
            lifecycleObserver
        )
    }

    override fun onAttachedToWindow() {
        // Visibility checks run only while attached; a player left from an earlier attach is
        // prepared again.
        adVisibilityObserver.activate()
        super.onAttachedToWindow()
        if (adPlayerView.isPlayerSet) {
            resumePlayer()
        }
    }

    override fun onDetachedFromWindow() {
        adVisibilityObserver.deactivate()
        super.onDetachedFromWindow()
        // Reset so the visibility observer learns that the ad left the screen.
        isAdVisible = false
        if (adPlayerView.isPlayerSet) {
            pausePlayer()
        }
    }

    private fun trackEligibleIfNeeded(adItem: AdItem.Standard) {
        // Each event is recorded at most once per item because of the isTracked check.
        if (!adItem.isTracked(AdItemEvent.IS_ELIGIBLE)) {
            adItem.track(AdItemEvent.IS_ELIGIBLE)
        }
    }

    private fun trackViewedIfNeeded(adItem: AdItem) {
        if (!adItem.isTracked(AdItemEvent.IS_VIEWED)) {
            adItem.track(AdItemEvent.IS_VIEWED)
        }
    }

    private fun trackClickedIfNeeded(adItem: AdItem) {
        // A click also records a view, so a clicked item always carries IS_VIEWED as well.
        trackViewedIfNeeded(adItem)
        if (!adItem.isTracked(AdItemEvent.IS_CLICKED)) {
            adItem.track(AdItemEvent.IS_CLICKED)
        }
    }

    private fun createPlayer(): ExoPlayer {
        // Decoder fallback lets playback try another decoder when the first one fails to
        // initialise.
        return ExoPlayer.Builder(context).setRenderersFactory(
            DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
        ).build()
    }

    private fun releasePlayer() {
        // Unhooking the lifecycle observer and the view before release() keeps their callbacks off
        // a released player; nulling both fields makes later calls see no player.
        unregisterLifecycleObserving()
        adPlayerView.playerView.player = null
        playerListener?.let { listener -> exoPlayer?.removeListener(listener) }
        playerListener = null
        exoPlayer?.release()
        exoPlayer = null
    }

    private fun resumePlayer() {
        // prepare() is needed because pausePlayer uses stop(), which returns the player to
        // STATE_IDLE.
        exoPlayer?.prepare()
        adPlayerView.playerView.onResume()
    }

    private fun pausePlayer() {
        exoPlayer?.stop()
        adPlayerView.playerView.onPause()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is forced to BANNER_HEIGHT whatever the parent requests, while width follows the
        // parent's spec.
        val newHeightSpec = MeasureSpec.makeMeasureSpec(BANNER_HEIGHT, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    private inner class PlayerLifecycleObserver : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            // Above API 23 the player follows onStart and onStop
            if (Build.VERSION.SDK_INT > 23 && adPlayerView.isPlayerSet) {
                resumePlayer()
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            // On API 23 the player follows onResume and onPause
            if (Build.VERSION.SDK_INT == 23 && adPlayerView.isPlayerSet) {
                resumePlayer()
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT == 23 && adPlayerView.isPlayerSet) {
                pausePlayer()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT > 23 && adPlayerView.isPlayerSet) {
                pausePlayer()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // When the lifecycle owner is destroyed, the player is freed and this observer is
            // removed.
            releasePlayer()
        }
    }

    private inner class AdPlayerListener(val videoAd: AdItem.Video) : Player.Listener {
        private var wasVideoReady: Boolean = false

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            adPlayerView.control.isPlaying = isPlaying
            // At the end playback doesn't restart: playWhenReady is cleared, the video rewinds to
            // its start and the play overlay is shown for a manual replay.
            if (!isPlaying && exoPlayer?.playbackState == Player.STATE_ENDED) {
                exoPlayer?.playWhenReady = false
                exoPlayer?.seekTo(0)
                adPlayerView.control.showPlayPauseOverlay(true)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Recorded so an error report shows whether the video ever reached STATE_READY.
                wasVideoReady = true
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e(
                AdvertisementVideoException(videoAd.adItemId, wasVideoReady, error)
            )
        }
    }

    companion object {
        /**
         * Computed once, from 69 dp converted to pixels by getDpToPx.
         */
        private val BANNER_HEIGHT = 69.getDpToPx().toInt()
    }
}
