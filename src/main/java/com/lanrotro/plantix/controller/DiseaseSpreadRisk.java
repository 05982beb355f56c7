/*
 * Enumerates five spread-risk levels, each pairing a string key with a color resource and a string
 * resource. fromKey resolves a key to its level; it reports bad input to crash reporting without
 * throwing and returns none.
 */
package com.lanrotro.plantix.controller;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

public enum DiseaseSpreadRisk {
    none("none", R.color.spread_risk_none, R.string.spread_risk_none),
    low("low", R.color.spread_risk_low, R.string.spread_risk_low),
    intermediate("intermediate", R.color.spread_risk_intermediate, R.string.spread_risk_intermediate),
    high("high", R.color.spread_risk_high, R.string.spread_risk_high),
    /**
     * The key "very high" contains a space, unlike the constant name very_high, so lookups must go
     * by key and not by valueOf.
     */
    very_high("very high", R.color.spread_risk_very_high, R.string.spread_risk_very_high);

    public final String key;
    @ColorRes
    public final int colorRes;
    @StringRes
    public final int stringRes;

    DiseaseSpreadRisk(String key, @ColorRes int colorRes, @StringRes int stringRes) {
        this.key = key;
        this.colorRes = colorRes;
        this.stringRes = stringRes;
    }

    public static DiseaseSpreadRisk fromKey(String key) {
        // Null and empty keys are reported with a message that says which of the two cases
        // occurred, and both map to none.
        if(key == null || key.isEmpty()) {
            FirebaseException.printAndReport(new IllegalArgumentException("Empty key provided key is : " + (key == null ? "NULL" : "EMPTY")));
            return none;
        } else {
            for(DiseaseSpreadRisk risk : DiseaseSpreadRisk.values()) {
                // null was excluded above, so key.equals cannot throw here; matching is exact and
                // case-sensitive, so "High" reaches the unknown-key report and returns none.
                if(key.equals(risk.key)) {
                    return risk;
                }
            }
            FirebaseException.printAndReport(new IllegalArgumentException("Unknown key '" + key + "' for " + DiseaseSpreadRisk.class.getSimpleName()));
            return none;
        }
    }
}
