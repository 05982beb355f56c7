package com.lanrotro.plantix.domain.pathogens

/**
 * The class of a pathogen; the key is the class the backend names.
 */
enum class PathogenClass(val key: String) {
    ADDITIONAL("additional"),
    FUNGI("fungi"),
    MITE("mite"),
    BACTERIA("bacteria"),
    VIRUS("virus"),
    INSECT("insect"),
    DEFICIENCY("deficiency"),
    RODENT("rodent"),
    NEMATODE("nematode"),
    WEED("weed");

    companion object {
        /** An unknown key (e.g. "others") gives ADDITIONAL. */
        fun fromKey(key: String?): PathogenClass = entries.find { it.key == key } ?: ADDITIONAL
    }
}
