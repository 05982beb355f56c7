package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit

/**
 * The fields carousel: the user's fields in the area unit set, and a field to scroll to once (a
 * newly added one).
 */
data class HomeFieldsItem(
    val fields: List<UserField>,
    val areaUnit: AreaUnit,
    var scrollToFieldId: String?,
) : HomeFieldsFeatureItem {

    override val viewType: Int = 13

    enum class Payload {
        FIELDS_CHANGED,
        AREA_UNIT_CHANGED,
        SCROLL_TO_FIELD_CHANGED,
    }

    override fun generatePayloadFor(differentItem: HomeFieldsFeatureItem): Collection<Any>? {
        val other = differentItem as? HomeFieldsItem ?: return null
        return setOfNotNull(
            Payload.FIELDS_CHANGED.takeIf { other.fields != fields },
            Payload.AREA_UNIT_CHANGED.takeIf { other.areaUnit != areaUnit },
            Payload.SCROLL_TO_FIELD_CHANGED.takeIf { other.scrollToFieldId != scrollToFieldId },
        )
    }
}
