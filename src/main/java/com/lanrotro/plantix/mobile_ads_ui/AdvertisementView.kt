/*
 * Shows one sponsored ad, either an image or a video, opens its click URL and records the
 * eligible, viewed and clicked events on the AdItem. bindAd goes through bindAdContent, which
 * binds the media for the ad type and then wires clicks, text and the button. Image and video
 * binding both release any earlier ExoPlayer first. A video ad gets a muted ExoPlayer tied to the
 * host lifecycle through PlayerLifecycleObserver and to window attach and detach. AdPlayerListener
 * keeps the player controls and a once-per-second remaining-time ticker in step with playback. A
 * render observer, activated on attach, drives checkAdVisibility, which sets isAdVisible and
 * tracks a view once at least half the height and half the width are on screen.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import coil.imageLoader
import coil.request.ImageRequest
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent.IS_CLICKED
import com.lanrotro.plantix.domain.advertisement.AdItemEvent.IS_ELIGIBLE
import com.lanrotro.plantix.domain.advertisement.AdItemEvent.IS_VIEWED
import com.lanrotro.plantix.domain.deeplink.DeeplinkHelper
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementTemplateBinding
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import com.lanrotro.plantix.res.R as ResR

/**
 * AndroidEntryPoint with ConstraintLayout as the base lets Hilt inject deeplinkHelper into this
 * view, which also serves as an AdItemPresenter.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class AdvertisementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AdItemPresenter, Hilt_AdvertisementView(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the template directly into this layout, and the getters
     * below read their children from it.
     */
    private val binding = AdvertisementTemplateBinding.inflate(LayoutInflater.from(context), this)

    private val adImageView get() = binding.adImageView
    private val adButton get() = binding.adButton
    private val adOutwardArrowIcon get() = binding.adOutwardArrowIcon
    private val adHeader get() = binding.adHeader
    private val adText get() = binding.adText
    private val adSponsorLogo get() = binding.adSponsorLogo

    /**
     * Internal so that code in the same module can reach the player view and its control.
     */
    internal val adPlayerView get() = binding.adPlayerView

    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper

    /**
     * Kept so that releasePlayer can remove exactly the listener that registerPlayerListener added
     * before the player is released.
     */
    private var playerListener: AdPlayerListener? = null

    private var exoPlayer: ExoPlayer? = null

    /**
     * At most one ticker runs at a time, because observePlayerProgress cancels the previous job
     * before it assigns a new one.
     */
    private var tickerJob: Job? = null

    var onAdItemVisibilityObserver: AdItemPresenter.AdItemVisibilityObserver? = null

    /**
     * The observer is notified only on a real change, so setting true twice notifies once;
     * onDetachedFromWindow forces this back to false.
     */
    override var isAdVisible: Boolean = false
        set(value) {
            val valueChanged = field != value
            field = value
            if (valueChanged) {
                onAdItemVisibilityObserver?.onAdItemVisibilityChanged(this)
            }
        }

    /**
     * Both callbacks receive the new state and the remaining playback time, computed as duration
     * minus currentPosition.
     */
    var onVideoAdUserToggledMute: (muted: Boolean, playerLeftDuration: Long) -> Unit = { _, _ -> }

    var onVideoAdUserPlayPaused: (play: Boolean, playerLeftDuration: Long) -> Unit = { _, _ -> }

    /**
     * Read only when a video is bound, so changing it later does not alter the playWhenReady of a
     * player that already exists.
     */
    var autoPlayAdVideos: Boolean = true

    /**
     * Set by bindImageAd and bindVideoAd; bindAd compares against it to skip rebinding, and
     * checkAdVisibility tracks views on it.
     */
    override var adItem: AdItem? = null

    /**
     * A reused rect: updateGlobalVisibilityRectIfVisible fills it, and isAdViewInViewedThreshold
     * reads its bounds straight afterwards.
     */
    private val globalVisibilityRect = Rect()

    /**
     * A single instance, so that addObserver and removeObserver always refer to the same object.
     */
    private val lifecycleObserver = PlayerLifecycleObserver()

    /**
     * Built on the first activate call in onAttachedToWindow; every time it invokes its callback,
     * the visibility check runs again.
     */
    private val adVisibilityObserver by lazy {
        // On create we are not attached to the window
        AdvertisementViewRenderObserver(adView = this) {
            checkAdVisibility()
        }
    }

    /**
     * Reads show_sponsored_label from XML with a default of true; recycle sits in finally so the
     * TypedArray is returned even if reading throws.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AdvertisementView,
            0,
            0
        ).apply {
            try {
                val showSponsoredLabel = getBoolean(
                    R.styleable.AdvertisementView_show_sponsored_label,
                    true
                )
                showSponsoredLabel(showSponsoredLabel)
            } finally {
                recycle()
            }
        }
        if (isInEditMode) {
            // Make sure hidden soon-to-be-rendered views are present in preview
            adPlayerView.isVisible = true
        }
    }

    fun showSponsoredLabel(show: Boolean) {
        binding.adSponsoredLabel.isVisible = show
    }

    /**
     * Rebinding an equal item returns at once, without reloading the image or recreating the
     * player; eligible is tracked at most once per item.
     */
    fun bindAd(adItem: AdItem.Standard) {
        if (this.adItem == adItem) {
            return
        }
        bindAdContent(adItem)
        trackEligibleIfNeeded(adItem)
    }

    /**
     * Acts only for a video ad with a live player; a player left IDLE by pausePlayer's stop, or
     * one that has ENDED, is prepared again before play.
     */
    fun playAdVideo() {
        if (adItem is AdItem.Video) {
            val player = exoPlayer ?: return
            if (!player.isPlaying) {
                val isStopped = player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED
                if (isStopped) {
                    player.prepare()
                }
                player.play()
            }
        }
    }

    fun pauseAdVideo() {
        if (adItem is AdItem.Video) {
            val player = exoPlayer ?: return
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    private fun bindAdContent(adItem: AdItem.Standard) {
        // Hides every child of the content area first, so that the branch below shows only the
        // media view that matches the ad type.
        binding.adContent.children.forEach { it.isVisible = false }
        when (adItem) {
            is AdItem.Image -> {
                adImageView.isVisible = true
                adPlayerView.isVisible = false
                bindImageAd(adItem)
            }

            is AdItem.Video -> {
                adImageView.isVisible = false
                adPlayerView.isVisible = true
                bindVideoAd(adItem)
            }
        }
        // The media is bound first because that step sets this.adItem; clicks, text and button
        // sizing follow.
        bindAdClickListener(adItem)
        bindAdTextContent(adItem)
        bindButton(adItem)
    }

    private fun bindAdTextContent(adItem: AdItem.Standard) {
        val adDecoration = adItem.decoration
        // The divider shows when any of the four decorations is present.
        binding.adMediaDivider.isVisible = adDecoration.buttonText != null
                || adDecoration.title != null
                || adDecoration.description != null
                || adDecoration.sponsorImageUrl != null


        // The arrow stands in for the button: with a title but no button text, the arrow shows and
        // the button stays hidden.
        adOutwardArrowIcon.isVisible = adDecoration.buttonText == null
                && (adDecoration.title != null
                || adDecoration.description != null
                || adDecoration.sponsorImageUrl != null)

        adButton.isVisible = adDecoration.buttonText != null
        adButton.text = adDecoration.buttonText
        // Forces a new measure so that the new button text is laid out.
        adButton.requestLayout()
        adButton.setOnClickListener { onAdClick(adItem) }

        // setOnClickListener makes a view clickable, so this line has to come after it to switch
        // clickability off when there is no click URL.
        adButton.isClickable = adItem.clickUrl != null

        adHeader.isVisible = adDecoration.title != null
        // Title and description are parsed as HTML in legacy mode; when either is null, the view
        // is hidden and keeps its old text.
        adDecoration.title?.let { adHeader.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        adText.isVisible = adDecoration.description != null
        adDecoration.description?.let { adText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        adSponsorLogo.isVisible = adDecoration.sponsorImageUrl != null
        // Coil loads the logo asynchronously and puts it straight into the view, with a crossfade.
        adDecoration.sponsorImageUrl?.let { sponsorLogoUrl ->
            val request = ImageRequest.Builder(adSponsorLogo.context)
                .data(sponsorLogoUrl)
                .target(adSponsorLogo)
                .crossfade(true)
                .build()
            adSponsorLogo.context.imageLoader.enqueue(request)
        }
    }

    /**
     * post waits until layout so that measuredWidth is real; the button is then capped at a third,
     * for example a width of 900 gives maxWidth 297.
     */
    fun bindButton(adItem: AdItem.Standard) {
        if (adItem.decoration.buttonText != null) {
            post {
                adButton.maxWidth = (measuredWidth * 0.33).toInt()
            }
        }
    }

    private fun bindImageAd(adItem: AdItem.Image) {
        // Releases any player left over from an earlier video ad before switching to an image.
        releasePlayer()
        this.adItem = adItem

        val adImageView = adImageView
        // A load failure is only logged with the ad id; nothing is retried and no placeholder is
        // set.
        val imageRequest = ImageRequest.Builder(adImageView.context)
            .data(adItem.imageUrl)
            .target(adImageView)
            .listener(
                onError = { _, result ->
                    Timber.e(
                        AdvertisementImageException(
                            adItemId = adItem.id,
                            cause = result.throwable
                        )
                    )
                }
            ).build()
        adImageView.context.imageLoader.enqueue(imageRequest)
    }

    private fun bindVideoAd(adItem: AdItem.Video) {
        // When the view has no lifecycle owner yet, registration is skipped here and
        // onAttachedToWindow registers once a player is set; LifecycleRegistry ignores an observer
        // that was already added.
        releasePlayer()
        registerLifecycleObserving()
        this.adItem = adItem

        // The player starts at volume 0 and plays once, and autoplay follows autoPlayAdVideos; the
        // listener is attached before prepare so it sees the first state changes.
        exoPlayer = createPlayer().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = autoPlayAdVideos
            setMediaItem(
                MediaItem.Builder()
                    .setUri(adItem.videoUrl)
                    .build()
            )
            registerPlayerListener(this, adItem)
        }
        // Mute icon, duration and overlay stay hidden until AdPlayerListener sees STATE_READY,
        // which brings back mute and duration, or the end of playback, which brings back the
        // overlay.
        with(adPlayerView) {
            control.showMuteIcon(false)
            control.showVideoDuration(false)
            control.showPlayPauseOverlay(false)
            playerView.player = exoPlayer
        }

        exoPlayer?.prepare()
    }

    private fun bindAdClickListener(adItem: AdItem.Standard) {
        // The content area and the button both lead to onAdClick; whether the whole view is
        // clickable follows the presence of a URL.
        binding.adContent.setOnClickListener { onAdClick(adItem) }
        isClickable = adItem.clickUrl != null

        when (adItem) {
            is AdItem.Image -> {
                // An image ad clears the video callbacks so that a reused view does not act on an
                // old player.
                adPlayerView.control.onToggleMuteClicked = null
                adPlayerView.control.onPlayPauseClicked = null
            }

            is AdItem.Video -> {
                // Switches volume between 0 and 1 and returns the new muted state: volume 0
                // becomes 1, the callback gets muted=false and false is returned. With no player,
                // true is returned.
                adPlayerView.control.onToggleMuteClicked = {
                    exoPlayer?.let { player ->
                        val isMuted = player.volume == 0f
                        val newVolume = if (isMuted) 1f else 0f // everything greater 0 means unmuted
                        exoPlayer?.volume = newVolume

                        onVideoAdUserToggledMute(newVolume == 0f, player.getPlayerLeftDuration())
                        !isMuted
                    } ?: true
                }
                // Returns the new playing state, taken as the opposite of the state before the
                // toggle; with no player, false is returned.
                adPlayerView.control.onPlayPauseClicked = {
                    exoPlayer?.let { player ->
                        val isPlaying = player.isPlaying
                        if (isPlaying) {
                            pauseAdVideo()
                        } else {
                            playAdVideo()
                        }
                        onVideoAdUserPlayPaused(!isPlaying, player.getPlayerLeftDuration())
                        !isPlaying
                    } ?: false
                }
            }
        }
    }

    /**
     * Tries an in-app deeplink first, then a Custom Tab, then shows a toast. The click is tracked
     * even without a URL, and trackClickedIfNeeded also marks the ad as viewed.
     */
    private fun onAdClick(adItem: AdItem) {
        val clickUrl = adItem.clickUrl
        if (clickUrl != null) {
            if (!deeplinkHelper.startDeeplink(clickUrl)) {
                if (!CustomTabsHelper.openCustomTab(context, Uri.parse(clickUrl))) {
                    binding.root.context.showToast(ResR.string.error_generic_no_application)
                }
            }
        }
        trackClickedIfNeeded(adItem)
    }

    /**
     * True only when the view is visible, attached and partly on screen; clearing the rect first
     * leaves it empty whenever that fails.
     */
    private fun updateGlobalVisibilityRectIfVisible(): Boolean {
        if (isVisible && isAttachedToWindow) {
            globalVisibilityRect.setEmpty()
            return globalVisibilityRect.run {
                getGlobalVisibleRect(this) && !isEmpty
            }
        }
        return false
    }

    /**
     * Measures the height for a given width without posting: the image is forced visible, the
     * button cap is applied directly, the text is bound, and the height is left unspecified.
     * adItem and the video view stay untouched.
     */
    internal fun measureHeight(adItem: AdItem.Standard, width: Int): Int {
        adImageView.isVisible = true
        if (adItem.decoration.buttonText != null) {
            adButton.maxWidth = (width * 0.33).toInt()
        }
        bindAdTextContent(adItem)
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        return measuredHeight
    }

    /**
     * isAdVisible is refreshed on every callback, while viewed is tracked at most once per item.
     */
    private fun checkAdVisibility() {
        val adItem = adItem
        if (adItem != null) {
            isAdVisible = updateGlobalVisibilityRectIfVisible()
            if (!adItem.isTracked(IS_VIEWED) && isAdVisible) {
                // Only check if we need to change to "viewed" state if we have no viewed triggered already
                // for the ad in this session and are visible for the user.
                if (isAdViewInViewedThreshold()) {
                    trackViewedIfNeeded(adItem)
                }
            }
        }
    }

    /**
     * Both ratios must reach 0.5. A view 400 tall with 220 showing gives 0.55, which passes; a
     * view 1080 wide with 500 showing gives 0.46, which fails.
     */
    private fun isAdViewInViewedThreshold(): Boolean {
        val yVisibleHeight = updateGlobalVisibilityRectIfVisible().let {
            if (!it) return false
            globalVisibilityRect.bottom.toFloat() - globalVisibilityRect.top.toFloat()
        }
        val xVisibleWidth = globalVisibilityRect.right.toFloat() - globalVisibilityRect.left.toFloat()
        return yVisibleHeight / measuredHeight.toFloat() >= VIEW_VISIBLE_THRESHOLD &&
                xVisibleWidth / measuredWidth.toFloat() >= VIEW_VISIBLE_THRESHOLD
    }

    /**
     * Guards each event, so tracking calls on an already tracked item do nothing.
     */
    private fun trackEligibleIfNeeded(adItem: AdItem) {
        if (!adItem.isTracked(IS_ELIGIBLE)) {
            adItem.track(IS_ELIGIBLE)
        }
    }

    private fun trackViewedIfNeeded(adItem: AdItem) {
        if (!adItem.isTracked(IS_VIEWED)) {
            adItem.track(IS_VIEWED)
        }
    }

    /**
     * A click implies a view, so viewed is recorded before clicked.
     */
    private fun trackClickedIfNeeded(adItem: AdItem) {
        trackViewedIfNeeded(adItem)
        if (!adItem.isTracked(IS_CLICKED)) {
            adItem.track(IS_CLICKED)
        }
    }

    private fun createPlayer(): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(context).setRenderersFactory(
            DefaultRenderersFactory(context).also {
                // Enabling fallback for MediaCodec creation failures to use alternative decoder if available.
                it.setEnableDecoderFallback(true)
            }
        ).build()
        return exoPlayer
    }

    /**
     * Stops the ticker, detaches the lifecycle observer, unbinds the view, removes the listener
     * and then releases; with exoPlayer null, playAdVideo and pauseAdVideo return early.
     */
    private fun releasePlayer() {
        stopObservePlayerProgress()
        unregisterLifecycleObserving()
        adPlayerView.playerView.player = null
        playerListener?.let { exoPlayer?.removeListener(it) }
        playerListener = null
        exoPlayer?.release()
        exoPlayer = null
    }


    /**
     * prepare readies the player again after pausePlayer's stop; the ticker restarts here only if
     * the player is already playing, and otherwise AdPlayerListener starts it when playback
     * begins.
     */
    private fun resumePlayer() {
        exoPlayer?.prepare()
        adPlayerView.playerView.onResume()
        exoPlayer?.let { player ->
            val isPlaying = player.isPlaying
            if (isPlaying) {
                adPlayerView.control.updateDurationText(player.getPlayerLeftDuration())
                observePlayerProgress()
            }
        }
    }

    /**
     * stop rather than pause moves the player to IDLE, which is why resumePlayer and playAdVideo
     * prepare it again.
     */
    private fun pausePlayer() {
        exoPlayer?.stop()
        adPlayerView.playerView.onPause()
        stopObservePlayerProgress()
    }

    private fun registerPlayerListener(player: ExoPlayer, adItem: AdItem.Video) {
        AdPlayerListener(adItem).also { listener ->
            player.addListener(listener)
            playerListener = listener
        }
    }

    private fun registerLifecycleObserving() {
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    private fun unregisterLifecycleObserving() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
    }

    fun Player.getPlayerLeftDuration() = duration - currentPosition

    fun stopObservePlayerProgress() {
        tickerJob?.cancel()
        tickerJob = null
    }

    /**
     * Runs in the lifecycleScope of the view-tree owner, so it is cancelled with that lifecycle;
     * without an owner, no ticker starts.
     */
    fun observePlayerProgress() {
        tickerJob?.cancel()
        tickerJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            tickerFlow().collectLatest {
                exoPlayer?.let { player ->
                    adPlayerView.control.updateDurationText(player.getPlayerLeftDuration())
                }
            }
        }
    }

    /**
     * Emits at once and then every tickTime milliseconds without end; only cancelling the
     * collecting job stops it.
     */
    fun tickerFlow(tickTime: Long = 1000L): Flow<Unit> = flow {
        while (true) {
            emit(Unit)
            delay(tickTime)
        }
    }

    /**
     * When a view with a set player is attached again, it re-registers lifecycle observing and
     * resumes the player.
     */
    override fun onAttachedToWindow() {
        adVisibilityObserver.activate()
        super.onAttachedToWindow()

        if (adPlayerView.isPlayerSet) {
            registerLifecycleObserving()
            resumePlayer()
        }
    }

    /**
     * Clearing isAdVisible here tells the visibility observer that the ad has left the screen.
     */
    override fun onDetachedFromWindow() {
        adVisibilityObserver.deactivate()
        super.onDetachedFromWindow()

        isAdVisible = false
        if (adPlayerView.isPlayerSet) {
            pausePlayer()
        }
    }

    /**
     * On API 23, playback follows onResume and onPause; above 23, it follows onStart and onStop;
     * below 23, only onDestroy acts.
     */
    inner class PlayerLifecycleObserver : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT > 23) {
                if (adPlayerView.isPlayerSet) {
                    resumePlayer()
                }
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT == 23) {
                if (adPlayerView.isPlayerSet) {
                    resumePlayer()
                }
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT == 23) {
                if (adPlayerView.isPlayerSet) {
                    pausePlayer()
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (Build.VERSION.SDK_INT > 23) {
                if (adPlayerView.isPlayerSet) {
                    pausePlayer()
                }
            }
        }

        /**
         * Releases on destroy at every API level.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }
    }

    /**
     * wasVideoReady records whether STATE_READY was ever reached and goes into the error report.
     */
    inner class AdPlayerListener(private val videoAd: AdItem.Video) : Player.Listener {
        var wasVideoReady = false

        override fun onVolumeChanged(volume: Float) {
            adPlayerView.control.isMuted = volume == 0f
        }

        /**
         * At the end of playback, the player seeks back to 0 and shows the overlay so the video
         * can be started again; the ticker follows isPlaying, and on stopping, the last remaining
         * time is shown.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            adPlayerView.control.isPlaying = isPlaying
            if (!isPlaying) { // and Video is finished
                if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                    // Show replay button
                    exoPlayer?.playWhenReady = false // probably not needed
                    exoPlayer?.seekTo(0)
                    adPlayerView.control.showPlayPauseOverlay(true)
                }
            }
            if (isPlaying) {
                observePlayerProgress()
            } else {
                stopObservePlayerProgress()
                exoPlayer?.let { player ->
                    adPlayerView.control.updateDurationText(player.getPlayerLeftDuration())
                }
            }

        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                wasVideoReady = true
                adPlayerView.control.showMuteIcon(true)
                adPlayerView.control.showVideoDuration(true)
            }
        }

        /**
         * The error is only logged; the player is not released here.
         */
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(AdvertisementVideoException(videoAd.adItemId, wasVideoReady, error))
        }
    }

    companion object {
        /**
         * Half of the measured height and half of the measured width must be visible.
         */
        private const val VIEW_VISIBLE_THRESHOLD = 0.5f
    }
}
