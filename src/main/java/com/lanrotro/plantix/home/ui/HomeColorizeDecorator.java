/*
 * Paints full-width background bands behind RecyclerView rows whose view holders ask for them, all
 * sharing one mutable HomeColorHolder. updateColors writes the three colors into that holder,
 * invalidates the decorations so onDraw repaints the bands in the new light color, and hands the
 * same holder to every registered listener. onColorAnimationUpdate turns one animator frame into
 * interpolated colors and feeds them to updateColors, so an animated theme change repaints rows
 * and listeners together on each frame.
 */
package com.lanrotro.plantix.home.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import java.util.HashSet;
import java.util.Set;

public class HomeColorizeDecorator extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    /**
     * A HashSet, so each listener is notified once per update in no fixed order.
     */
    public final Set<HomeColorChangeListener> changeListeners = new HashSet<>();
    public final Paint backgroundColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArgbEvaluatorCompat argbEvaluatorCompat = ArgbEvaluatorCompat.getInstance();
    public final HomeColorHolder colorHolder;
    public AnimatorSet colorAnimator;
    public long colorDuration = 400;

    public HomeColorizeDecorator(int primaryColor, int secondaryColor, int secondaryLightColor, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.colorHolder = new HomeColorHolder(primaryColor, secondaryColor, secondaryLightColor);
    }

    public final void cancelAnimator() {
        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
    }

    /**
     * The animator's fraction picks the blend: 0 gives the old triple, 1 the new one, values
     * between mix each pair channel by channel.
     */
    public void onColorAnimationUpdate(int oldPrimary, int newPrimary, int oldSecondary, int newSecondary, int oldLight, int newLight, ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        Integer nextPrimaryColor = argbEvaluatorCompat.evaluate(fraction, oldPrimary, newPrimary);
        Integer nextSecondaryColor = argbEvaluatorCompat.evaluate(fraction, oldSecondary, newSecondary);
        Integer nextSecondaryLightColor = argbEvaluatorCompat.evaluate(fraction, oldLight, newLight);
        updateColors(nextPrimaryColor, nextSecondaryColor, nextSecondaryLightColor);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Skips the pre-layout and measuring passes, where child positions are not final.
        if (parent.getLayoutManager() == null || state.isPreLayout() || state.isMeasuring()) {
            return;
        }
        canvas.save();
        // Every band uses the secondary light color; other holder colors go to listeners.
        backgroundColorPaint.setColor(colorHolder.secondaryLightColor);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // The holder also receives the colors and returns whether its row gets a band on this
            // draw.
            if (viewHolder instanceof HomeColorizableViewHolder && ((HomeColorizableViewHolder) viewHolder).colorizeBackground(colorHolder)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Margins are included so the gaps between banded rows are colored as well.
                int top = child.getTop() - layoutParams.topMargin;
                int bottom = child.getBottom() + layoutParams.bottomMargin;
                // Drawn under the children from x 0 to the parent's full width, ignoring
                // horizontal margins and padding.
                canvas.drawRect(0f, top, parent.getWidth(), bottom, backgroundColorPaint);
            }
        }
        canvas.restore();
    }

    /**
     * The holder is changed in place, so anything holding a reference sees the new colors before
     * listeners are called.
     */
    public final void updateColors(int primary, int secondary, int secondaryLight) {
        colorHolder.primaryColor = primary;
        colorHolder.secondaryColor = secondary;
        colorHolder.secondaryLightColor = secondaryLight;
        recyclerView.invalidateItemDecorations();
        for (HomeColorChangeListener listener : changeListeners) {
            listener.onColorChange(colorHolder);
        }
    }
}
