package com.lanrotro.plantix.fields_ui.model

import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit

/**
 * A field card of the carousel. A change of the field rebinds the card, a change of the unit only
 * its size text.
 */
data class FieldCarouselFieldItem(
    val field: UserField,
    val areaUnit: AreaUnit,
) : FieldCarouselItem {

    enum class Payload {
        FIELD_CHANGED,
        AREA_UNIT_CHANGED,
    }

    override fun isSameItem(otherItem: FieldCarouselItem): Boolean =
        otherItem is FieldCarouselFieldItem && otherItem.field.id == field.id

    override fun isSameContent(otherItem: FieldCarouselItem): Boolean = otherItem == this

    override fun generatePayloadFor(differentItem: FieldCarouselItem): Collection<Any> {
        val other = differentItem as? FieldCarouselFieldItem ?: return emptySet()
        return setOfNotNull(
            Payload.FIELD_CHANGED.takeIf { other.field != field },
            Payload.AREA_UNIT_CHANGED.takeIf { other.areaUnit != areaUnit },
        )
    }
}
