package com.lanrotro.plantix.domain.dukaan

/**
 * The product categories of the shop; the key is the category the backend and deeplinks name.
 */
enum class DukaanProductCategory(val key: String) {
    PESTICIDES("PESTICIDE"),
    HERBICIDES("HERBICIDE"),
    FERTILIZERS("FERTILIZER"),
    SEEDS("SEED"),
    PGRS("PGR"),
    EQUIPMENT("EQUIPMENT"),
    MISCELLANEOUS("OTHER");

    companion object {
        /** Throws IllegalArgumentException for an unknown key. */
        fun fromKey(key: String): DukaanProductCategory =
            requireNotNull(entries.find { it.key == key }) { "Unknown key '$key'." }

        fun fromKey(key: String, defaultValue: DukaanProductCategory): DukaanProductCategory =
            entries.find { it.key == key } ?: defaultValue
    }
}
