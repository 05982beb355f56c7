package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import kotlinx.parcelize.Parcelize

/**
 * The shop products advised against a pathogen on a crop, and the screen that asked for them.
 */
@Parcelize
data class PathogenProductsArguments(
    val crop: Crop,
    val pathogenId: Int,
    val navigationSource: NavigationSource,
    val controlMethod: ControlMethod,
) : DukaanArguments(R.id.dukaanPathogenProductsFragment) {

    override val destinationArguments: Bundle
        get() = bundleOf("pathogenProductsArguments" to this)

    enum class NavigationSource(val sourceName: String) {
        DIAGNOSIS("diagnosis"),
        LIBRARY("library"),
    }
}
