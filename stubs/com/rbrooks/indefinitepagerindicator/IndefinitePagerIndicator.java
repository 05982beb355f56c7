// Stand-in for IndefinitePagerIndicator (com.ryanjeffreybrooks:indefinitepagerindicator, not served here):
// a row of dots for the pages of a ViewPager, ViewPager2 or RecyclerView; the selected page's dot is larger
// and darker, and at most 5 dots show, moving along with the selected page.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class IndefinitePagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final int MAX_DOTS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float selectedDotRadius;
    private final float dotSpacing;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private RecyclerView recyclerView;
    private InternalRecyclerScrollListener internalRecyclerScrollListener;
    private int selectedItemPosition;

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        // The attributes go only to View. Dot count, sizes, colors and a left-to-right order are
        // fixed here, where the library reads them from its styling attributes and can support
        // right-to-left layouts.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 2.5f * density;
        selectedDotRadius = 3.5f * density;
        dotSpacing = 8f * density;
    }

    public class InternalRecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedItemPosition(position);
                }
            }
        }
    }

    public void attachToViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        selectedItemPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void attachToViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        selectedItemPosition = viewPager2.getCurrentItem();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setSelectedItemPosition(position);
            }
        });
        invalidate();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null && internalRecyclerScrollListener != null) {
            this.recyclerView.removeOnScrollListener(internalRecyclerScrollListener);
        }
        this.recyclerView = recyclerView;
        internalRecyclerScrollListener = new InternalRecyclerScrollListener();
        recyclerView.addOnScrollListener(internalRecyclerScrollListener);
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        invalidate();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        invalidate();
    }

    public InternalRecyclerScrollListener getInternalRecyclerScrollListener() {
        return internalRecyclerScrollListener;
    }

    public void setInternalRecyclerScrollListener(InternalRecyclerScrollListener listener) {
        this.internalRecyclerScrollListener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = position;
        invalidate();
    }

    private int getItemCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            return viewPager2.getAdapter().getItemCount();
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            return recyclerView.getAdapter().getItemCount();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(MAX_DOTS * dotSpacing + 2 * selectedDotRadius);
        int height = (int) Math.ceil(2 * selectedDotRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int shown = Math.min(count, MAX_DOTS);
        int first = Math.max(0, Math.min(selectedItemPosition - shown / 2, count - shown));
        float startX = getWidth() / 2f - (shown - 1) * dotSpacing / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < shown; i++) {
            int page = first + i;
            boolean selected = page == selectedItemPosition;
            boolean edge = (i == 0 && first > 0) || (i == shown - 1 && first + shown < count);
            paint.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
            float radius = selected ? selectedDotRadius : edge ? dotRadius / 2f : dotRadius;
            canvas.drawCircle(startX + i * dotSpacing, centerY, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelectedItemPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
