/*
 * Draws one or more data series as smoothed curves with dots and labels over a row of coloured
 * column tiles. bind stores the adapter and creates one CubicPath per data collection, sized to
 * that collection's non-empty points. onLayout derives padding, label margin and dot radius from
 * the view height. onDraw paints the tiles once, using the first non-empty collection, and then
 * each series. animateValues drives a 0 to 1 factor that scales every point's height, so the
 * curves rise from the bottom over 500 ms.
 */
package com.lanrotro.plantix.weather.ui.graph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class GraphView extends View {
    private static final float LINE_WIDTH = 1.5f;
    /**
     * Fraction of the height reserved as padding on each side, before the label margin is added.
     */
    private static final float PADDING_PERC = 0.13499999f;
    private static final float DOT_RAD_PERC = 0.015f;
    private static final float LABEL_PAD_PERC = 0.12f;
    /**
     * Used only to measure label text height; getTextBounds is given end length - 1, so the first
     * three characters are measured.
     */
    private static final String DUMMY_STRING = "999C";
    private static final PLogger LOG = PLogger.forClass(GraphView.class);

    private float paddingTopBtm;
    private float height;

    private boolean hasDataToShow;
    private float width;
    private GraphViewAdapter adapter;
    private float graphHeight;

    private TextPaint labelPaint;
    private Paint tilePaint;
    private Paint graphLinePaint;
    private Paint graphDotPaint;
    private ValueAnimator animator;
    private float dotRadius;
    private Rect textBoundsRect;
    private float labelMargin;


    /**
     * Scales every point's height; 1 means full value. It starts at 1 so non-animated graphs draw
     * their final positions.
     */
    private float yAnimatorValue;
    /**
     * A HashMap, so iteration order is not bind order; that order decides which collection sizes
     * the tiles and which curve is drawn on top.
     */
    private Map<GraphDataCollection, CubicPath> dataPoints;


    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        graphLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        graphDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        yAnimatorValue = 1f;
        textBoundsRect = new Rect();
        dataPoints = new HashMap<>();
        tilePaint.setStyle(Paint.Style.FILL);

        graphLinePaint.setColor(getResources().getColor(R.color.primary));
        graphLinePaint.setStyle(Paint.Style.STROKE);
        graphLinePaint.setStrokeWidth(LINE_WIDTH);

        graphDotPaint.setColor(getResources().getColor(R.color.primary));
        graphDotPaint.setStyle(Paint.Style.FILL);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0f,
                getResources().getDisplayMetrics());

        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.DEFAULT);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        setLayerType(LAYER_TYPE_HARDWARE, null);
        setDrawingCacheEnabled(true);
    }

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The map stays empty until bind runs, and drawTiles relies on the adapter that bind sets.
        if (dataPoints.isEmpty()) {
            LOG.w("No data points. Skip rendering.");
        } else if (width > 0 && height > 0) {
            drawGraph(canvas, dataPoints);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Metrics are only recomputed when the bounds actually change.
        if (changed) {
            width = right - left;
            height = bottom - top;

            labelPaint.getTextBounds(DUMMY_STRING, 0, DUMMY_STRING.length() - 1, textBoundsRect);

            labelMargin = textBoundsRect.height();
            // Example: height 400 and label margin 12 give (54 + 12) * 2 = 132 px of padding, a
            // dot radius of 6 and a graphHeight of 268.
            paddingTopBtm = (height * PADDING_PERC + labelMargin) * 2;
            dotRadius = DOT_RAD_PERC * height;

            LOG.d("height = " + height + " padding = " + paddingTopBtm + " percent == " + paddingTopBtm / height + " dot perc: " + dotRadius / height);

            graphHeight = height - paddingTopBtm;
            postInvalidate();
        }
    }

    private void drawGraph(Canvas canvas, Map<GraphDataCollection, CubicPath> dataPoints) {
        // Tiles are drawn once, sized by the first non-empty collection met in map order.
        boolean backgroundDrawn = false;
        for (Map.Entry<GraphDataCollection, CubicPath> entry : dataPoints.entrySet()) {
            GraphDataCollection collection = entry.getKey();
            CubicPath cubicPath = entry.getValue();

            // An empty collection is skipped; collections after it in map order are still
            // drawn.
            if (collection.isEmpty()) {
                continue;
            } else if (!backgroundDrawn) {
                backgroundDrawn = true;
                drawTiles(canvas, collection.size());
            }
            drawPoints(canvas, collection, cubicPath);
        }
    }

    private void drawPoints(Canvas canvas, GraphDataCollection points, CubicPath cubicPath) {
        cubicPath.reset();
        graphLinePaint.setColor(points.getGraphColor());
        graphDotPaint.setColor(points.getGraphColor());
        labelPaint.setColor(points.getGraphColor());

        // Integer tile width: with width 1000 and 7 points it is 142, leaving 6 px unused at the
        // right.
        int tileWidth = (int) (width / points.size());

        for (int i = 0; i < points.size(); i++) {
            GraphDataPoint dataPoint = points.get(i);
            if (!dataPoint.isEmpty()) {
                GraphDataPoint.Label label = dataPoint.getPointLabel();
                String labelString = label.getLabel();

                float leftFromX = i * tileWidth;
                // Centre of tile i; tileWidth / 2 is integer division, so i = 2 gives 284 + 71 =
                // 355.
                float nextX = leftFromX + tileWidth / 2;

                // With percent 0.5, graphHeight 268 and factor 1, animY is 134 and nextY is 66 +
                // 134 = 200. Percent 0 lands at the bottom of the drawing area, 66 + 268 = 334.
                float animY = (int) (yAnimatorValue * (graphHeight * dataPoint.getPercent()));
                float nextY = paddingTopBtm / 2 + (graphHeight - animY);

                canvas.drawCircle(nextX, nextY, dotRadius, graphDotPaint);
                // Top labels sit one label margin above the dot; other labels go below it, clear
                // of the dot.
                canvas.drawText(labelString, nextX,
                        label.getPosition() == GraphDataPoint.Label.Position.Top ? nextY - labelMargin : labelMargin + nextY + dotRadius * 2.5f,
                        labelPaint);


                // Empty points are skipped, so the curve joins their non-empty neighbours
                // directly.
                cubicPath.append(nextX, nextY);
            }
        }
        // The curve is stroked after all dots and labels, so it is drawn over them.
        canvas.drawPath(cubicPath.path, graphLinePaint);
    }

    private void drawTiles(Canvas canvas, int amount) {
        int tileWidth = (int) (width / amount);
        for (int i = 0; i < amount; i++) {
            int tileColor = adapter.getTileColorFor(getContext(), i);
            tilePaint.setColor(tileColor);
            canvas.drawRect(i * tileWidth, 0, (i + 1) * tileWidth, height, tilePaint);
        }
    }

    /**
     * Rebinding drops earlier paths. Each path's size must equal the number of non-empty points
     * that drawPoints will append, because CubicPath uses that count to detect the last point.
     */
    public void bind(GraphViewAdapter adapter) {
        this.adapter = adapter;
        dataPoints.clear();
        hasDataToShow = false;

        for (GraphDataCollection graphDataPoints : adapter.getDataSets()) {
            int nonEmptyPoints = 0;
            for (GraphDataPoint graphDataPoint : graphDataPoints) {
                if (!graphDataPoint.isEmpty()) {
                    nonEmptyPoints++;
                    hasDataToShow = true;
                }
            }
            dataPoints.put(graphDataPoints, new CubicPath(nonEmptyPoints));
        }
    }


    /**
     * A running animation is cancelled and a new one starts from 0. Without data it only requests
     * a redraw, and nothing happens before an adapter is bound.
     */
    public void animateValues() {
        if (this.adapter != null) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            if (hasDataToShow) {
                yAnimatorValue = 0;
                animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame stores the new factor and requests a redraw, which rebuilds
                        // every path.
                        yAnimatorValue = (float) animation.getAnimatedValue();
                        postInvalidate();
                    }
                });
                animator.setDuration(500);
                animator.start();
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * Builds a smooth path point by point from cubic Bezier segments. Each point gets a tangent
     * equal to one fifth of the span between its neighbours, so the path must know in advance how
     * many points will come in order to close the last segment. Segment prev to current is drawn
     * only once next is known, because current's tangent needs both neighbours.
     */
    private class CubicPath {
        private CubicPoint prev;
        private CubicPoint current;
        private CubicPoint next;

        private final PointF pointCache;
        private final Path path;

        private final int initPointsCounter;
        private int pointsCounter;
        private static final float CUBIC_DIVIDER = 5.0f;


        CubicPath(int size) {
            pointCache = new PointF();
            path = new Path();
            initPointsCounter = size;
            pointsCounter = initPointsCounter;
        }

        /**
         * Called at the start of every drawPoints, because the path is rebuilt on each frame.
         */
        public void reset() {
            path.reset();
            pointsCounter = initPointsCounter;
            prev = null;
            current = null;
            next = null;
        }

        void append(float nextX, float nextY) {
            // The shared PointF can be reused because CubicPoint copies its coordinates.
            pointCache.set(nextX, nextY);
            append(pointCache);
        }

        private void append(PointF thisPoint) {
            // After the decrement the counter holds how many points are still to come.
            pointsCounter--;
            if (prev == null) {
                prev = new CubicPoint(thisPoint);
                // With a single point the path stays empty and only its dot is drawn.
                if (pointsCounter > 0) {
                    // start the path only if more points follow
                    path.moveTo(prev.x, prev.y);
                }
            } else if (current == null) {
                // second point: there are now 2 points in the path
                current = new CubicPoint(thisPoint);
                // The first point's tangent stays 0, so the first control point is the start point
                // itself.
                current.dx = (current.x - prev.x) / CUBIC_DIVIDER;
                current.dy = (current.y - prev.y) / CUBIC_DIVIDER;
                // With exactly two points their segment is drawn now; otherwise it waits until the
                // third point gives current a two-sided tangent.
                if (pointsCounter == 0) {
                    path.cubicTo(prev.x + prev.dx, prev.y + prev.dy,
                            current.x - current.dx, current.y - current.dy,
                            current.x, current.y);
                }
            } else {
                // latest point
                if (next == null) {
                    // first new point
                    next = new CubicPoint(thisPoint);
                } else {
                    // shift one point
                    prev = current;
                    current = next;
                    next = new CubicPoint(thisPoint);
                }
                // Central difference: with prev.x 71 and next.x 355, current.dx is 284 / 5 = 56.8.
                current.dx = (next.x - prev.x) / CUBIC_DIVIDER;
                current.dy = (next.y - prev.y) / CUBIC_DIVIDER;
                // Draws prev to current; the segment from current to next stays pending until the
                // next shift or the last point.
                path.cubicTo(prev.x + prev.dx, prev.y + prev.dy,
                        current.x - current.dx, current.y - current.dy,
                        current.x, current.y);

                // For points a, b, c: a starts the path, b waits, c draws a to b, then the final
                // call draws b to c.
                if (pointsCounter == 0) {
                    appendLastPoint();
                }
            }
        }

        private void appendLastPoint() {
            // The last point has no successor, so its tangent uses only the point before it.
            next.dx = (next.x - current.x) / CUBIC_DIVIDER;
            next.dy = (next.y - current.y) / CUBIC_DIVIDER;
            path.cubicTo(current.x + current.dx, current.y + current.dy,
                    next.x - next.dx, next.y - next.dy,
                    next.x, next.y);
        }

        class CubicPoint {
            float x, y;    // The actual point
            float dx, dy;  // The "derivative" at this point

            CubicPoint(PointF pf) {
                x = pf.x;
                y = pf.y;
            }
        }
    }
}
