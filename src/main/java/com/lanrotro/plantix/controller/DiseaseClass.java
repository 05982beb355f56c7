/*
 * Enumerates plant damage classes, each tying a string key to a translation resource and an icon
 * resource. The key lookup and the list helpers hide the alpha-only "others" class outside the
 * alpha flavor. Unknown or misused keys are reported to crash reporting, and a fallback constant
 * is returned instead. The translation and icon getters use FUNGI's resources for UNKNOWN, and
 * outside debug builds also for any constant that lacks a resource.
 */
package com.lanrotro.plantix.controller;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum DiseaseClass {

    /**
     * UNKNOWN has an empty key and -1 resources; getAllValidClasses leaves it out, and byKey
     * returns it for an empty or unmatched key.
     */
    UNKNOWN("", -1, -1),
    /**
     * This constant shares its icon with ADDITIONAL, and byKey maps its key to ADDITIONAL outside
     * the alpha flavor.
     */
    ALPHA_BUILD_OTHERS("others", R.string.alpha_class_disease_others, R.drawable.vec_damage_additional),
    ADDITIONAL("additional", R.string.class_disease_additional, R.drawable.vec_damage_additional),
    FUNGI("fungi", R.string.class_fungi, R.drawable.vec_damage_fungi),
    MITE("mite", R.string.class_mite, R.drawable.vec_damage_mite),
    BACTERIA("bacteria", R.string.class_bacteria, R.drawable.vec_damage_bacteria),
    VIRUS("virus", R.string.class_virus, R.drawable.vec_damage_virus),
    SNAIL("snail", R.string.class_snail, R.drawable.vec_damage_snail),
    INSECT("insect", R.string.class_insect, R.drawable.vec_damage_insect),
    DEFICIENCY("deficiency", R.string.class_deficiency, R.drawable.vec_damage_deficiency),
    RODENT("rodent", R.string.class_rodent, R.drawable.vec_damage_rodent),
    NEMATODE("nematode", R.string.class_nematode, R.drawable.vec_damage_nematodes),
    WEED("weed", R.string.class_disease_weed, R.drawable.vec_damage_weed);

    private static final PLogger LOG = PLogger.forClass(DiseaseClass.class);

    public final String key;

    @StringRes
    public final int appTranslation;

    @DrawableRes
    private final int iconRes;

    DiseaseClass(String key, @StringRes int stringRes, @DrawableRes int iconRes) {
        this.key = key;
        this.appTranslation = stringRes;
        this.iconRes = iconRes;
    }

    public static List<String> getAllClassKeys() {
        List<String> classKeys = new ArrayList<>();
        for (DiseaseClass diseaseClass : getAllValidClasses()) {
            classKeys.add(diseaseClass.key);
        }
        return classKeys;
    }

    public static Set<DiseaseClass> getAllValidClasses() {
        // Because this is a HashSet, iteration order is unspecified, so getAllClassKeys and
        // getAllTranslations return lists in no guaranteed order.
        Set<DiseaseClass> diseaseClasses = new HashSet<>();
        for (DiseaseClass diseaseClass : values()) {
            if (UNKNOWN != diseaseClass) {
                // Guards against a constant other than UNKNOWN being declared with a null or empty
                // key; with the current constants it never throws.
                if (diseaseClass.key == null || diseaseClass.key.isEmpty()) {
                    throw new IllegalStateException("Null or Empty key present! key is '" + diseaseClass.key + "'");
                } else {
                    // In the alpha flavor the set holds 12 constants; in any other flavor
                    // ALPHA_BUILD_OTHERS is logged and skipped, which leaves 11.
                    if(BuildFlavor.ALPHA.isCurrent() || ALPHA_BUILD_OTHERS != diseaseClass) {
                        diseaseClasses.add(diseaseClass);
                    } else {
                        LOG.d("Ignore 'DiseaseClass." + ALPHA_BUILD_OTHERS + " for non alpha users.");
                    }
                }
            }
        }
        return diseaseClasses;
    }

    public static DiseaseClass byKey(String key) {
        // Outside the alpha flavor, the key "others" is reported as a mismatch and ADDITIONAL is
        // returned instead of failing.
        if (!BuildFlavor.ALPHA.isCurrent() && ALPHA_BUILD_OTHERS.key.equals(key)) {
            FirebaseException.printAndReport(new IllegalArgumentException("[Build:" + BuildFlavor.getCurrent() + "] Trying to get 'DiseaseClass."
                    + ALPHA_BUILD_OTHERS + "' for non alpha users! Return 'DiseaseClass." + ADDITIONAL + "' instead."));
            return ADDITIONAL;
        } else {
            // Every declared key is non-null, so dc.key.equals cannot throw; a null key matches
            // nothing and reaches the report below, while an empty key matches UNKNOWN's empty key
            // and returns it without a report.
            for (DiseaseClass dc : DiseaseClass.values()) {
                if (dc.key.equals(key)) {
                    return dc;
                }
            }

            FirebaseException.printAndReport(new IllegalArgumentException("Unknown key found for DiseaseClass, key was: '" + key + "'"));
            return UNKNOWN;
        }
    }

    public static List<String> getAllTranslations() {
        List<String> translations = new ArrayList<>();
        for (DiseaseClass diseaseClass : getAllValidClasses()) {
            // Each translation is resolved against App.getLocalizedResources at the time of the
            // call.
            translations.add(diseaseClass.getClassTranslation());
        }
        return translations;
    }

    public String getClassTranslation() {

        final String translation;
        final Resources resources = App.getLocalizedResources();
        // UNKNOWN shows FUNGI's text instead of throwing, so a class resolved from an unmatched
        // key still gets a label.
        if (this == UNKNOWN) {
            translation = resources.getString(FUNGI.appTranslation);
        } else {
            // With the current constants only UNKNOWN has -1, and it is handled above; a constant
            // added with -1 would throw in debug builds and fall back to FUNGI's text in other
            // builds.
            if (this.appTranslation == -1) {
                if (BuildType.DEBUG.isCurrent()) {
                    throw new IllegalStateException("'" + name() + "' has no translation!");
                } else {
                    translation = resources.getString(FUNGI.appTranslation);
                }
            } else {
                translation = resources.getString(appTranslation);
            }
        }
        return translation;
    }

    @DrawableRes
    public int getClassIcon() {
        final @DrawableRes int iconRes;
        // Same rule as getClassTranslation: FUNGI's icon is used for UNKNOWN and, outside debug
        // builds, for any -1 icon.
        if (this == UNKNOWN) {
            iconRes = FUNGI.iconRes;
        } else {
            if (this.iconRes == -1) {
                if (BuildType.DEBUG.isCurrent()) {
                    throw new IllegalStateException("'" + name() + "' has no icon!");
                } else {
                    iconRes = FUNGI.iconRes;
                }
            } else {
                iconRes = this.iconRes;
            }
        }
        return iconRes;
    }
}
