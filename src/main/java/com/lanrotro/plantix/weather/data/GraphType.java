/*
 * Names the three graphs the weather screen can show and ties each one to its header indicator
 * layout. Data lookup is delegated to GraphDataFactory with the constant itself as the selector,
 * so the factory's switches decide which data feeds each type.
 */
package com.lanrotro.plantix.weather.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.backend.WeatherSettings;
import com.lanrotro.plantix.weather.backend.data.WeatherForecastMap;
import com.lanrotro.plantix.weather.backend.unit.temperatur.TempUnit;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;

public enum GraphType {
    Precipitation_Humidity {
        @Override
        public View inflateIndicatorView(ViewGroup container) {
            return LayoutInflater.from(container.getContext()).inflate(R.layout.weather_subhead_indicator_precipitation_humidity, container, false);
        }
    },
    Wind {
        @Override
        public View inflateIndicatorView(ViewGroup container) {
            return LayoutInflater.from(container.getContext()).inflate(R.layout.weather_subhead_indicator_wind, container, false);
        }
    },
    Temperature {
        @Override
        public View inflateIndicatorView(ViewGroup container) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.weather_subhead_indicator_temperature, container, false);
            // The preferred unit is read on every inflate, so the header shows whichever unit
            // symbol is current at that moment.
            TempUnit preferedTempUnit = WeatherSettings.getPreferedTempUnit();
            String text = container.getContext().getString(R.string.weather_subhead_temperature, preferedTempUnit.symbol);
            ((TextView) view.findViewById(R.id.weather_subhead_indicator_temperature_text)).setText(text);
            return view;
        }
    };

    /**
     * Inflates without attaching to the container; the caller must add the returned view itself.
     */
    public abstract View inflateIndicatorView(ViewGroup container);

    public GraphViewAdapter getHoursFrom(DayHoursGraphsDataSet graphsData) {
        return GraphDataFactory.getHoursAdapter(graphsData, this);
    }

    /**
     * Builds a fresh adapter on each call rather than reusing an earlier one.
     */
    public GraphViewAdapter getForcastFrom(WeatherForecastMap src) {
        return GraphDataFactory.getForecastAdapter(src, this);
    }
}
