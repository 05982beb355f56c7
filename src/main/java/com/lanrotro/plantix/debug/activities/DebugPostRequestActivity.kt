/*
 * Shows, for two feeds, the parameters of a post key request and the first keys it returns.
 * onCreate calls request once with the newest-posts filter and once with the library filter. Each
 * call reads country and language from the app settings and the admin area and location from the
 * location storage, and writes the parameters into one text view. It then loads the keys in
 * lifecycleScope and writes up to five of them, or the failure, into the other text view.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.databinding.ActivityDebugPostRequestBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows the post key requests of the community feed and of the library (posts by pathogen) and the
 * first five keys each returns.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DebugPostRequestActivity : Hilt_DebugPostRequestActivity() {

    @Inject
    lateinit var communityRepository: CommunityRepository

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var locationStorage: LocationStorage

    lateinit var binding: ActivityDebugPostRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugPostRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.debugPostRequestCommunityTitle.text = "Community"
        binding.debugPostRequestPathogenTitle.text = "Pathogen"
        // Community rows use the Newest filter and the pathogen rows the Library filter; both go
        // to the global feed type.
        request(PostFilterType.Newest, binding.debugPostRequestCommunityRequest, binding.debugPostRequestCommunityFirstfive)
        request(PostFilterType.Library, binding.debugPostRequestPathogenRequest, binding.debugPostRequestPathogenFirstfive)
    }

    private fun request(filterType: PostFilterType, requestText: TextView, firstFiveText: TextView) {
        val countryCode = appSettings.userCountryCode
        // A missing admin area is sent as an empty string.
        val adminArea = locationStorage.adminArea.orEmpty()
        // Without a stored location the storage's dummy location is used, and the parameter text
        // shows those coordinates.
        val location = locationStorage.location ?: LocationStorage.getLocationDummy()
        // Only the app's own language is requested.
        val languages = listOf(appSettings.language)
        // The text is set before the request starts, so the parameters show even if loading fails.
        requestText.text = "feed: ${CommunityFeedType.GLOBAL.key}, filter: ${filterType.requestKey}, country: $countryCode, " +
            "admin area: $adminArea, location: ${location.latitude},${location.longitude}, languages: $languages"
        // Each call starts its own coroutine tied to the activity, so both requests run
        // concurrently and are cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val keys = communityRepository.getPostKeys(
                CommunityFeedType.GLOBAL, filterType, "", countryCode, adminArea, location, 0, FIRST_FIVE, languages
            )
            // The result is cut to five again with take and shown one key per line; a failure
            // shows its failure type instead.
            firstFiveText.text = when (keys) {
                is Success -> keys.data.take(FIRST_FIVE).joinToString("\n")
                is Failure -> "Failed: ${keys.failureType}"
                is Loading -> "Loading"
            }
        }
    }

    private companion object {
        /**
         * Sent as the request's count and used again to cut the shown list.
         */
        const val FIRST_FIVE = 5
    }
}
