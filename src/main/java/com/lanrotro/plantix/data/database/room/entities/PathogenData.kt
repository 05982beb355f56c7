/*
 * Room relation result that loads a pathogen row together with its image rows and crop rows and
 * presents them as one domain Pathogen. Room fills the @Embedded entity, then runs both @Relation
 * queries, matching the parent's pathogenId to pathogen_id in images and to pathogenId in crops.
 * Every getter reads through to the embedded entity, so reassigning pathogen changes all derived
 * values.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenImage

data class PathogenData(
    @Embedded
    var pathogen: PathogenEntity,
    @Relation(
        parentColumn = "pathogenId",
        entityColumn = "pathogen_id",
    )
    val pathogenImageEntities: List<PathogenImageEntity>,
    @Relation(
        parentColumn = "pathogenId",
        entityColumn = "pathogenId",
    )
    val pathogenCropEntities: List<PathogenCropEntity>,
) : Pathogen {
    override val id: Int get() = pathogen.pathogenId
    override val isTranslated: Boolean get() = pathogen.isTranslated
    override val name: String get() = pathogen.name
    /**
     * Nullable text columns fall back to an empty string here and in the getters below, so
     * Pathogen callers never get null.
     */
    override val nameEn: String get() = pathogen.nameEn ?: ""
    override val defaultImageName: String get() = pathogen.defaultImageName
    override val scientificName: String get() = pathogen.scientificName ?: ""
    override val pathogenClass: String get() = pathogen.pathogenClass
    override val symptoms: String get() = pathogen.symptoms ?: ""
    override val trigger: String get() = pathogen.trigger ?: ""
    override val alternativeTreatment: String get() = pathogen.alternativeTreatment ?: ""
    /**
     * cropIds comes from the pathogen row itself, not from the pathogen_crops relation; the two
     * are separate sources.
     */
    override val cropIds: List<String> get() = pathogen.cropIds
    override val bulletPoints: List<String> get() = pathogen.bulletPoints
    override val preventiveMeasures: List<String> get() = pathogen.preventiveMeasures
    override val pathogenImages: List<PathogenImage> get() = pathogenImageEntities
    /**
     * Builds crop id to image name. Rows (maize, a.jpg) and (rice, b.jpg) give {maize=a.jpg,
     * rice=b.jpg}; the composite key keeps crop ids unique for one pathogen.
     */
    override val cropSpecificDefaultImages: Map<String, String>
        get() = pathogenCropEntities.associate { it.cropId to it.defaultImage }

}
