/*
 * Fetches pathogen details, a crop's pathogen list, community tags and regional pathogen trends
 * from the content API. Every fetch goes through request, which runs on the IO dispatcher and
 * turns the HTTP outcome into a Success or Failure. Responses are mapped into the Room row
 * classes, stamped with the sync time. Only trends are cached: getAllPathogenTrends refreshes the
 * trends table when it is stale or forced, then streams that table, and setPathogenTrendsSeen
 * marks the stored rows as seen.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.daos.PathogenTrendDao
import com.lanrotro.plantix.data.database.room.entities.PathogenData
import com.lanrotro.plantix.data.database.room.entities.PathogenEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenImageEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenMinimalData
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.repositories.api_converter.PathogenCommunityTagsMapper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Pathogens come from the content API and are mapped into the pathogen rows' classes. The pathogen
 * trends around a location are fetched and stored unless the stored ones are younger than 3 hours
 * (or an update is forced), then answered from the trends table; the response names no pathogen
 * class, so a trend takes ADDITIONAL, as an unknown class key does.
 */
internal class PathogenRepositoryImpl(
    private val apeAPIService: ApeAPIService,
    private val pathogenTrendDao: PathogenTrendDao,
) : PathogenRepository {

    /**
     * The response is returned as a PathogenData row object that serves as the domain Pathogen.
     * Nothing is written to the database here.
     */
    override suspend fun getPathogen(language: String, pathogenId: Int, crop: Crop?): Resource<Pathogen> =
        request({ apeAPIService.getPathogen(pathogenId, language, crop?.key) }) { response ->
            val syncedAt = System.currentTimeMillis()
            PathogenData(
                PathogenEntity(
                    response.pathogenId, response.name, response.nameEn, response.defaultImageName,
                    response.scientificName, response.pathogenClass, response.translated, response.cropIds,
                    response.bulletPoints, response.symptoms, response.trigger, response.preventiveMeasures,
                    response.chemicalTreatment, response.alternativeTreatment, response.cropStages, syncedAt
                ),
                response.pathogenImages.map {
                    // The image row id joins the pathogen id and the crop id, for example pathogen
                    // 12 and crop 7 give "12_7", so a pathogen has one image row per crop.
                    PathogenImageEntity("${response.pathogenId}_${it.cropId}", response.pathogenId, it.cropId, it.imageNames)
                },
                emptyList(),
            )
        }

    /**
     * Fetches one pathogen at a time, in order. It stops at the first Failure and returns it,
     * dropping the pathogens already fetched. An empty id list gives an empty Success.
     */
    override suspend fun getPathogens(language: String, pathogenIds: List<Int>, crop: Crop?): Resource<List<Pathogen>> {
        val pathogens = ArrayList<Pathogen>(pathogenIds.size)
        for (pathogenId in pathogenIds) {
            // request only yields Success or Failure, so the else branch exists only to cover
            // Loading.
            when (val pathogen = getPathogen(language, pathogenId, crop)) {
                is Success -> pathogens.add(pathogen.data)
                is Failure -> return pathogen
                else -> {}
            }
        }
        return Success(pathogens)
    }

    /**
     * Relevance is the pathogen's value for this crop, and 0 when relevances is null or has no
     * entry for the crop. The list is sorted most relevant first, so values 5, 0 and 9 come out as
     * 9, 5, 0.
     */
    override suspend fun getPathogensMinimals(language: String, crop: Crop): Resource<List<PathogenMinimal>> =
        request({ apeAPIService.getPathogens(language, crop.key) }) { responses ->
            val syncedAt = System.currentTimeMillis()
            responses.map { response ->
                PathogenMinimalData(
                    response.pathogenId, response.name, response.pathogenClass, response.defaultImage, response.stages,
                    response.relevances?.firstOrNull { it.hostId == crop.key }?.value ?: 0, syncedAt
                )
            }.sortedByDescending { it.relevance }
        }

    override suspend fun getPathogenCommunityTags(language: String): Resource<List<PathogenCommunityTag>> =
        request({ apeAPIService.getPathogenCommunityTags(language) }) { responses ->
            PathogenCommunityTagsMapper(responses).getPathogenCommunityTags(System.currentTimeMillis())
        }

    override fun getAllPathogenTrends(
        language: String,
        latitude: Double,
        longitude: Double,
        forceUpdate: Boolean,
    ): Flow<Resource<List<PathogenTrend>>> = flow {
        // The first stored trend's createdAt stands for the whole table; all rows of one fetch
        // share it. An empty table gives 0, which is always old enough to force a fetch.
        val syncedAt = pathogenTrendDao.getAllPathogenTrends().firstOrNull()?.createdAt ?: 0
        // Trends stored 2 hours ago are reused unless forced; trends stored 3 hours ago or earlier
        // are fetched again.
        if (forceUpdate || System.currentTimeMillis() - syncedAt >= TRENDS_MAX_AGE) {
            // Unlike the weather flow, this Loading carries no stored data.
            emit(Loading())
            val stored = request({ apeAPIService.getPathogenTrends(language, latitude, longitude) }) { responses ->
                val createdAt = System.currentTimeMillis()
                // The upsert runs inside the mapper, so it happens on the IO dispatcher and only
                // for a 200 response. An eventType that names no enum entry makes valueOf throw,
                // and request turns that into a FATAL Failure with nothing upserted.
                pathogenTrendDao.upsertPathogenTrends(responses.map {
                    PathogenTrendUpsert(
                        it.defaultImage, PathogenTrend.EventType.valueOf(it.eventType.uppercase()), Crop.fromKey(it.cropKey),
                        it.pathogenId, it.pathogenName, PathogenClass.ADDITIONAL, createdAt
                    )
                })
            }
            // A failed refresh ends the flow with only the Failure, so stored trends are not
            // streamed. A successful refresh, or a fresh cache, falls through to the stream.
            if (stored is Failure) return@flow emit(stored)
        }
        // Each value of the DAO's flow is wrapped in Success, so the flow keeps emitting for as
        // long as it is collected.
        emitAll(pathogenTrendDao.getAllPathogenTrendsFlow().map { Success(it) })
    }

    override suspend fun setPathogenTrendsSeen() {
        pathogenTrendDao.setPathogenTrendsSeen()
    }

    private companion object {
        /**
         * 3 hours is 10,800,000 ms.
         */
        val TRENDS_MAX_AGE = TimeUnit.HOURS.toMillis(3)
    }
}
