package com.lanrotro.plantix.domain.dukaan

/**
 * The card on the home screen that leads to the user's store, in one of two styles; test and
 * variant name tell which test group chose it.
 */
sealed class DukaanMyStoreCard {
    abstract val labelIcon: IconType
    abstract val label: String
    abstract val message: String
    abstract val buttonText: String
    abstract val buttonIconType: ButtonIconType
    abstract val linkUrl: String
    abstract val testName: String
    abstract val variantName: String

    data class StyleV1(
        override val labelIcon: IconType,
        override val label: String,
        override val message: String,
        override val buttonText: String,
        override val buttonIconType: ButtonIconType,
        override val linkUrl: String,
        override val testName: String,
        override val variantName: String,
    ) : DukaanMyStoreCard()

    data class StyleV2(
        override val labelIcon: IconType,
        override val label: String,
        override val message: String,
        override val buttonText: String,
        override val buttonIconType: ButtonIconType,
        val imageUrl: String,
        override val linkUrl: String,
        override val testName: String,
        override val variantName: String,
        val title: String,
    ) : DukaanMyStoreCard()

    /** key: the value the card's response carries. */
    enum class IconType(val key: String) {
        SEED("seed"),
        SHOP_BAG("shop_bag"),
    }

    enum class ButtonIconType(val key: String) {
        NONE("none"),
        ARROW_OUTWARD("arrow_outward"),
    }
}
