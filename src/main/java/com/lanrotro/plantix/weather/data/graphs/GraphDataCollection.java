/*
 * Holds one series of graph points in order, as a linked list, together with the colour the series
 * is drawn in; the colour stays 0 until it is set.
 */
package com.lanrotro.plantix.weather.data.graphs;

import android.support.annotation.ColorInt;

import java.util.Collection;
import java.util.LinkedList;

public class GraphDataCollection extends LinkedList<GraphDataPoint> {

    private int graphColor;

    public GraphDataCollection() {
    }

    public GraphDataCollection(Collection<GraphDataPoint> collection) {
        super(collection);
    }

    @ColorInt
    public int getGraphColor() {
        return graphColor;
    }

    public void setGraphColor(@ColorInt int color) {
        this.graphColor = color;
    }

}
