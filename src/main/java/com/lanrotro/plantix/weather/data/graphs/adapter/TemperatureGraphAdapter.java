/*
 * Adapter for a daily temperature graph with two series: the minimum in blue and the maximum in
 * red. Both series are copied once and cached, and footers read the maximum list for the icon and
 * the time text. The base class counts columns from the minimum list because it comes first, so
 * both lists need the same length.
 */
package com.lanrotro.plantix.weather.data.graphs.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.points.SkyStateGraphDataPoint;

import java.util.ArrayList;
import java.util.List;

public class TemperatureGraphAdapter extends SimpleGraphAdapter {
    private static final PLogger LOG = PLogger.forClass(TemperatureGraphAdapter.class);

    private final List<GraphDataPoint> minTemperatures;
    private final List<GraphDataPoint> maxTemperatures;
    @ColorRes
    private static final int MAX_TEMPERATURE_COLOR = R.color.red;

    @ColorRes
    private static final int MIN_TEMPERATURE_COLOR = R.color.blue;
    private List<GraphDataCollection> dataList;

    public TemperatureGraphAdapter(List<GraphDataPoint> minTemperatures, List<GraphDataPoint> maxTemperatures) {
        this.minTemperatures = minTemperatures;
        this.maxTemperatures = maxTemperatures;
    }

    @Override
    public List<GraphDataCollection> getDataSets() {
        // Built on the first call and then reused, so the colours and copies reflect the lists at
        // that moment.
        if(dataList == null) {
            GraphDataCollection maxDataPoints = new GraphDataCollection(maxTemperatures);
            GraphDataCollection minDataPoints = new GraphDataCollection(minTemperatures);
            maxDataPoints.setGraphColor(ContextCompat.getColor(App.get(), MAX_TEMPERATURE_COLOR));
            minDataPoints.setGraphColor(ContextCompat.getColor(App.get(), MIN_TEMPERATURE_COLOR));
            dataList = new ArrayList<>();
            // Order matters: getDataSize in the base class reads index 0, which is the minimum
            // series.
            dataList.add(minDataPoints);
            dataList.add(maxDataPoints);
        }
        return dataList;
    }

    @Nullable
    @Override
    protected View createFooterIconView(ViewGroup graphContainer, int position) {
        GraphDataPoint dataPoint = maxTemperatures.get(position);
        // Only non-empty sky-state points get an icon; otherwise the base footer shows a blank
        // view.
        if(!dataPoint.isEmpty() && dataPoint instanceof SkyStateGraphDataPoint) {
            SkyStateGraphDataPoint sky = (SkyStateGraphDataPoint) dataPoint;
            AppCompatImageView view = new AppCompatImageView(graphContainer.getContext());
            // Always uses the day variant of the sky state's drawable, whatever the time slot.
            view.setImageResource(sky.skyState.dayRes);
            return view;
        } else {
            return null;
        }
    }

    @Override
    protected String getFooterTextFor(int position) {
        // The time text comes from the maximum point at the same position.
        return maxTemperatures.get(position).getDayHour().getTimeString();
    }


}
