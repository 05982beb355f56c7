/*
 * Room table user_field storing one user field: its name, address text, size in hectares, optional
 * tree count, crop choice, and the field polygon as an outline plus holes. The raw crop, no-crop
 * flag and geometry columns stay internal. UserField callers see them through shape and
 * fieldCropState, which are derived once at construction and marked Ignore so Room does not
 * persist them. Equality, hashing and toString cover the stored columns only.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.domain.fields.UserField

@Entity(tableName = "user_field")
class UserFieldEntity(
    @PrimaryKey
    override val id: String,
    @ColumnInfo(name = "preset_field_id")
    override val presetFieldId: String?,
    @ColumnInfo(name = "crop_key")
    internal val crop: Crop? = null,
    @ColumnInfo(name = "is_no_crop_selected")
    internal val isNoCropSelected: Boolean = false,
    @ColumnInfo(name = "address")
    override val address: String?,
    @ColumnInfo(name = "locality")
    override val locality: String?,
    @ColumnInfo(name = "name")
    override val name: String,
    @ColumnInfo(name = "tree_count")
    override val treeCount: Int? = null,
    @ColumnInfo(name = "size_in_hectare")
    override val sizeInHectare: Double,
    @ColumnInfo("field_outline")
    internal val outline: List<LatLng>,
    @ColumnInfo("field_holes")
    internal val holes: List<List<LatLng>> = listOf(),
) : UserField {

    /**
     * Built from the stored columns, so it is rebuilt each time Room reads a row. holes defaults
     * to an empty list when none are given.
     */
    @Ignore
    override val shape: FieldShape = FieldShape(outline = outline, holes = holes)

    /**
     * The no-crop flag takes precedence. A crop with isNoCropSelected true yields NoCropSelected.
     * A crop with the flag false yields SelectedCrop(crop). Neither gives null, meaning no choice
     * recorded.
     */
    @Ignore
    override val fieldCropState: UserField.FieldCropState? = if (crop != null || isNoCropSelected) {
        when {
            isNoCropSelected -> UserField.FieldCropState.NoCropSelected
            crop != null -> UserField.FieldCropState.SelectedCrop(crop)
            else -> null
        }
    } else {
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFieldEntity) return false
        if (id != other.id) return false
        if (presetFieldId != other.presetFieldId) return false
        if (crop != other.crop) return false
        if (isNoCropSelected != other.isNoCropSelected) return false
        if (address != other.address) return false
        if (locality != other.locality) return false
        if (name != other.name) return false
        if (treeCount != other.treeCount) return false
        // compareTo rather than == treats NaN as equal to itself and 0.0 as different from -0.0.
        // This matches Double.hashCode used below, so equal entities hash alike.
        if (sizeInHectare.compareTo(other.sizeInHectare) != 0) return false
        if (outline != other.outline) return false
        if (holes != other.holes) return false
        return true
    }

    /**
     * Combines the same fields as equals, in the same order, using 0 for null values. The derived
     * shape and fieldCropState are left out.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (presetFieldId?.hashCode() ?: 0)
        result = 31 * result + (crop?.hashCode() ?: 0)
        result = 31 * result + isNoCropSelected.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (locality?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (treeCount?.hashCode() ?: 0)
        result = 31 * result + sizeInHectare.hashCode()
        result = 31 * result + outline.hashCode()
        result = 31 * result + holes.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserFieldEntity(id=$id, presetFieldId=$presetFieldId, crop=$crop, isNoCropSelected=$isNoCropSelected, address=$address, locality=$locality, name=$name, treeCount=$treeCount, sizeInHectare=$sizeInHectare, outline=$outline, holes=$holes)"
    }
}
