/*
 * An item decoration that puts a divider line under the crop actions row of the home list. It
 * reserves dividerHeight pixels below that row and draws the line just under it in onDraw while
 * the row is attached. When the row is no longer among the attached children, onDrawOver draws the
 * line across the top edge instead, so it stays at the top. onColorChange recolours the paint and
 * redraws.
 */
package com.lanrotro.plantix.home.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.home.delegate.HomeCropActionsItemDelegate;

public class StickyActionButtonsDivider extends RecyclerView.ItemDecoration implements HomeColorChangeListener {

    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int dividerHeight;
    public final RecyclerView recyclerView;

    public StickyActionButtonsDivider(@ColorInt int dividerColor, int dividerHeightPx, RecyclerView recyclerView) {
        this.dividerHeight = dividerHeightPx;
        this.recyclerView = recyclerView;
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();

        // Every other row is reset to zero, so only the crop actions row gets the extra bottom
        // space.
        outRect.set(0, 0, 0, 0);
        if (parent.getChildViewHolder(view) instanceof HomeCropActionsItemDelegate.ViewHolder) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so this top line lies over the list
        // content.
        if (canDraw(parent, state)) {
            View cropActionsView = findCropActionsView(parent);
            if (cropActionsView == null) {
                // The line spans the width inside the left and right padding, from y 0 to
                // dividerHeight.
                int rightAxis = parent.getPaddingLeft();
                int leftAxis = parent.getWidth() - parent.getPaddingRight();
                canvas.save();
                canvas.drawRect(rightAxis, 0, leftAxis, dividerHeight, dividerPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (canDraw(parent, state)) {
            View cropActionsView = findCropActionsView(parent);
            if (cropActionsView != null) {
                int rightAxis = parent.getPaddingLeft();
                int leftAxis = parent.getWidth() - parent.getPaddingRight();
                RecyclerView.LayoutParams actionViewParams = (RecyclerView.LayoutParams) cropActionsView.getLayoutParams();
                // Example: bottom 120, margin 8 and translationY -200 give -72, which is clamped
                // to 0, so the line sits at the top while the row slides away.
                float top = cropActionsView.getBottom() + actionViewParams.bottomMargin;
                top += cropActionsView.getTranslationY();
                int topAxis = Math.max(0, (int) top);
                int bottomAxis = topAxis + dividerHeight;

                int previousAlpha = dividerPaint.getAlpha();
                // The line fades with the row: a row alpha of 0.5 gives a paint alpha of 127. The
                // previous alpha is put back so the top line in onDrawOver is unaffected.
                dividerPaint.setAlpha((int) (cropActionsView.getAlpha() * 255));
                canvas.save();
                canvas.drawRect(rightAxis, topAxis, leftAxis, bottomAxis, dividerPaint);
                canvas.restore();
                dividerPaint.setAlpha(previousAlpha);
            }
        }
    }

    /**
     * Returns the first attached child whose holder is the crop actions holder, or null when that
     * row is scrolled out of the attached children.
     */
    public final View findCropActionsView(RecyclerView parent) {
        for (int i = 0, viewCount = parent.getChildCount(); i < viewCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            if (childViewHolder instanceof HomeCropActionsItemDelegate.ViewHolder) {
                return child;
            }
        }
        return null;
    }

    public final boolean canDraw(RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Nothing is drawn during pre-layout or measuring passes, or without a layout manager.
        if (layoutManager == null || state.isPreLayout() || state.isMeasuring()) {
            return false;
        }
        // Reads the adapter of the constructor's RecyclerView, not parent; an empty adapter draws
        // nothing.
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        return adapter != null && adapter.getItemCount() != 0;
    }

    @Override
    public void onColorChange(HomeColorHolder colorHolder) {
        dividerPaint.setColor(colorHolder.secondaryColor);
        recyclerView.invalidateItemDecorations();
    }
}
