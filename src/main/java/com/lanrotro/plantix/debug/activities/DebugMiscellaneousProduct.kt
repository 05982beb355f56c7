/*
 * Builds a fixed MiscellaneousProduct for debug screens: only the name and the two company names
 * come from the caller. The id and localized name are derived from the name, and the other
 * properties are constants or mutable defaults starting at false, zero, null or empty.
 */
package com.lanrotro.plantix.debug.activities

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.MiscellaneousProduct

internal class DebugMiscellaneousProduct(
    override val name: String,
    override val companyName: String,
    override val companyNameAlternative: String?
) : MiscellaneousProduct {
    /**
     * Derived only from the name, so products with equal names share an id; for example, "Urea"
     * gives "Id_of_Urea".
     */
    override val id: String = "Id_of_$name"

    override val localizedName : String = name

    override val category: DukaanProductCategory = DukaanProductCategory.PESTICIDES

    /**
     * Not an interface member; it always holds one entry, the corn crop key.
     */
    val cropIds: List<String> = listOf(Crop.CORN.key)

    override val properties: List<DukaanProductProperty> = emptyList()
    override var isLeadProduct: Boolean = false
    override var likeCount: Int = 0

    override var imageUrl: Void? = null
    override var imageThumbnailUrl: Void? = null
    override var syncedAt: Long = 0
    override var compoundName: String? = null
    override var isLiked: Boolean = false
    override var isPlantixPick: Boolean = false
    override var plantProtectionProductId: String? = null
}
