package com.lanrotro.plantix.debug

/**
 * The pages of the debug screen, listed in its drawer.
 */
enum class QaDebugFragment(val title: String) {
    DEVELOP("Develop"),
    DEEPLINK("Deep-links"),
    ADS("Ads"),
    LOCATION("Location"),
    FIELDS("Fields"),
    FERTILIZER_CALCULATOR("Fertilizer Calculator"),
    PROFIT_CALCULATOR("Profit Calculator"),
    ONDC("ONDC"),
    SURVEYS("Surveys"),
    PLANT_PROTECTION_PRODUCT("Plant Protection Product"),
    DOS_AND_DONTS("Do's and Don'ts"),
    AB_TESTS("AB Tests"),
    DUKAAN("Dukaan"),
}
