/*
 * Converts API field responses into PresetField domain objects. It validates each field and turns
 * its [longitude, latitude] coordinate rings into LatLng lists. map runs the work on the given
 * dispatcher. A field that fails validation is logged and dropped rather than failing the whole
 * batch. mapField checks id, size and coordinate shape before building the outline and holes, and
 * convertCoordinates relies on those checks having confirmed two numbers per point.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.data.api.models.ape.FieldResponse
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.domain.fields.PresetField
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object FieldResponseMapper {
    suspend fun map(responses: List<FieldResponse>, dispatcher: CoroutineDispatcher = Dispatchers.Default): List<PresetField> = withContext(dispatcher) {
        if (responses.isEmpty()) return@withContext emptyList()

        // require throws IllegalArgumentException, so a field failing any check in mapField
        // becomes null here and is left out of the result; exceptions of other types still
        // propagate to the caller.
        val mappedFields = responses.mapNotNull {
            try {
                mapField(it)
            } catch (exception: IllegalArgumentException) {
                Timber.e(exception)
                return@mapNotNull null
            }
        }

        mappedFields
    }


    fun mapField(field: FieldResponse): PresetField {
        require(field.id.isNotBlank()) { "Can not map field with blank id." }
        require(field.squareMetersSize >= 0) { "Can not map field with negative size." }
        require(field.shape.coordinates.isNotEmpty()) { "Can not map field with empty coordinates." }

        field.shape.coordinates.forEach {
            if (it.isEmpty()) {
                throw IllegalArgumentException("Can not map field with empty polygon in coordinates. Field Id: ${field.id}")
            }

            if (Objects.nonNull(it) && it.isEmpty()) {
                return@forEach
            }

            // Every point must hold exactly two values, which is what lets convertCoordinates
            // index positions 0 and 1 without going out of bounds.
            it.forEach { list ->
                require(list.size == 2) { "Size of a elements for a single polygon point must be equals 2. Field Id: ${field.id}" }
            }
        }


        val (outerPolygon, innerPolygon) = field.shape.coordinates.let { coordinates ->
            var outerPolygon = emptyList<LatLng>()
            val holes = mutableListOf<List<LatLng>>()
            if (!Objects.nonNull(coordinates) || coordinates.isNotEmpty()) {
                // When every ring holds a single point, the rings are merged into one outline,
                // e.g. [[[1,2]],[[3,4]],[[5,6]]] gives a three-point outline and no holes;
                // otherwise the first ring is the outline and each later ring becomes a hole.
                if (coordinates.all { it.size == 1 }) {
                    outerPolygon = coordinates.flatten().convertCoordinates()
                } else {
                    outerPolygon = field.shape.coordinates.first().convertCoordinates()
                    field.shape.coordinates.drop(1).forEach { holes.add(it.convertCoordinates()) }
                }
            }
             outerPolygon to holes
        }

        // Size is converted by dividing square meters by 10000, the number of square meters in one
        // hectare.
        return PresetField(
            id = field.id,
            shape = FieldShape(
                outline = outerPolygon,
                holes = innerPolygon
            ),
            sizeInHectare = field.squareMetersSize / (10000),
        )
    }

    // Each point is given as [longitude, latitude].
    fun List<List<Double>>.convertCoordinates(): List<LatLng> = flatMap {
        // The two values are swapped for LatLng, which takes latitude first, so [13.4, 52.5]
        // becomes LatLng(52.5, 13.4).
        point ->
        listOf(point.let { LatLng(it[1], it[0]) })
    }
}
