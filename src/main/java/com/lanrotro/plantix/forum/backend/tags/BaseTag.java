/*
 * Fixed set of general forum tags, each pairing a stable key string with a string resource for its
 * display name and a drawable for its icon. Display names are looked up on every call through
 * App's localized resources, so they follow the current language while keys stay the same. load()
 * gives the package all constants in declaration order.
 */
package com.lanrotro.plantix.forum.backend.tags;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Arrays;
import java.util.Collection;

public enum BaseTag implements Tag{
    PLANT_DAMAGE("forum_tag_damage", R.string.forum_tag_damage, R.drawable.vec_post_tag_selection_plant_damage),
    WEATHER_RELATED("forum_tag_weather_related", R.string.forum_tag_weather_related, R.drawable.vec_post_tag_selection_weather_related),
    MARKET("forum_tag_market", R.string.forum_tag_market, R.drawable.vec_post_tag_selection_market),
    PRODUCTS("forum_tag_products", R.string.forum_tag_products, R.drawable.vec_post_tag_selection_products),
    BEST_PRACTICE("forum_tag_best_practice", R.string.forum_tag_best_practice, R.drawable.vec_post_tag_selection_best_practice),
    OTHER("forum_tag_other", R.string.forum_tag_other, R.drawable.vec_post_tag_selection_other);

    private static final PLogger LOG = PLogger.forClass(BaseTag.class);

    /**
     * Identifier returned by getKey; every constant overwrites the empty default in the
     * constructor.
     */
    private String key = "";
    @StringRes
    public final int resId;
    public final int iconRes;

    BaseTag(String key, int resId, int iconRes) {
        this.key = key;
        this.resId = resId;
        this.iconRes = iconRes;
    }


    @Override
    public boolean isEmpty(){
        return false;
    }

    @NonNull
    @Override
    public String getKey(){
        return key;
    }

    @Override
    public String getName(){
        // Returns the translated text, not the key or constant name, so the result changes with
        // the app language.
        return getTranslatedName();
    }

    @NonNull
    @Override
    public String getTranslatedName(){
        return App.getLocalizedResources().getString(this.resId);
    }

    @NonNull
    @Override
    public TagType getType(){
        return TagType.BASE;
    }


    @Override
    public String toString(){
        return "StringTag{" +
                "key='" + key + '\'' +
                ", type=" + getType() +
                '}';
    }

    @Override
    public boolean isSelectable() {
        return true;
    }


    static Collection<BaseTag> load(){
        // Arrays.asList returns a fixed-size list over a fresh values() array; adding to it
        // throws.
        return Arrays.asList(BaseTag.values());
    }

}
