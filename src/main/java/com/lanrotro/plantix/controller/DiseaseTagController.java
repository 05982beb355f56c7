/*
 * Maps a fixed set of disease tag keys to string resources and builds DiseaseTag models for all of
 * them. The keys are plain string constants, and the DiseaseTags annotation restricts callers at
 * lint time. getTagTranslation translates one key through a switch, and getAllTags wraps each key
 * from getAllTagStrings in a new DiseaseTag. Adding a tag means updating the constants, the
 * switch, the list and the annotation together; a key missing from the switch translates to -1.
 */
package com.lanrotro.plantix.controller;

import android.support.annotation.StringDef;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.model.DiseaseTag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiseaseTagController {

    /**
     * The switch below compares these values with String equality, so case matters: "leafcurl"
     * would not match LEAF_CURL.
     */
    public static final String PEST			 		= "pest";
    public static final String WILT					= "wilt";
    public static final String ROT 					= "rot";
    public static final String RUST 				= "rust";
    public static final String LEAF_CURL 			= "leafCurl";
    public static final String GALL 				= "gall";
    public static final String DEFOLIATION			= "defoliation";
    public static final String OLD_LEAVES			= "oldLeaves";
    public static final String YOUNG_LEAVES			= "youngLeaves";
    public static final String STUNTED_GROWTH		= "stuntedGrowth";
    public static final String CC_SPOT 				= "ccSpot";
    public static final String CC_AREA 				= "ccArea";
    public static final String FEEDING_DAMAGE		= "feedingDamage";
    public static final String COVERING				= "covering";

    /***
     * Returns the translation resource for a given tag key, or -1 if the key is unknown.
     */
    public static @StringRes int getTagTranslation(@DiseaseTags String tagKey) {
        // A String switch calls hashCode on tagKey, so a null key throws NullPointerException
        // instead of reaching the default branch.
        switch (tagKey) {
            case COVERING:
                return R.string.tag_covering;
            case FEEDING_DAMAGE:
                return R.string.tag_feeding_damage;
            case PEST:
                return R.string.tag_pest;
            case CC_AREA:
                return R.string.tag_cc_area;
            case CC_SPOT:
                return R.string.tag_cc_spot;
            case YOUNG_LEAVES:
                return R.string.tag_young_leaves;
            case OLD_LEAVES:
                return R.string.tag_old_leaves;
            case DEFOLIATION:
                return R.string.tag_defoliation;
            case WILT:
                return R.string.tag_wilt;
            case ROT:
                return R.string.tag_rot;
            case LEAF_CURL:
                return R.string.tag_leaf_curl;
            case GALL:
                return R.string.tag_gall;
            case RUST:
                return R.string.tag_rust;
            case STUNTED_GROWTH:
                return R.string.tag_stunted_growth;
            // An unknown key is reported, not thrown, so the caller receives -1, which is not a
            // valid resource id; passing it to a resource lookup would fail.
            default:
                FirebaseException.printAndReport(new IllegalArgumentException("Unknown tagKey '" +  tagKey + "'"));
                return -1;
        }
    }

    /**
     * Builds a new mutable list on each call, in the same order as the annotation, so changes by a
     * caller never affect later calls.
     */
    private static @DiseaseTags List<String> getAllTagStrings() {
        return new ArrayList<>(Arrays.asList(
                COVERING,
                FEEDING_DAMAGE,
                PEST,
                CC_AREA,
                CC_SPOT,
                YOUNG_LEAVES,
                OLD_LEAVES,
                DEFOLIATION,
                WILT,
                ROT,
                LEAF_CURL,
                GALL,
                RUST,
                STUNTED_GROWTH));
    }

    /**
     * Produces one new DiseaseTag per known key, in getAllTagStrings order.
     */
    public static List<DiseaseTag> getAllTags() {
        List<DiseaseTag> tags = new ArrayList<>();
        for (String s : getAllTagStrings()) {
            tags.add(new DiseaseTag(s));
        }
        return tags;
    }

    /**
     * SOURCE retention keeps this check to lint and the compiler only; at run time any String can
     * still be passed, so the default branch in getTagTranslation stays reachable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            COVERING,
            FEEDING_DAMAGE,
            PEST,
            CC_AREA,
            CC_SPOT,
            YOUNG_LEAVES,
            OLD_LEAVES,
            DEFOLIATION,
            WILT,
            ROT,
            LEAF_CURL,
            GALL,
            RUST,
            STUNTED_GROWTH
    })
    public @interface DiseaseTags {
    }
}
