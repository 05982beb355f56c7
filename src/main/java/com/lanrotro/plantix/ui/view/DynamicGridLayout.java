/*
 * Renders an adapter's radio-button items as a grid inside a ConstraintLayout and rebuilds every
 * child from scratch on each render. setAdapter points the adapter's data-set-changed callback at
 * updateUi, which posts renderItems instead of rendering on the spot. renderItems numbers the
 * buttons 1..n and chains each row horizontally, ending a short last row with a filler Space. Each
 * later row sits below a bottom Barrier that references every button of the row above.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

import java.util.ArrayList;

/**
 * The layout uses a adapter, like on a recycler view, so that the caller do not has to handle child views himself.
 *
 * @see Adapter
 */
public class DynamicGridLayout extends ConstraintLayout {
    /**
     * While attached, this adapter's data-set-changed listener points back at this layout.
     */
    public Adapter<?> adapter;
    public final int itemHoriSpace;
    public final int itemVertSpace;
    /**
     * When true, items split the padded width equally per column; when false, they wrap their
     * content.
     */
    public boolean isUseMaxParentWidth;

    public DynamicGridLayout(Context context) {
        this(context, null);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public DynamicGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicGridLayout);
        isUseMaxParentWidth = typedArray.getBoolean(2, true);
        itemHoriSpace = typedArray.getDimensionPixelSize(0, PhoneDisplayUtils.dpToPx(4, context));
        itemVertSpace = typedArray.getDimensionPixelSize(1, PhoneDisplayUtils.dpToPx(4, context));
        typedArray.recycle();
        // Hidden 1x1 space view added as first child.
        addViewInLayout(new Space(context), -1, new ViewGroup.LayoutParams(1, 1));
    }

    @SuppressWarnings("unchecked")
    public final <T> void renderItems(Adapter<T> adapter) {
        // Every child is dropped before the width check, including the constructor's Space, so an
        // unmeasured layout stays empty until the next render.
        removeAllViewsInLayout();
        float width = getMeasuredWidth();
        if (width == 0) {
            return;
        }
        width = width - (getPaddingStart() + getPaddingEnd());
        float itemWidth;
        float matchWidthPercent;
        if (isUseMaxParentWidth) {
            // Example: padded width 1000, span 3 and horizontal space 12 give an item width of
            // 333.3 − 12 = 321.3 and a percent width of about 0.321.
            itemWidth = width / adapter.spanCount - itemHoriSpace;
            matchWidthPercent = itemWidth / width;
        } else {
            itemWidth = LayoutParams.WRAP_CONTENT;
            matchWidthPercent = 0;
        }

        ArrayList<Integer> newBarrierIds = new ArrayList<>();
        int barrierId = 0;
        int barrierCounter = 0;
        // The generic adapter must actually be a TitledRadioButtonGroup.Adapter, since the item
        // list, padding and check callback all come from it.
        TitledRadioButtonGroup.Adapter radioAdapter = (TitledRadioButtonGroup.Adapter) adapter;
        int itemCount = radioAdapter.radioButtons.size();
        for (int pos = 0; pos < itemCount; pos++) {
            int currentIndex = pos + 1;
            // Build the radio button for the item.
            TitledRadioButtonGroup.RadioButtonModel model = radioAdapter.radioButtons.get(pos);
            RadioButton view = new RadioButton(radioAdapter.radioButtonGroup.getContext());
            view.setId(model.id);
            view.setText(model.label);
            view.setChecked(model.isChecked);
            view.setTextAppearance(radioAdapter.radioButtonGroup.radioGroup.getContext(),
                    view.isChecked() ? R.style.Plantix_Body2_Selected : R.style.Plantix_Body2);
            int paddingValue = radioAdapter.radioButtonGroup.paddingValue;
            view.setPadding(paddingValue, 0, paddingValue, 0);
            // The listener captures the model, so the adapter learns which item changed even after
            // the view's id is replaced.
            view.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                    radioAdapter.onRadioButtonCheckedChanged(model, buttonView, isChecked));
            // Ids become 1-based positions, which leaves 0 for the parent. The previous button's
            // id then equals pos and the next one's equals currentIndex + 1.
            view.setId(currentIndex);


            ViewGroup.LayoutParams currentLayoutParams = view.getLayoutParams();
            LayoutParams newLayoutParams;
            if (currentLayoutParams != null) {
                newLayoutParams = new LayoutParams(currentLayoutParams);
                newLayoutParams.width = (int) itemWidth;
                newLayoutParams.height = LayoutParams.WRAP_CONTENT;
            } else {
                newLayoutParams = new LayoutParams((int) itemWidth, LayoutParams.WRAP_CONTENT);
            }
            newLayoutParams.matchConstraintPercentWidth = matchWidthPercent;
            newLayoutParams.horizontalBias = 0;

            // The first column anchors to the parent's start (0 is ConstraintLayout's parent id)
            // and heads a packed chain. Other columns attach to the end of the previous button.
            if (pos % adapter.spanCount == 0) {
                newLayoutParams.startToStart = 0;
                newLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
            } else {
                newLayoutParams.startToEnd = pos;
            }
            // The last column closes the chain at the parent's end. A short last row instead ends
            // in a filler Space that takes the missing columns' share: with span 3 and 5 items,
            // item 5 gets a filler of (3 − 2) × percent. Any other item points at the next button.
            if (currentIndex % adapter.spanCount == 0) {
                newLayoutParams.endToEnd = 0;
            } else if (currentIndex == itemCount) {
                Space filler = new Space(getContext());
                final int fillerId = 999;
                filler.setId(fillerId);
                LayoutParams fillerLayoutParams = new LayoutParams(0, 0);
                fillerLayoutParams.startToEnd = currentIndex;
                fillerLayoutParams.endToEnd = 0;
                fillerLayoutParams.topToTop = 0;
                fillerLayoutParams.matchConstraintPercentWidth = (adapter.spanCount - (currentIndex % adapter.spanCount)) * matchWidthPercent;
                addViewInLayout(filler, -1, fillerLayoutParams);
                newLayoutParams.endToStart = fillerId;
            } else {
                newLayoutParams.endToStart = currentIndex + 1;
            }

            // The first row is pinned to the parent's top. The first item of each later row builds
            // a bottom Barrier, with ids 2000, 2001 and so on, over the ids gathered from the row
            // above. The rest of that row reuses the same barrier.
            if (currentIndex <= adapter.spanCount) {
                newLayoutParams.topToTop = 0;
            } else if (pos % adapter.spanCount == 0) {
                //Move to newline and create barrier from the previous line.
                newLayoutParams.topMargin = itemVertSpace;
                int[] referencedIds = new int[newBarrierIds.size()];
                for (int i = 0; i < newBarrierIds.size(); i++) {
                    referencedIds[i] = newBarrierIds.get(i);
                }
                newBarrierIds.clear();
                Barrier barrier = new Barrier(getContext());
                barrier.setType(Barrier.BOTTOM);
                barrierId = 2000 + barrierCounter++;
                barrier.setId(barrierId);
                barrier.setReferencedIds(referencedIds);
                newLayoutParams.topToBottom = barrierId;
                addViewInLayout(barrier, -1, generateDefaultLayoutParams());
            } else {
                newLayoutParams.topMargin = itemVertSpace;
                newLayoutParams.topToBottom = barrierId;
            }


            // Ids collected here feed the barrier for the next row and are cleared once that
            // barrier is built.
            newBarrierIds.add(currentIndex);
            addViewInLayout(view, -1, newLayoutParams);
        }
        // Views were added without triggering layout, so this one request lays out the whole grid.
        requestLayout();
    }

    /**
     * Only links the callback: a non-null adapter is drawn once it reports a data change, while
     * null clears the children at once.
     */
    public <T> void setAdapter(Adapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.dataSetChangedListener = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.dataSetChangedListener = this::updateUi;
        } else {
            updateUi();
        }
    }

    /**
     * Re-renders only when the value actually changes.
     */
    public void setUseMaxParentWidth(boolean useMaxParentWidth) {
        if (isUseMaxParentWidth != useMaxParentWidth) {
            isUseMaxParentWidth = useMaxParentWidth;
            updateUi();
        }
    }

    /**
     * Rendering is posted to a later UI-thread pass, because renderItems returns early without a
     * measured width.
     */
    public final void updateUi() {
        if (adapter != null) {
            post(() -> renderItems(adapter));
        } else if (getChildCount() > 0) {
            removeAllViews();
        }
    }


    /**
     * Base type carrying the column count and the data-set-changed callback slot that setAdapter
     * fills.
     */
    public static abstract class Adapter<T> {
        /**
         * Columns per row. renderItems divides by it and takes remainders of it, so it must be
         * positive.
         */
        public int spanCount;
        public OnDataSetChangedListener dataSetChangedListener;

        public Adapter(int spanCount) {
            this.spanCount = spanCount;
        }

        public interface OnDataSetChangedListener {
            void onDataSetChanged();
        }
    }
}
