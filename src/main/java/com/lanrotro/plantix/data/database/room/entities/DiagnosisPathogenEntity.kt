package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.diagnosis.DiagnosisPathogen

/**
 * order is mutable yet part of the data-class hashCode.
 */
data class DiagnosisPathogenEntity(
    val id: Int,
    val imageId: String,
    override val pathogenId: Int,
    var order: Int,
    override val opticalMatchingImageUrls: List<String>,
    override val isMatching: Boolean,
) : DiagnosisPathogen
