/*
 * Room entity holding one community tag per pathogen, keyed by pathogenId, and exposed through the
 * domain PathogenCommunityTag interface.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag

/**
 * syncedAt is stored in the syncAt column and is not part of the domain interface, so domain
 * callers never see it.
 */
@Entity(tableName = "pathogen_community_tags")
data class PathogenCommunityTagEntity(
    @PrimaryKey
    @ColumnInfo("pathogenId")
    override val pathogenId: Int,
    @ColumnInfo("name")
    override val name: String,
    @ColumnInfo("name_en")
    override val nameEn: String,
    @ColumnInfo("class")
    override val pathogenClass: String,
    @ColumnInfo("defaultImageName")
    override val defaultImageName: String,
    @ColumnInfo("syncAt")
    val syncedAt: Long,
) : PathogenCommunityTag
