/*
 * Loads drawables from resources and gives them square bounds, sized either in raw pixels or from
 * a dimension resource. The dimension variants only convert the dimension to whole pixels and
 * delegate to the pixel variants. The vector pair loads through VectorDrawableCompat with the
 * given theme, and the other pair loads through AppCompatResources.
 */
package com.lanrotro.plantix.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.content.res.AppCompatResources;

import com.lanrotro.plantix.App;

public final class PeatDrawableHelper {

    public static Drawable getDimenSizedVecDrawable(
            @NonNull Resources res,
            @DrawableRes int drawableRes,
            @DimenRes int dimenRes,
            @Nullable Resources.Theme theme) {

        return getPixelSizedVecDrawable(
                res,
                drawableRes,
                res.getDimensionPixelSize(dimenRes),
                theme
        );
    }

    public static Drawable getPixelSizedVecDrawable(
            @NonNull Resources res,
            @DrawableRes int drawableRes,
            int pixelSize,
            @Nullable Resources.Theme theme) {

        // mutate() gives this drawable its own state, so changes to it do not carry over to other
        // drawables from the same resource.
        Drawable drawable = VectorDrawableCompat.create(res, drawableRes, theme).mutate();
        // Width and height both equal pixelSize.
        drawable.setBounds(0, 0, pixelSize, pixelSize );

        return drawable;
    }

    public static Drawable getDimenSizedDrawable(
            @NonNull Resources res,
            @DrawableRes int drawableRes,
            @DimenRes int dimenRes) {

        return getPixelSizedDrawable(
                res,
                drawableRes,
                res.getDimensionPixelSize(dimenRes)
        );
    }

    public static Drawable getPixelSizedDrawable(
            @NonNull Resources res,
            @DrawableRes int drawableRes,
            int pixelSize) {

        // Loads through the application context from App.get(), so res is used only by the
        // dimension variant, to read the size.
        Drawable drawable = AppCompatResources.getDrawable(
                App.get(),
                drawableRes
        );

        drawable.setBounds(0, 0, pixelSize, pixelSize);

        return drawable;
    }

}
