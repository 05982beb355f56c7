/*
 * Pairs a pathogen id with its name, without other columns.
 */
package com.lanrotro.plantix.data.database.room.entities

data class PathogenIdAndNameData(
    val pathogenId: Int,
    val name: String
)
