/*
 * Holds one found product as a search result row, tagged with the dialog section it is shown
 * under. Diffing identifies rows by product id alone, while equals and hashCode compare every
 * field.
 */
package com.lanrotro.plantix.dukaan_ui.model

import android.net.Uri
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.DialogSearchSectionType

class ProductSearchProductItem(
    val productId: String,
    val productImage: Uri?,
    val productName: String,
    val productCompany: String,
    val productCategory: DukaanProductCategory,
    val compoundName: String?,
    val plantProtectionProductId: String?,
    val sectionType: DialogSearchSectionType,
) : ProductSearchItem {

    /**
     * Two rows for the same productId match even when they sit under different section types or
     * carry other data; rows of any other kind never match.
     */
    override fun isSameItem(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchProductItem &&
            otherItem.productId == productId
    }

    override fun isSameContent(otherItem: ProductSearchItem): Boolean {
        return true
    }

    /**
     * Returns null, whereas the error and nothing-found rows return an empty set.
     */
    override fun generatePayloadFor(differentItem: ProductSearchItem): Collection<Any>? {
        return null
    }

    override fun toString(): String {
        return "ProductSearchProductItem(" +
            "productId=$productId, " +
            "productImage=$productImage, " +
            "productName=$productName, " +
            "productCompany=$productCompany, " +
            "productCategory=$productCategory, " +
            "compoundName=$compoundName, " +
            "plantProtectionProductId=$plantProtectionProductId, " +
            "sectionType=$sectionType" +
            ")"
    }

    /**
     * Compares all eight fields, including the nullable image, compound name and plant protection
     * id; two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSearchProductItem) return false

        if (productId != other.productId) return false
        if (productImage != other.productImage) return false
        if (productName != other.productName) return false
        if (productCompany != other.productCompany) return false
        if (productCategory != other.productCategory) return false
        if (compoundName != other.compoundName) return false
        if (plantProtectionProductId != other.plantProtectionProductId) return false
        if (sectionType != other.sectionType) return false

        return true
    }

    /**
     * Nullable fields add 0 when null, so equal objects hash equally; for example, with a
     * productId hash of h and a null image, the value after the second step is 31*h.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (productImage?.hashCode() ?: 0)
        result = 31 * result + productName.hashCode()
        result = 31 * result + productCompany.hashCode()
        result = 31 * result + productCategory.hashCode()
        result = 31 * result + (compoundName?.hashCode() ?: 0)
        result = 31 * result + (plantProtectionProductId?.hashCode() ?: 0)
        result = 31 * result + sectionType.hashCode()
        return result
    }
}
