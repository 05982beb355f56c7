/*
 * Adapter for an hourly temperature graph with one series in the primary colour. Footers show each
 * point's hour and, for sky-state points, an icon picked from the hour and the day's sunrise and
 * sunset. The series is copied from the given list once and cached, while footers read the list
 * itself, so changing the list afterwards makes the graph and its footers disagree.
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
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.points.SkyStateGraphDataPoint;

import java.util.ArrayList;
import java.util.List;

public class HourlyTemperatureGraphAdapter extends SimpleGraphAdapter {
    private static final PLogger LOG = PLogger.forClass(HourlyTemperatureGraphAdapter.class);

    private final List<GraphDataPoint> temperatures;
    private final DayHourRange sunRise;
    private final DayHourRange sunSet;
    @ColorRes
    private static final int TEMPERATURE_COLOR = R.color.primary;
    private List<GraphDataCollection> dataList;

    public HourlyTemperatureGraphAdapter(List<GraphDataPoint> temperatures, DayHourRange sunRise, DayHourRange sunSet) {
        this.temperatures = temperatures;
        this.sunRise = sunRise;
        this.sunSet = sunSet;
    }

    @Override
    public List<GraphDataCollection> getDataSets() {
        if(dataList == null) {
            GraphDataCollection maxDataPoints = new GraphDataCollection(temperatures);
            // The colour is resolved once, against App.get(), when the series is first built.
            maxDataPoints.setGraphColor(ContextCompat.getColor(App.get(), TEMPERATURE_COLOR));

            dataList = new ArrayList<>();
            dataList.add(maxDataPoints);
        }
        return dataList;
    }

    @Nullable
    @Override
    protected View createFooterIconView(ViewGroup graphContainer, int position) {
        GraphDataPoint dataPoint = temperatures.get(position);
        // Only non-empty sky-state points get an icon; for any other point null is returned, and
        // the base class inserts a blank view.
        if(!dataPoint.isEmpty() && dataPoint instanceof SkyStateGraphDataPoint) {
            SkyStateGraphDataPoint sky = (SkyStateGraphDataPoint) dataPoint;
            SkyState skyState = sky.skyState;
            // The sky state picks the drawable from the point's hour together with the sunrise and
            // sunset slots.
            int skyStateDrawableRes = skyState.getDrawableForSunState(dataPoint.getDayHour(), sunRise, sunSet);
            AppCompatImageView view = new AppCompatImageView(graphContainer.getContext());
            view.setImageResource(skyStateDrawableRes);
            return view;
        } else {
            return null;
        }
    }

    @Override
    protected String getFooterTextFor(int position) {
        GraphDataPoint dataPoint = temperatures.get(position);
        // Positions index temperatures directly, so a position must be below the list's size.
        return dataPoint.getDayHour().getTimeString();
    }


}
