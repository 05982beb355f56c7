/*
 * Builds a wind graph from the given data points: all of them go into one data set in the primary
 * color, which is built on the first request and then cached. For each position it also supplies a
 * footer time label and a footer icon whose face is rotated to the wind direction and labeled with
 * that direction's text. The same list backs the data set and both footer lookups, so a position
 * indexes straight into it.
 */
package com.lanrotro.plantix.weather.data.graphs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;

import java.util.ArrayList;
import java.util.List;

public class WindGraphAdapter extends SimpleGraphAdapter {
    private List<GraphDataCollection> dataList;
    /**
     * Shared by getDataSets and both footer methods, so a footer position must be a valid index
     * into this list.
     */
    private final List<GraphDataPoint> dataPoints;

    public WindGraphAdapter(List<GraphDataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    @Override
    public List<GraphDataCollection> getDataSets() {
        // Built only on the first call; every later call returns the same cached list and does not
        // rebuild it.
        if (dataList == null) {
            dataList = new ArrayList<>();
            GraphDataCollection graphDataPoints = new GraphDataCollection();
            graphDataPoints.setGraphColor(ContextCompat.getColor(App.get(), R.color.primary));
            graphDataPoints.addAll(dataPoints);
            dataList.add(graphDataPoints);
        }
        return dataList;
    }
    @Override
    @Nullable
    protected View createFooterIconView(ViewGroup container, int position) {
        Context context = container.getContext();
        // The layout is inflated first, but the method returns null (no icon) for an empty point
        // or one that is not a WindGraphDataPoint, because only wind points carry a direction.
        View innerView = LayoutInflater.from(context).inflate(R.layout.graph_footer_windspeed_indicator, container, false);
        GraphDataPoint dataPoint = dataPoints.get(position);
        if (dataPoint.isEmpty() || !(dataPoint instanceof WindGraphDataPoint)) {
            return null;
        }
        WindGraphDataPoint point = (WindGraphDataPoint) dataPoint;
        View face = innerView.findViewById(R.id.graphs_windspeed_indicator_face);
        face.setVisibility(View.VISIBLE);
        // Turns the direction fraction into degrees of a full turn, for example 0.25 becomes 90
        // degrees.
        float rotation = point.getDirection().getValueInPercent() * 360;
        // When animated, the face turns to the new angle over 500 ms; otherwise it is set to that
        // angle at once.
        if (isAnimated()) {
            face.animate().setDuration(500).rotation(rotation).start();
        } else {
            face.setRotation(rotation);
        }
        TextView valueView = (TextView) innerView.findViewById(R.id.graphs_windspeed_indicator_value);
        valueView.setText(point.getDirection().getValueString());
        return innerView;
    }

    @Override
    protected String getFooterTextFor(int position) {
        // Each footer label is the hour of the point at the same position, given as its time
        // string.
        return dataPoints.get(position).getDayHour().getTimeString();
    }
}
