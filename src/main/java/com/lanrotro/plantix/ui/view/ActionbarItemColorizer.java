/*
 * Tints toolbar icons, menu icons and button text in step with how far an AppBarLayout has
 * collapsed, blending from a start color to an end color. setupWith stores the two colors and
 * attaches the offset listener, which turns each scroll offset into one color and applies it to
 * everything registered. Icons added later are tinted right away with currentColor, the last color
 * computed, so they match the bar's present state. The home/up and overflow buttons are looked up
 * among the toolbar's views and held only through weak references, and each is registered under a
 * fixed id (0 and 1).
 */
package com.lanrotro.plantix.ui.view;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActionbarItemColorizer {

    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public final Set<Drawable> drawables = new HashSet<>();
    public final Set<MaterialButton> buttons = new HashSet<>();
    public final SparseArray<Drawable> menuItems = new SparseArray<>();
    public final SparseArray<Drawable> toolbarMainButtons = new SparseArray<>();
    public WeakReference<ImageButton> homeUpButtonReference;
    public WeakReference<AppCompatImageView> overflowButtonReference;
    public ColorizeCallback colorizeCallback;
    public int startColor;
    public int endColor;
    public int currentColor;
    /**
     * Progress is the scrolled share of the total range, forced to 0 when the range is 0 to avoid
     * dividing by zero. For example, range 200 and offset -50 give 0.25, and the default
     * AccelerateInterpolator squares that to 0.0625, so the color stays near startColor until late
     * in the collapse.
     */
    public final AppBarLayout.OnOffsetChangedListener callback = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int scrollRange = appBarLayout.getTotalScrollRange();
            float progress = scrollRange == 0 ? 0f : (float) Math.abs(verticalOffset) / scrollRange;
            float interpolation = interpolator.getInterpolation(progress);
            int color = (int) argbEvaluator.evaluate(interpolation, startColor, endColor);
            // Stored so that icons registered later pick up the same tint as the ones already
            // shown.
            currentColor = color;
            colorizeDrawable(color);
            for (TextView button : buttons) {
                button.setTextColor(color);
            }
            for (int i = 0; i < menuItems.size(); i++) {
                Drawable drawable = menuItems.valueAt(i);
                drawable.setTint(color);
            }
            for (int i = 0; i < toolbarMainButtons.size(); i++) {
                Drawable drawable = toolbarMainButtons.valueAt(i);
                drawable.setTint(color);
            }
            // The callback receives the interpolated fraction, not the raw scroll progress.
            if (colorizeCallback != null) {
                colorizeCallback.onColoring(interpolation, color);
            }
        }
    };

    public void setupWith(@NonNull AppBarLayout appBar, int startColor, int endColor) {
        this.startColor = startColor;
        currentColor = startColor;
        this.endColor = endColor;
        // Removing before adding keeps repeated setupWith calls from registering the same listener
        // twice.
        appBar.removeOnOffsetChangedListener(callback);
        appBar.addOnOffsetChangedListener(callback);
        // Only the drawables set is tinted here; menu icons and toolbar icons keep their tint
        // until they are re-added or the offset changes.
        colorizeDrawable(currentColor);
    }

    public void addMenuItem(@NonNull MenuItem menuItem) {
        // Items without an icon are skipped. The mutated, wrapped icon is stored by item id, so
        // re-adding the same id replaces the earlier entry.
        Drawable icon = menuItem.getIcon();
        if (icon != null) {
            Drawable mutate = icon.mutate();
            mutate = DrawableCompat.wrap(mutate);
            menuItems.put(menuItem.getItemId(), mutate);
            mutate.setTint(currentColor);
        }
    }

    public final void addToolbarIcon(int id, @NonNull Drawable drawable) {
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        Drawable mutate = drawable.mutate();
        mutate = DrawableCompat.wrap(mutate);
        toolbarMainButtons.put(id, mutate);
        mutate.setTint(currentColor);
    }

    public void collectAndAddHomeUpIcon(@NonNull Toolbar toolbar) {
        Drawable drawable = null;
        // A cached button is reused while it is still alive; otherwise the first ImageButton child
        // of the toolbar is taken and cached. If none is found, nothing is tinted.
        ImageButton upButton = homeUpButtonReference != null ? homeUpButtonReference.get() : null;
        if (upButton == null) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageButton) {
                    upButton = (ImageButton) child;
                    homeUpButtonReference = new WeakReference<>(upButton);
                    break;
                }
            }
        }
        if (upButton != null) {
            drawable = upButton.getDrawable();
        }
        if (drawable != null) {
            addToolbarIcon(0, drawable);
        }
    }

    /**
     * The overflow button is found by its content description, which must equal the
     * drawer_settings string. If it is not cached, the search runs on each global layout until a
     * match appears, then the listener removes itself.
     */
    public void collectAndAddOverflowIcon(@NonNull final Toolbar toolbar) {
        AppCompatImageView overflowButton = overflowButtonReference != null ? overflowButtonReference.get() : null;
        if (overflowButton == null) {
            final String text = toolbar.getContext().getString(R.string.drawer_settings);
            final ViewTreeObserver viewTreeObserver = toolbar.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ArrayList<View> settings = new ArrayList<>();
                    toolbar.findViewsWithText(settings, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    if (settings.isEmpty()) {
                        return;
                    }
                    AppCompatImageView overflowButton = (AppCompatImageView) settings.get(0);
                    Drawable drawable = overflowButton.getDrawable();
                    if (drawable != null) {
                        addToolbarIcon(1, drawable);
                    }
                    overflowButtonReference = new WeakReference<>(overflowButton);
                    // The observer is fetched again because the one captured earlier may no longer
                    // be alive, and removing a listener from a dead observer throws.
                    ViewTreeObserver currentObserver = toolbar.getViewTreeObserver();
                    if (currentObserver.isAlive()) {
                        currentObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            Drawable drawable = overflowButton.getDrawable();
            if (drawable != null) {
                addToolbarIcon(1, drawable);
            }
        }
    }

    public final void colorizeDrawable(int color) {
        for (Drawable drawable : drawables) {
            drawable.setTint(color);
        }
    }

    public interface ColorizeCallback {
        void onColoring(float fraction, int color);
    }
}
