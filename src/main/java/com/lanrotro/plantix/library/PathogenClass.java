/*
 * Maps pathogen category keys to enum constants that carry a label string id and an icon id. The
 * "others" key resolves to its own constant only in alpha builds and to ADDITIONAL otherwise. Both
 * constants share one label, which alpha builds mark with an asterisk for ALPHA_BUILD_OTHERS.
 */
package com.lanrotro.plantix.library;

import android.content.res.Resources;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.util.BuildFlavor;

public enum PathogenClass {
    ALPHA_BUILD_OTHERS("others", R.string.pathogen_class_other, R.drawable.ic_damage_additional),
    ADDITIONAL("additional", R.string.pathogen_class_other, R.drawable.ic_damage_additional),
    FUNGI("fungi", R.string.pathogen_class_fungi, R.drawable.ic_damage_fungi),
    MITE("mite", R.string.pathogen_class_mite, R.drawable.ic_damage_mite),
    BACTERIA("bacteria", R.string.pathogen_class_bacteria, R.drawable.ic_damage_bacteria),
    VIRUS("virus", R.string.pathogen_class_virus, R.drawable.ic_damage_virus),
    INSECT("insect", R.string.pathogen_class_insect, R.drawable.ic_damage_insect),
    DEFICIENCY("deficiency", R.string.pathogen_class_deficiency, R.drawable.ic_damage_deficiency),
    RODENT("rodent", R.string.pathogen_class_rodent, R.drawable.ic_damage_rodent),
    NEMATODE("nematode", R.string.pathogen_class_nematode, R.drawable.ic_damage_nematodes),
    WEED("weed", R.string.pathogen_class_weed, R.drawable.ic_damage_weed);

    public final String key;
    public final int appTranslation;
    public final int iconRes;

    PathogenClass(String key, int appTranslation, int iconRes) {
        this.key = key;
        this.appTranslation = appTranslation;
        this.iconRes = iconRes;
    }

    public static PathogenClass byKey(String type) {
        // This check must run before the scan, because ALPHA_BUILD_OTHERS is first in values() and
        // the loop would otherwise return it in every build flavor.
        if (ALPHA_BUILD_OTHERS.key.equals(type) && !BuildFlavor.ALPHA.isCurrent()) {
            return ADDITIONAL;
        }
        for (PathogenClass cls : PathogenClass.values()) {
            if (cls.key.equals(type)) {
                return cls;
            }
        }

        // An unmatched key, null included, is reported rather than thrown, and lookup falls back
        // to ADDITIONAL.
        CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException(
                "Can't match " + PathogenClass.class.getSimpleName() + " for key '" + type + "'!"));

        return ADDITIONAL;
    }

    public String getClassTranslation(Resources resources) {
        String classTranslation = resources.getString(appTranslation);
        // In alpha builds ALPHA_BUILD_OTHERS shows its label plus "*", while ADDITIONAL shows the
        // bare shared label.
        if (BuildFlavor.ALPHA.isCurrent() && this.equals(ALPHA_BUILD_OTHERS)) {
            classTranslation += "*";
        }
        return classTranslation;
    }
}
