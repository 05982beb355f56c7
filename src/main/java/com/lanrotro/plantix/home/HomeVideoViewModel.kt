/*
 * Loads promoted product videos for the main home screen into a nullable HomeVideoItem and exposes
 * it as LiveData. It reports a video-show analytics event whenever a non-null item is collected.
 * Loading starts at construction and runs again on onRemoteConfigSynced or an explicit loadVideos
 * call, and each call cancels the previous job so only the newest result is written to the state
 * flow.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.ab_test.impl.HomeVideoYoutubePlayButtonAbTest
import com.lanrotro.plantix.core.dukaan.DukaanConfig
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.usecase.GetPromotedProductVideosUseCase
import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem
import com.lanrotro.plantix.home.model.HomeVideoItem
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tracking.AnalyticsService.VideoECommerceItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HomeVideoViewModel @Inject constructor(
    private val getPromotedProductVideos: GetPromotedProductVideosUseCase,
    private val youtubePlayButtonAbTest: HomeVideoYoutubePlayButtonAbTest,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    private var loadVideosJob: Job? = null
    private val videoItemState = MutableStateFlow<HomeVideoItem?>(null)
    /**
     * Tracking runs on collection, which asLiveData does only while the LiveData is observed. If
     * collection restarts, the StateFlow replays its current value and tracks it again, while an
     * emission equal to the current value is dropped by the StateFlow and not tracked.
     */
    val videoItem: LiveData<HomeVideoItem?> = videoItemState
        .onEach { uiItem ->
            if (uiItem != null) {
                trackVideos(uiItem.videos)
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        loadVideos()
    }

    internal fun onRemoteConfigSynced() {
        loadVideos()
    }

    fun loadVideos() {
        // Cancelling first keeps an older, slower request from overwriting the result of a newer
        // one, for example after a remote config sync.
        loadVideosJob?.cancel()
        loadVideosJob = viewModelScope.launch {
            videoItemState.emit(
                when (val result =
                    getPromotedProductVideos(DukaanConfig.PromotedVideosLocation.MAIN_HOME_SCREEN)) {
                    is Failure -> {
                        // A failed request emits null, which replaces any videos shown earlier.
                        null
                    }

                    is Loading -> {
                        // The use case is expected to return only a final result, so a Loading
                        // value throws inside the coroutine.
                        error("Loading not expected.")
                    }

                    is Success -> {
                        // An empty list maps to null, the same as a failure. The YouTube button
                        // flag is read on every load.
                        result.data.takeIf { it.isNotEmpty() }?.let { videos ->
                            HomeVideoItem(
                                videos = DukaanPromotedProductCarouselItem.Factory.createItems(
                                    promotedProductVideos = videos,
                                    showYoutubeButton = youtubePlayButtonAbTest.useYoutubeButton()
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Each shown item is reported by its videoId only, under the fixed location "home_video".
     */
    private fun trackVideos(videos: List<DukaanPromotedProductCarouselItem>) {
        analyticsService.onVideosShow(
            videos = videos.map { video -> VideoECommerceItem(videoId = video.videoId) },
            location = "home_video"
        )
    }
}
