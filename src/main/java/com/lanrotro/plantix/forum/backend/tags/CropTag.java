/*
 * Crop tags, one per Varieties entry, whose key and translated name come from that variety and
 * whose selectability follows the variety's isActive flag. Lookups by constant name or by variety
 * key scan every constant with a case-insensitive match and return null when nothing matches.
 * COMPARATOR sorts any tags alphabetically by translated name, ignoring case.
 */
package com.lanrotro.plantix.forum.backend.tags;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public enum CropTag implements Tag{
    ADDITIONAL(Varieties.ADDITIONAL),
    ALMOND(Varieties.ALMOND),
    APPLE(Varieties.APPLE),
    APRICOT(Varieties.APRICOT),
    ASPARAGUS(Varieties.ASPARAGUS),
    AVOCADO(Varieties.AVOCADO),
    BANANA(Varieties.BANANA),
    BARLEY(Varieties.BARLEY),
    /**
     * The constant name differs from the variety name here, BEANS against BEAN, which matters for
     * getByName: "beans" finds this tag, "bean" does not.
     */
    BEANS(Varieties.BEAN),
    BLACKBERRY(Varieties.BLACKBERRY),
    CABBAGE(Varieties.CABBAGE),
    CANOLA(Varieties.CANOLA),
    CARROT(Varieties.CARROT),
    CASHEW(Varieties.CASHEW),
    CHERRY(Varieties.CHERRY),
    CHICKPEA(Varieties.CHICKPEA),
    CITRUS(Varieties.CITRUS),
    COCOA(Varieties.COCOA),
    COCONUT(Varieties.COCONUT),
    COFFEE(Varieties.COFFEE),
    COTTON(Varieties.COTTON),
    CORN(Varieties.CORN),
    CUCUMBER(Varieties.CUCUMBER),
    CURRANT(Varieties.CURRANT),
    DATE(Varieties.DATE),
    EGGPLANT(Varieties.EGGPLANT),
    FIG(Varieties.FIG),
    GRAM(Varieties.GRAM),
    GRAPE(Varieties.GRAPE),
    HERBS(Varieties.HERBS),
    LETTUCE(Varieties.LETTUCE),
    MANGO(Varieties.MANGO),
    MANIOC(Varieties.MANIOC),
    MELON(Varieties.MELON),
    MILLET(Varieties.MILLET),
    OAT(Varieties.OAT),
    OKRA(Varieties.OKRA),
    OLIVE(Varieties.OLIVE),
    ONION(Varieties.ONION),
    PAPAYA(Varieties.PAPAYA),
    PEACH(Varieties.PEACH),
    PEANUT(Varieties.PEANUT),
    PEAR(Varieties.PEAR),
    PEAS(Varieties.PEA),
    PEPPER(Varieties.PEPPER),
    PIGEON_PEA(Varieties.PIGEON_PEA),
    PINEAPPLE(Varieties.PINEAPPLE),
    PLUM(Varieties.PLUM),
    POMEGRANATE(Varieties.POMEGRANATE),
    POTATO(Varieties.POTATO),
    PUMPKIN(Varieties.PUMPKIN),
    RASPBERRY(Varieties.RASPBERRY),
    ROSE(Varieties.ROSE),
    RYE(Varieties.RYE),
    RICE(Varieties.RICE),
    SORGHUM(Varieties.SORGHUM),
    SOYBEAN(Varieties.SOYBEAN),
    STRAWBERRY(Varieties.STRAWBERRY),
    SUGAR_BEET(Varieties.SUGAR_BEET),
    SUGARCANE(Varieties.SUGARCANE),
    SWEET_POTATO(Varieties.SWEET_POTATO),
    TOMATO(Varieties.TOMATO),
    TRITICALE(Varieties.TRITICALE),
    WHEAT(Varieties.WHEAT),
    ZUCCHINI(Varieties.ZUCCHINI);

    @SuppressWarnings("unused") private static final PLogger LOG = PLogger.forClass(CropTag.class);
    /**
     * Compares display text, so the order depends on the active language; "apple" and "Apple"
     * compare as equal.
     */
    public static final Comparator<Tag> COMPARATOR = new Comparator<Tag>(){
        @Override
        public int compare(Tag o1, Tag o2){
            return o1.getTranslatedName().compareToIgnoreCase(o2.getTranslatedName());
        }
    };
    public final Varieties variety;

    CropTag(Varieties variety) {
        this.variety = variety;
    }





    @NonNull
    @Override
    public String getKey(){
        // The key comes from the variety, not the constant name; getByKey matches against the same
        // value.
        return variety.key;
    }

    @Override
    public String getName(){
        return getTranslatedName();
    }

    @NonNull
    @Override
    public String getTranslatedName(){
        return this.variety.getTranslation();
    }


    @NonNull
    @Override
    public TagType getType(){
        return TagType.CROP;
    }


    @Override
    public String toString(){
        return "StringTag{" +
                "key='" + getKey() + '\'' +
                ", type=" + getType() +
                '}';
    }

    static List<CropTag> load(){
        return Arrays.asList(CropTag.values());
    }

    @Nullable
    public static CropTag getByName(String name){
        // Matches the enum constant name, not the key or translated name: "pigeon_pea" finds
        // PIGEON_PEA, "pigeon pea" returns null, and a null name also yields null.
        for(CropTag tag : CropTag.values()){
            if(tag.name().equalsIgnoreCase(name)){
                return tag;
            }
        }
        return null;

    }

    @Nullable
    public static CropTag getByKey(String key){
        for(CropTag tag : CropTag.values()){
            // A null key matches nothing and yields null, since equalsIgnoreCase returns false for
            // null.
            if(tag.variety.key.equalsIgnoreCase(key)){
                return tag;
            }
        }
        return null;
    }

    @Override
    public boolean isSelectable() {
        // Inactive varieties still have tags and are still returned by load and the lookups; only
        // selectability changes.
        return variety.isActive;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
