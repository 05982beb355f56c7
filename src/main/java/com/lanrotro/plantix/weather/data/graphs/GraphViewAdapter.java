/*
 * Contract a graph view uses to get its series, its per-column head and footer views, the column
 * count and the tile colours. An observer registered here can be told of selections made through
 * select with a column position.
 */
package com.lanrotro.plantix.weather.data.graphs;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.weather.ui.graph.GraphFooterView;

import java.util.List;

public interface GraphViewAdapter {

    interface DataPointObserver {
        void onSelect(int position);
    }

    List<GraphDataCollection> getDataSets();

    @Nullable
    GraphFooterView getFooterView(ViewGroup graphContainer, int position);

    @Nullable
    View getHeadView(ViewGroup graphContainer, int position);

    int getDataSize();

    @ColorInt
    int getTileColorFor(Context context, int position);

    void registerAsObserver(DataPointObserver dataPointObserver);

    void select(int position);

    boolean isAnimated();
}
