/*
 * Enumerates seven crop growth stages, each with a string key, an order number and string and icon
 * resources. It maps the stage keys used in timeline data back to stages. KEY_MAP is filled in the
 * static block from values() before STAGE_ORDER_COMPARATOR is initialised, and that comparator
 * uses the map to order key strings by orderId.
 */
package com.lanrotro.plantix.crop_calendar.data;

import android.util.ArrayMap;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

import java.util.Comparator;
import java.util.Map;

public enum CropStage {
    PreSeedling(0, "pre-seedling", R.string.cc_stage_pre_seedling,
            R.drawable.vec_cc_stage_pre_seedling_active, R.drawable.vec_cc_stage_pre_seedling_inactive),
    Seedling(1, "seedling", R.string.cc_stage_seedling,
            R.drawable.vec_cc_stage_seedling_active, R.drawable.vec_cc_stage_seedling_inactive),
    Vegetative(2, "vegetative", R.string.cc_stage_vegetative,
            R.drawable.vec_cc_stage_vegetable_active, R.drawable.vec_cc_stage_vegetable_inactive),
    Flowering(3, "flowering", R.string.cc_stage_flowering,
            R.drawable.vec_cc_stage_flowering_active, R.drawable.vec_cc_stage_flowering_inactive),
    Fruiting(4, "fruiting", R.string.cc_stage_fruiting,
            R.drawable.vec_cc_stage_fruiting_active, R.drawable.vec_cc_stage_fruiting_inactive),
    Harvesting(5, "harvesting", R.string.cc_stage_harvesting,
            R.drawable.vec_cc_stage_harvesting_active, R.drawable.vec_cc_stage_harvesting_inactive),
    PostHarvest(6, "post-harvest", R.string.cc_stage_post_harvest,
            R.drawable.vec_cc_stage_post_harvest_active, R.drawable.vec_cc_stage_post_harvest_inactive)
    ;
    /**
     * Orders by the explicit orderId field rather than by enum position, so reordering the
     * constants would not change the sort.
     */
    public static final Comparator<CropStage> ORDER_COMPARATOR = (obj1, obj2) -> Integer.compare(obj1.orderId, obj2.orderId);
    public static final Map<String, CropStage> KEY_MAP = new ArrayMap<>();
    static {
        for (CropStage stage : CropStage.values()) {
            KEY_MAP.put(stage.key, stage);
        }
    }
    /**
     * Compares key strings by stage order. A key missing from KEY_MAP yields null, and
     * ORDER_COMPARATOR then throws NullPointerException when it reads orderId.
     */
    public static final Comparator<String> STAGE_ORDER_COMPARATOR = (stage1, stage2) -> {
        final CropStage cropStage1 = KEY_MAP.get(stage1);
        final CropStage cropStage2 = KEY_MAP.get(stage2);
        return CropStage.ORDER_COMPARATOR.compare(cropStage1, cropStage2);
    };

    /**
     * Strict lookup: an unknown key throws IllegalArgumentException instead of returning null.
     */
    public static CropStage byKey(String key) {
        CropStage stage = KEY_MAP.get(key);
        if(stage == null) {
            throw new IllegalArgumentException("No Case found for " + key);
        }
        return stage;
    }

    public final String key;
    /**
     * Defines stage sequence for both comparators; values run 0 to 6 in declaration order.
     */
    public final int orderId;
    public final int nameRes;
    public final @DrawableRes int activeIconRes;
    public final @DrawableRes int inactiveIconRes;

    CropStage(int orderId, String key, @StringRes int nameRes,
              @DrawableRes int activeIconRes,
              @DrawableRes int inactiveIconRes) {
        this.orderId = orderId;
        this.key = key;
        this.nameRes = nameRes;
        this.activeIconRes = activeIconRes;
        this.inactiveIconRes = inactiveIconRes;
    }

    /**
     * Returns false for null, since String.equals does.
     */
    public boolean isEqualKey(String otherKey) {
        return key.equals(otherKey);
    }
}
