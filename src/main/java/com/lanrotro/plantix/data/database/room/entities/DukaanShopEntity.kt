/*
 * Room row caching a Dukaan shop that also serves as the domain DukaanShop. Image URLs sit in one
 * column as a key-to-URL map, and images rebuilds typed image objects from it on each read.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanrotro.plantix.domain.dukaan.DukaanShop

/**
 * One row per shop id, so a second shop with the same id conflicts with the stored one.
 */
@Entity(
    tableName = DukaanShopsDataTable.DUKAAN_SHOPS_ENTITY_TABLE_NAME,
    primaryKeys = [DukaanShopsDataTable.COLUMN_NAME_SHOP_ID]
)
/**
 * Room cannot store a Map itself, so shopImagesMap relies on a type converter registered with the
 * database; syncedAt is kept only here, outside DukaanShop.
 */
data class DukaanShopEntity(
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_ID)
    override val id: Int,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_NAME)
    override val name: String,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_ADDRESS)
    override val address: String,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_VILLAGE)
    override val village: String?,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_IS_FROM_PARTNER)
    override val isFromPartner: Boolean,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_OWNER_PHONE_NUMBER)
    override val ownerPhoneNumber: String,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_OWNER_NAME)
    override val ownerName: String?,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_IMAGE_MAP)
    val shopImagesMap: Map<String, String>,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_LATITUDE)
    override val latitude: Double?,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_LONGITUDE)
    override val longitude: Double?,
    @ColumnInfo(name = DukaanShopsDataTable.COLUMN_NAME_SHOP_SYNCED_AT)
    val syncedAt: Long,
) : DukaanShop {

    // Entries whose key is no known image type are skipped.
    override val images: List<DukaanShop.Image>
        get() = shopImagesMap.mapNotNull { (key, imageUrl) ->
            DukaanShop.Image.Type.getByKey(key)?.let { type ->
                object : DukaanShop.Image {
                    // For example, two map entries with one unknown key give a one-element list,
                    // built anew on every access.
                    override val imageType: DukaanShop.Image.Type
                        get() = type
                    override val url: String
                        get() = imageUrl
                }
            }
        }
}
