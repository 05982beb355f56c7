/*
 * Reads a preventive pathogen row together with its event as one flat result: Room fills
 * minimalEvent from the same row's event columns, and every CropAdvisoryEventMinimal member is
 * forwarded to it.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryPreventiveEventMinimal

data class CropAdvisoryPreventiveEventMinimalData(
    @ColumnInfo(name = "eventId")
    val eventId: Int,
    @ColumnInfo(name = "pathogenId")
    override val pathogenId: Int,
    @ColumnInfo(name = "pathogenName")
    override val pathogenName: String,
    @ColumnInfo(name = "pathogenImageUrl")
    override val pathogenImageUrl: String,
    @Embedded
    val minimalEvent: CropAdvisoryMinimalEventData,
) : CropAdvisoryPreventiveEventMinimal, CropAdvisoryEventMinimal by minimalEvent
