/*
 * Declares the contract for ranking language codes by device country and language. The companion
 * holds per-region tables: lower-case language codes and upper-case country codes. It also
 * provides India, Kenya and South Asia country checks.
 */
package com.lanrotro.plantix.core.languages

interface LanguageHelper {

    /**
     * In LanguageHelperImpl, each value is the language's zero-based rank.
     */
    fun getDesiredLanguageOrder(deviceCountry: String, deviceLanguage: String): Map<String, Int>

    companion object {
        // The order of each list is its region's default ranking.
        internal val WESTERN_LANGUAGES = listOf("en", "es", "fr", "pt")
        internal val LATIN_AMERICA_LANGUAGES = listOf("pt", "en", "es")
        internal val ARABIC_LANGUAGES = listOf("ar")
        internal val SOUTH_ASIAN_LANGUAGES =
            listOf("hi", "te", "bn", "mr", "ta", "kn", "ml", "ur", "pa", "gu", "or")
        internal val EAST_ASIA_LANGUAGES = listOf("vi", "id")
        internal val AFRICAN_LANGUAGES = listOf("sw")

        @JvmStatic
        fun isCountryIndia(countryIsoCode: String): Boolean {
            return "IN" == countryIsoCode
        }

        fun isCountryKenya(countryIsoCode: String): Boolean {
            return "KE" == countryIsoCode
        }

        // Matching is exact, so callers must pass upper-case codes such as DeviceCountryHelper
        // returns.
        internal val WESTERN_COUNTRIES = listOf("EN", "ES", "FR", "US", "PT")
        internal val AFRICAN_COUNTRIES = listOf("TZ", "KE", "UG", "RW", "CD", "MZ")
        internal val SOUTH_ASIA_COUNTRIES = listOf("IN", "LK", "BD", "PK")
        // "PT" is also in WESTERN_COUNTRIES, which the implementation checks first.
        internal val LATIN_AMERICA_COUNTRIES = listOf("BR", "PT", "AR")
        internal val EAST_ASIA_COUNTRIES = listOf("VN", "ID")
        internal val ARABIC_COUNTRIES = listOf(
            "EG", "AE", "DZ", "BH", "TD", "KM", "DJ", "ER", "IQ", "JO", "KW", "LB", "LY",
            "MA", "OM", "PS", "TN", "YE"
        )

        fun isCountryInSouthAsia(countryCode: String): Boolean {
            return SOUTH_ASIA_COUNTRIES.contains(countryCode)
        }
    }
}
