/*
 * Parcelable enum of crops, each bound to a string key, with lookups from key to constant and a
 * tree flag. All lookups go through one map built from every constant; fromKey and fromKeys throw
 * on an unknown key, while contains lets callers check a key first.
 */
package com.lanrotro.plantix.domain.crop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Crop(val key: String) : Parcelable {
    ALMOND("ALMOND"),
    APPLE("APPLE"),
    APRICOT("APRICOT"),
    BANANA("BANANA"),
    BARLEY("BARLEY"),
    BITTER_GOURD("BITTER_GOURD"),
    BEAN("BEAN"),
    CABBAGE("CABBAGE"),
    CANOLA("CANOLA"),
    CARROT("CARROT"),
    CAULIFLOWER("CAULIFLOWER"),
    CHERRY("CHERRY"),
    CHICKPEA("CHICKPEA"),
    CITRUS("CITRUS"),
    COTTON("COTTON"),
    /**
     * The key differs from the name: fromKey("MAIZE") returns CORN, but valueOf("MAIZE") fails.
     */
    CORN("MAIZE"),
    CUCUMBER("CUCUMBER"),
    CURRANT("CURRANT"),
    EGGPLANT("EGGPLANT"),
    GARLIC("GARLIC"),
    GINGER("GINGER"),
    GRAM("GRAM"),
    GRAPE("GRAPE"),
    LENTIL("LENTIL"),
    LETTUCE("LETTUCE"),
    MANGO("MANGO"),
    MANIOC("MANIOC"),
    MELON("MELON"),
    MILLET("MILLET"),
    ONION("ONION"),
    PAPAYA("PAPAYA"),
    PEACH("PEACH"),
    PEA("PEA"),
    PEANUT("PEANUT"),
    PEAR("PEAR"),
    PEPPER("PEPPER"),
    /**
     * This key drops the underscore, as do SUGAR_BEET and SWEET_POTATO, while BITTER_GOURD keeps
     * it.
     */
    PIGEON_PEA("PIGEONPEA"),
    PLUM("PLUM"),
    POMEGRANATE("POMEGRANATE"),
    POTATO("POTATO"),
    PUMPKIN("PUMPKIN"),
    RASPBERRY("RASPBERRY"),
    RICE("RICE"),
    RYE("RYE"),
    SORGHUM("SORGHUM"),
    SOYBEAN("SOYBEAN"),
    STRAWBERRY("STRAWBERRY"),
    SUGARCANE("SUGARCANE"),
    TOMATO("TOMATO"),
    TURMERIC("TURMERIC"),
    WHEAT("WHEAT"),
    ZUCCHINI("ZUCCHINI"),

    ADDITIONAL("ADDITIONAL"),
    ORNAMENTAL("ORNAMENTAL"),

    OLIVE("OLIVE"),
    OKRA("OKRA"),

    /**
     * Added after the others, so the ordinals of the constants above stay as they were.
     */
    CHARD("CHARD"),
    COFFEE("COFFEE"),
    GUAVA("GUAVA"),
    PISTACHIO("PISTACHIO"),
    ROSE("ROSE"),
    SUGAR_BEET("SUGARBEET"),
    SWEET_POTATO("SWEETPOTATO"),
    TOBACCO("TOBACCO");

    /** Fruit and nut trees: their fields are sized by tree count. */
    val isTree: Boolean
        get() = this in TREES

    companion object {
        /**
         * Read only by isTree, so a new tree crop must be added here as well.
         */
        private val TREES = setOf(ALMOND, APPLE, APRICOT, CHERRY, CITRUS, COFFEE, GUAVA, MANGO, OLIVE, PEACH, PEAR, PISTACHIO, PLUM, POMEGRANATE)

        @JvmStatic
        fun fromKeys(keys: Collection<String>): List<Crop> {
            // Maps keys in order and keeps duplicates; for ["RICE", "X"] it throws on "X" and
            // returns nothing.
            return keys.map(::fromKey)
        }

        val map: Map<String, Crop> = values().associateBy(Crop::key)

        @JvmStatic
        fun contains(key: String): Boolean = map.containsKey(key)

        @JvmStatic
        fun fromKey(key: String): Crop {
            // requireNotNull throws IllegalArgumentException carrying this message when the key is
            // missing.
            return requireNotNull(map[key]) { "Unknown key '$key'." }
        }
    }
}
