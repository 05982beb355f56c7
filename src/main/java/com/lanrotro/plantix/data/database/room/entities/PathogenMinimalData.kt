/*
 * Maps a smaller view onto the same pathogen table, giving the columns pathogenId,
 * defaultImageName and syncedAt its own property names.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal

@Entity(
    tableName = "pathogen"
)
data class PathogenMinimalData(
    @PrimaryKey
    @ColumnInfo(name = "pathogenId")
    override val id: Int,
    override val name: String,
    override val pathogenClass: String,
    @ColumnInfo(name = "defaultImageName")
    val imageName: String?,
    override val cropStages: List<String>,
    override val relevance: Int,
    @ColumnInfo(name = "syncedAt")
    var syncedAt: Long
) : PathogenMinimal {
    /**
     * A null image name becomes an empty string, so PathogenMinimal users always get a non-null
     * value.
     */
    override val defaultImageName: String
        get() = imageName ?: ""
}
