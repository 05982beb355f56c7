/*
 * Fetches a page of community post keys from the remote API and turns the outcome into a Resource.
 * Feed, filter, user, location and paging inputs become one request, which is sent to one of two
 * endpoints. The HTTP status or any thrown error is then mapped to Success or a Failure type, and
 * only I/O errors are marked retryable.
 */
package com.lanrotro.plantix.data.repositories

import android.location.Location
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.CommunityAPIService
import com.lanrotro.plantix.data.repositories.mapper.PostKeysRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CommunityRepositoryImpl(
    private val communityAPIService: CommunityAPIService,
    private val buildInformation: BuildInformation,
) : CommunityRepository {

    override suspend fun getPostKeys(
        feed: CommunityFeedType,
        postFilterType: PostFilterType,
        userId: String,
        userLanguage: String,
        userCountry: String,
        location: Location,
        pagingStart: Int,
        pagingEnd: Int,
        filterLanguages: List<String>,
        filterCrops: List<Crop>,
        filterPathogenIds: List<Int>,
        focusCrops: List<FocusCrop>,
        searchQuery: String,
    ): Resource<List<String>> = withContext(Dispatchers.Default) {
        try {
            // Mapping runs inside the try, so an exception while building the request is caught
            // below as a fatal mapping failure.
            val request = PostKeysRequestMapper.map(
                feedType = feed,
                postFilterType = postFilterType,
                userId = userId,
                userLanguage = userLanguage,
                languages = filterLanguages,
                userCountry = userCountry,
                userLocation = location,
                filterCrops = filterCrops,
                filterPathogenIds = filterPathogenIds,
                filterFocusCrops = focusCrops,
                searchQuery = searchQuery,
                firstPage = pagingStart,
                lastPage = pagingEnd,
                buildInformation = buildInformation,
            )
            // Alpha builds call the dev endpoint; every other flavor calls the regular one with
            // the same request.
            val response = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                communityAPIService.getPostKeysDev(request)
            } else {
                communityAPIService.getPostKeys(request)
            }
            val responseCode = response.code()
            // Only status 200 is success; 201 or 204, for example, reach the logged fatal branch.
            // A null body throws here, and the generic catch turns that into a fatal failure.
            if (responseCode in listOf(200)) {
                Success(response.body()!!.posts)
            } else if (responseCode in 502..511) {
                // Server-side errors are not logged
                Failure(FailureType.FATAL)
            } else {
                Timber.e(ApiException(responseCode))
                Failure(FailureType.FATAL)
            }
        } catch (cancellationException: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a Failure.
            throw cancellationException
        } catch (networkException: IOException) {
            // A dropped connection surfaces as IOException, the only case the caller is told to
            // retry.
            Failure(FailureType.RETRY)
        } catch (throwable: Throwable) {
            // Catches everything else and logs it wrapped as a MappingException.
            Timber.e(MappingException(throwable))
            Failure(FailureType.FATAL)
        }
    }

}
