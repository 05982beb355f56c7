/*
 * Paints a colored band behind each visible child of a RecyclerView. The band covers the child
 * plus its vertical margins and spans the parent's width inside its padding. Subclasses choose the
 * color for each adapter position and return null to leave that child unpainted. The band is drawn
 * in onDraw, beneath the child views, and reserves no extra space.
 */
package com.lanrotro.plantix.ui.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BackgroundDecorator extends RecyclerView.ItemDecoration {

    public final Context context;
    public final Paint paint;

    public BackgroundDecorator(@NonNull Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Pre-layout and measuring passes are skipped because child bounds are not settled yet.
        if (parent.getLayoutManager() == null || (state.isPreLayout() || state.isMeasuring()))
            return;

        canvas.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View child = parent.getChildAt(i);
            // This may be RecyclerView.NO_POSITION for a child leaving the adapter, and it reaches
            // getBackgroundColor unfiltered.
            int position = parent.getChildAdapterPosition(child);

            Integer backgroundColor = getBackgroundColor(position);
            if (backgroundColor == null)
                continue;

            paint.setColor(backgroundColor);
            // Scales the color's own alpha by the child's fade: alpha 200 at child alpha 0.5 gives
            // 100.
            paint.setAlpha((int) (Color.alpha(backgroundColor) * child.getAlpha()));

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The margin is subtracted so the band also covers the gap above the child.
            final int top = (int) (child.getTop() + child.getTranslationY() - params.topMargin);
            // Like top, it adds translationY, so the band moves with an animating child.
            final int bottom = (int) (child.getBottom() + child.getTranslationY() + params.bottomMargin);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        canvas.restore();
    }

    @Nullable
    public abstract Integer getBackgroundColor(int position);

    public final int getColor(@ColorRes int res) {
        return ContextCompat.getColor(context, res);
    }

}
