/*
 * A vertical layout that sizes the weather screen's two graph groups to fit the screen. The
 * constructor reads a fixed header height and a sub-head allowance. After inflation the two graph
 * groups are looked up by id. adjustHeights then splits the height left in the given bounds evenly
 * between them. getHeadBounds and getCutBounds are derived from the heights that adjustHeights
 * stores, so they only give meaningful rectangles after it has run.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.ui.graph.GraphViewGroup;

public class WeatherUiRoot extends LinearLayout {

    private static final PLogger LOG = PLogger.forClass(WeatherUiRoot.class);

    private GraphViewGroup hourGraph;
    private GraphViewGroup forecastGraph;
    private int maxUiHeight;
    private int subHeadHeight;
    private int graphHeight;
    private final int headerHeight;


    public WeatherUiRoot(Context context) {
        this(context, null);
    }

    public WeatherUiRoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherUiRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        subHeadHeight = getResources().getDimensionPixelSize(R.dimen.d_32dp);
        // The allowance is twice the base dimension; getHeadBounds halves it again to get one
        // sub-head's share.
        subHeadHeight *= 2;
        headerHeight = getResources().getDimensionPixelSize(R.dimen.weather_now_head_min_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hourGraph = (GraphViewGroup) findViewById(R.id.hour_graph);
        forecastGraph = (GraphViewGroup) findViewById(R.id.forecast_graph);
    }

    public void adjustHeights(Rect bounds) {
        maxUiHeight = bounds.height();
        // Example: bounds 1000 px high, header 200, sub-head allowance 128 gives graphHeight 672,
        // so each graph group gets 336.
        graphHeight = maxUiHeight - (headerHeight + subHeadHeight);

        hourGraph.getLayoutParams().height = graphHeight / 2;
        forecastGraph.getLayoutParams().height = graphHeight / 2;

        // The root itself is pinned to the bounds height, and requestLayout applies the new child
        // heights too.
        getLayoutParams().height = maxUiHeight;
        requestLayout();
    }

    public Rect getHeadBounds() {
        int singleGraphHeight = graphHeight / 2;
        int singleSubHeadHeight = subHeadHeight / 2;
        int singleHalfSubHeadHeight = singleSubHeadHeight / 2;
        // With graph 672 and sub-head 128 this is 336 + 64 + 32 = 432, so the head is 1000 - 432 =
        // 568 px high.
        int contentHeight = singleGraphHeight + singleSubHeadHeight + singleHalfSubHeadHeight;
        int headHeight = maxUiHeight - contentHeight;

        return new Rect(0, 0, getMeasuredWidth(), headHeight);
    }

    public Rect getCutBounds() {
        Rect headBounds = getHeadBounds();
        // Continuing the example: 672 + 128 - 568 = 232, minus 2dp in pixels.
        int cutHeight = graphHeight + subHeadHeight - headBounds.height() - getResources().getDimensionPixelSize(R.dimen.d_2dp);
        return new Rect(0, 0, getMeasuredWidth(), cutHeight);
    }
}
