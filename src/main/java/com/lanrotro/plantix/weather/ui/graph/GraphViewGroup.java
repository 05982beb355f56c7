/*
 * Stacks a head strip, a GraphView and a footer strip vertically, with one head tile and one
 * footer tile per adapter position, and turns taps into position clicks. setAdapter posts the
 * rendering. renderData splits this view's layout height 1.5 / 62.5 / 36 percent between the three
 * parts, builds tiles through the adapter, binds the graph and registers as observer so selections
 * recolour the tiles. start must follow a successful render, because it uses the graph created
 * there.
 */
package com.lanrotro.plantix.weather.ui.graph;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class GraphViewGroup extends LinearLayout implements GraphViewAdapter.DataPointObserver {

    private static final PLogger LOG = PLogger.forClass(GraphViewGroup.class);
    /**
     * The three fractions add up to 1.0 of the group's layout height.
     */
    private static final float HEADER_PERC = 0.015f;
    private static final float GRAPH_PERC = 0.625f;
    private static final float FOOTER_PERC = 0.360f;

    private FrameLayout head;
    private FrameLayout footer;
    private GraphView graph;
    private GraphViewAdapter adapter;

    private int maxGraphHeight;
    private Map<Integer, Rect> hitRects;
    private boolean isClick = true;
    private float touchStartX;
    private float touchStartY;
    /**
     * The platform's touch slop in pixels; movement at or beyond it cancels a click.
     */
    private int slope;

    private PositionClickListener positionClickListener;

    public GraphViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hitRects = new HashMap<>();

        setOrientation(LinearLayout.VERTICAL);
        setWillNotDraw(false);
        slope = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public GraphViewGroup(Context context) {
        this(context, null);
    }

    public GraphViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAdapter(GraphViewAdapter data) {
        setAdapter(data, null);
    }

    public void setAdapter(final GraphViewAdapter data, final RenderCallback renderCallback) {
        this.adapter = data;

        // Rendering runs later from the message queue rather than now; addViews divides
        // getMeasuredWidth, which is 0 before the view has been measured.
        this.post(new Runnable() {
            @Override
            public void run() {
                renderData(data.isAnimated());
                if (renderCallback != null)
                    renderCallback.onRenderDone(adapter);
            }
        });
    }

    private void renderData(boolean willAnimate) {
        // With no data the previous children stay, and no observer is registered.
        if (adapter.getDataSize() == 0) {
            LOG.w("No data provided.");
        } else {
            LOG.d("RenderData");
            // Every render rebuilds all children and hit areas from scratch.
            removeAllViews();
            hitRects.clear();
            // Must be a concrete pixel height; MATCH_PARENT and WRAP_CONTENT are negative
            // constants.
            maxGraphHeight = getLayoutParams().height;
            head = new FrameLayout(getContext());
            footer = new FrameLayout(getContext());
            graph = new GraphView(getContext());

            addViews(head, graph, footer);

            graph.bind(adapter);
            // When animated, the first full drawing comes from start() calling animateValues.
            if (!willAnimate) {
                graph.postInvalidate();
            }
            adapter.registerAsObserver(this);
        }
    }

    @Override
    public void onSelect(int position) {

        // The position argument is not used; every tile colour is read again from the adapter, and
        // the graph redraws its own tiles.
        graph.invalidate();
        for (int i = 0; i < adapter.getDataSize(); i++) {
            head.getChildAt(i).setBackgroundColor(adapter.getTileColorFor(getContext(), i));
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            footer.getChildAt(i).setBackgroundColor(adapter.getTileColorFor(getContext(), i));
        }
    }

    private void addViews(FrameLayout head, GraphView graph, FrameLayout footer) {
        int headHeight;
        int graphHeight;
        int footerHeight;
        int fViewHeight = -1;


        // Example: a height of 336 gives a head of 5, a graph of 210 and a footer of 120 px.
        headHeight = (int) (maxGraphHeight * HEADER_PERC);
        graphHeight = (int) (maxGraphHeight * GRAPH_PERC);
        footerHeight = (int) (maxGraphHeight * FOOTER_PERC);

        int dataSize = adapter.getDataSize();

        int measuredWidth = getMeasuredWidth();
        // Integer division: a width of 1080 with 7 positions gives tiles 154 px wide.
        int tileWidth = measuredWidth / dataSize;

        for (int i = 0; i < dataSize; i++) {
            View headView = extractHeadView(i);
            GraphFooterView footerView = extractFooterView(i);

            int tileColor = adapter.getTileColorFor(getContext(), i);
            headView.setBackgroundColor(tileColor);
            footerView.setBackgroundColor(tileColor);

            // Only the first footer is measured, with unspecified specs. Its height is reused for
            // every position, and each footer's icon shrinks by the overflow.
            if (fViewHeight <= 0) {
                footerView.measure(0, 0);
                fViewHeight = footerView.getMeasuredHeight();

                LOG.d("footerHeight = " + footerHeight + " fViewHeight = " + fViewHeight);
            }
            if (fViewHeight > footerHeight) {
                footerView.reduceIconSizeBy(fViewHeight - footerHeight);
            }
            int leftPos = i * tileWidth;
            addChildViewTo(head, headView, leftPos, tileWidth, headHeight);
            addChildViewTo(footer, footerView, leftPos, tileWidth, footerHeight);
            // Hit rects have zero height; findSelection compares only their horizontal range.
            hitRects.put(i, new Rect(leftPos, 0, leftPos + tileWidth, 0));
        }

        addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headHeight));
        addView(graph, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, graphHeight));
        addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
    }

    private View extractHeadView(int position) {
        View headView = adapter.getHeadView(head, position);
        // Positions without a head view still get a coloured blank tile.
        return headView == null ? new View(getContext()) : headView;
    }

    private GraphFooterView extractFooterView(int position) {
        GraphFooterView footerView = adapter.getFooterView(footer, position);
        return footerView == null ? new GraphFooterView(getContext()) : footerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (positionClickListener != null) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    isClick = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isClick) {
                        findSelection();
                    }
                    isClick = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isClick) {
                        // A touch stops counting as a click once it moves past the touch slop
                        // on either axis.
                        isClick = !(
                                Math.abs(x - touchStartX) >= slope ||
                                        Math.abs(y - touchStartY) >= slope
                        );
                    }
                    break;
            }
        }
        // Always consuming the event keeps later events of the gesture coming to this view.
        return true;
    }

    private void findSelection() {
        for (Map.Entry<Integer, Rect> entry : hitRects.entrySet()) {
            Rect r = entry.getValue();
            // Both edges are inclusive and the down position is used, so x = 154 matches positions
            // 0 and 1 and reports both.
            if (r.left <= touchStartX && touchStartX <= r.right) {
                positionClickListener.onPositionClick(entry.getKey());
            }
        }
    }

    private void addChildViewTo(FrameLayout viewGroup, View childView, int leftPos, int width, int height) {
        FrameLayout.LayoutParams viewLp;
        // Existing params are copied but their size is overridden; the left margin then places the
        // tile inside the FrameLayout.
        if (childView != null && childView.getLayoutParams() != null) {
            viewLp = new FrameLayout.LayoutParams(childView.getLayoutParams());
            viewLp.height = height;
            viewLp.width = width;
        } else if (childView == null) {
            viewLp = new FrameLayout.LayoutParams(width, height);
            childView = new View(getContext());
        } else {

            viewLp = new FrameLayout.LayoutParams(width, height);
        }
        viewLp.leftMargin = leftPos;
        viewGroup.addView(childView, viewLp);
    }


    public void start() {
        // Only animated adapters start the rise animation; others were already drawn in
        // renderData.
        if (adapter.isAnimated()) {
            graph.animateValues();
        }
    }

    public void setPositionClickListener(PositionClickListener positionClickListener) {
        this.positionClickListener = positionClickListener;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    public interface RenderCallback {
        void onRenderDone(GraphViewAdapter adapter);
    }
}
