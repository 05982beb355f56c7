/*
 * Draws a divider strip above and/or below each visible RecyclerView child and reserves matching
 * space for it. For each adapter position, subclasses give the sides to draw as a bit mask, plus
 * the strip height, its color and an optional full-width background. getItemOffsets turns that
 * height into top and bottom insets, and onDraw paints into those insets beneath the children.
 * Both paths ask getDrawSide and getDividerHeight for the same position, so their answers must
 * agree for strips to land in the reserved space.
 */
package com.lanrotro.plantix.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsDividerDecorator extends RecyclerView.ItemDecoration {
    // Draw side flags returned by getDrawSide.
    public static final int TOP = 1 << 0;
    public static final int BOTTOM = 1 << 1;
    /**
     * Flags combine with OR: TOP | BOTTOM (3) draws both strips, and a mask containing NO_DRAW
     * skips the child in onDraw.
     */
    public static final int NO_DRAW = 1 << 2;

    public final Context context;
    /**
     * One paint is reused for every strip, and each draw sets its color and alpha again before
     * use.
     */
    public final Paint paint;

    public AbsDividerDecorator(@NonNull Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skipped during pre-layout and measuring passes, when child positions are not final.
        if (parent.getLayoutManager() == null || (state.isPreLayout() || state.isMeasuring()))
            return;

        canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View child = parent.getChildAt(i);
            // This can be RecyclerView.NO_POSITION for a child whose adapter entry is gone. onDraw
            // does not filter it, so overrides receive -1 here too.
            int position = parent.getChildAdapterPosition(child);
            int drawSide = getDrawSide(position);
            if (isDrawSideSet(NO_DRAW, drawSide))
                continue;

            Integer color = getDividerColor(position);
            Integer backgroundColor = getDividerBackgroundColor(position);
            int size = getDividerHeight(position);
            int padding = getDividerPadding(position);
            final float childAlpha = child.getAlpha();

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isDrawSideSet(TOP, drawSide)) {
                // This is the child's edge including its top margin and current translation, so
                // the strip follows an animating child and spans top - size to top. Example: top
                // 100, translationY -20, topMargin 4 and size 2 give top 76 and a strip from 74 to
                // 76.
                final int top = (int) (child.getTop() + child.getTranslationY() - params.topMargin);
                if (backgroundColor != null) {
                    paint.setColor(backgroundColor);
                    // setColor resets alpha to the color's own alpha, which is then scaled by the
                    // child's alpha: an opaque color on a child at 0.5 alpha gives 127.
                    paint.setAlpha((int) (paint.getAlpha() * childAlpha));
                    // The background fills the full inner width, while the divider itself is inset
                    // by getDividerPadding on both sides.
                    canvas.drawRect(left, top - size, right, top, paint);
                }
                // A null color draws transparent, leaving only the background, if any, visible.
                paint.setColor(color != null ? color : Color.TRANSPARENT);
                paint.setAlpha((int) (paint.getAlpha() * childAlpha));
                drawDivider(canvas, left + padding, top - size, right - padding, top, paint);
            }

            if (isDrawSideSet(BOTTOM, drawSide)) {
                // Mirrors the top case: the strip starts at the child's bottom margin edge and
                // extends size pixels down.
                final int bottom = (int) (child.getBottom() + params.bottomMargin + child.getTranslationY());
                if (backgroundColor != null) {
                    paint.setColor(backgroundColor);
                    paint.setAlpha((int) (paint.getAlpha() * childAlpha));
                    canvas.drawRect(left, bottom, right, bottom + size, paint);
                }
                paint.setColor(color != null ? color : Color.TRANSPARENT);
                paint.setAlpha((int) (paint.getAlpha() * childAlpha));
                drawDivider(canvas, left + padding, bottom, right - padding, bottom + size, paint);
            }
        }

        canvas.restore();
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null)
            return;

        int position = parent.getChildAdapterPosition(view);
        // No offsets are set for children without an adapter position, a NO_DRAW mask or a height
        // of zero or less. In those cases outRect is left as received.
        if (position == RecyclerView.NO_POSITION)
            return;

        int drawSide = getDrawSide(position);
        if (drawSide == NO_DRAW)
            return;

        int size = getDividerHeight(position);
        if (size <= 0)
            return;

        drawSide = getDrawSide(position);
        if (drawSide == NO_DRAW)
            return;

        // Each selected side reserves exactly size pixels, and left and right are always 0.
        int top = isDrawSideSet(TOP, drawSide) ? size : 0;
        int bot = isDrawSideSet(BOTTOM, drawSide) ? size : 0;
        outRect.set(0, top, 0, bot);
    }

    /**
     * Returns a bit mask of TOP, BOTTOM and NO_DRAW for the item at position.
     */
    public abstract int getDrawSide(int position);

    @Nullable
    public abstract Integer getDividerColor(int position);

    public abstract int getDividerHeight(int position);

    public abstract void drawDivider(@NonNull Canvas canvas, int left, int top, int right, int bottom, @NonNull Paint paint);

    @Nullable
    public Integer getDividerBackgroundColor(int position) {
        return null;
    }

    public int getDividerPadding(int position) {
        return 0;
    }

    /**
     * Resolves a dimension resource to whole pixels using the decorator's context.
     */
    public final int getSize(@DimenRes int res) {
        return context.getResources().getDimensionPixelSize(res);
    }

    public final int getColor(@ColorRes int res) {
        return ContextCompat.getColor(context, res);
    }

    public final boolean isDrawSideSet(int sideMask, int drawSide) {
        // True only when every bit of sideMask is present in drawSide.
        return (drawSide & sideMask) == sideMask;
    }
}
