package com.lanrotro.plantix.fields.model

/**
 * Fills the spray times content slot when the location the spray times need is missing: no
 * permission, a permission denied for good, or no location service.
 */
data class FieldDetailsSprayPermissionsItem(
    val state: State
) : FieldDetailsItem.SprayTimesContentItem {

    enum class State {
        NO_PERMISSION,
        PERMISSION_PERMANENT_DENIED,
        NO_LOCATION_SERVICE,
    }

    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayPermissionsItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayPermissionsItem && otherItem.state == state
    }

    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any>? = null
}
