package com.lanrotro.plantix.domain.pathogens

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.flow.Flow

interface PathogenRepository {
    suspend fun getPathogen(language: String, pathogenId: Int, crop: Crop? = null): Resource<Pathogen>

    suspend fun getPathogens(language: String, pathogenIds: List<Int>, crop: Crop?): Resource<List<Pathogen>>

    /** The pathogens of a crop as the library lists them, most relevant first. */
    suspend fun getPathogensMinimals(language: String, crop: Crop): Resource<List<PathogenMinimal>>

    /** The pathogens a community text can tag. */
    suspend fun getPathogenCommunityTags(language: String): Resource<List<PathogenCommunityTag>>

    /**
     * The pathogen trends around the location; forceUpdate loads them anew even if stored ones are fresh.
     */
    fun getAllPathogenTrends(
        language: String,
        latitude: Double,
        longitude: Double,
        forceUpdate: Boolean = false,
    ): Flow<Resource<List<PathogenTrend>>>

    suspend fun setPathogenTrendsSeen()
}
