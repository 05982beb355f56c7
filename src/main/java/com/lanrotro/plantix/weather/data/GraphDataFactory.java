/*
 * Turns weather data into GraphViewAdapter instances for the three GraphType graphs. Hourly
 * adapters come ready-made from a DayHoursGraphsDataSet and are only selected. Forecast adapters
 * are built here from a WeatherForecastMap by walking its days in values() order, one point per
 * day, with empty days becoming SimpleGraphDataPoint.EMPTY so that positions stay aligned.
 * Precipitation and temperature values are rescaled into fractions of the range seen across the
 * days, while wind points are used as given. Colors are resolved through the application context
 * from App.get().
 */
package com.lanrotro.plantix.weather.data;

import android.support.v4.content.ContextCompat;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.data.WeatherForecastMap;
import com.lanrotro.plantix.weather.data.graphs.GraphDataCollection;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.adapter.PrecipitationGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.adapter.TemperatureGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.adapter.WindGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.points.PrecipitationHumidityGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.points.SkyStateGraphDataPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Centralized data for weather data graphics
 */
public class GraphDataFactory {
    private static final PLogger LOG = PLogger.forClass(GraphDataFactory.class);

    /**
     * Only selects one of the adapters the data set already holds; nothing is built or scaled
     * here. A null graphType throws NullPointerException at the switch, and the default branch is
     * reached only by a GraphType constant that has no case here.
     */
    public static GraphViewAdapter getHoursAdapter(DayHoursGraphsDataSet dataSet, GraphType graphType) {
        GraphViewAdapter hoursAdapter;

        switch (graphType) {
            case Precipitation_Humidity:
                hoursAdapter = dataSet.getPrecipitationHuminidityData();
                break;
            case Wind:
                hoursAdapter = dataSet.getWindData();
                break;
            case Temperature:
                hoursAdapter = dataSet.getTemperatureSkyStateData();
                break;
            default:
                throw new IllegalStateException("Unknown graphType '" + graphType + "'");
        }

        return hoursAdapter;
    }

    /**
     * Builds a new adapter from the forecast days on each call. Every GraphType constant needs a
     * case both here and in getHoursAdapter, or it falls through to the IllegalStateException.
     */
    public static GraphViewAdapter getForecastAdapter(WeatherForecastMap src, GraphType graphType) {
        GraphViewAdapter forecastAdapter;
        switch (graphType) {
            case Precipitation_Humidity:
                forecastAdapter = precipitationForecast(src);
                break;
            case Wind:
                forecastAdapter = windForecast(src);
                break;
            case Temperature:
                forecastAdapter = temperatureForecast(src);
                break;
            default:
                throw new IllegalStateException("Unknown graphType '" + graphType + "'");
        }
        return forecastAdapter;
    }

    /**
     * Works in two passes: the first records each day's precipitation and the largest value, and
     * the second divides by that maximum so the wettest day plots at 1.0. With days of 2, 5 and 0,
     * the maximum is 5 and the fractions are 0.4, 1.0 and 0. The displayed text still comes from
     * the day's own precipitation point; only the height is rescaled.
     */
    private static GraphViewAdapter precipitationForecast(WeatherForecastMap src) {
        GraphDataCollection internalList = new GraphDataCollection();
        Map<WeatherDayDataSet, Float> values = new HashMap<>();

        Float maxValue = null;
        // Empty days are not skipped in this pass, so their precipitation value also counts toward
        // the maximum.
        for (WeatherDayDataSet set : src.values()) {
            float precipitationValue = set.getPrecipitationValue();
            if (maxValue == null) {
                maxValue = precipitationValue;
            } else if (maxValue < precipitationValue) {
                maxValue = precipitationValue;
            }
            values.put(set, precipitationValue);
        }
        // When src has no days, the second loop adds no points. When every day has zero
        // precipitation, the 1.0 divisor keeps each fraction at 0.
        if (maxValue == null || maxValue == 0) {
            maxValue = 1.0f;
        }

        for (WeatherDayDataSet dataSet : src.values()) {
            if (dataSet.isEmpty()) {
                internalList.add(SimpleGraphDataPoint.EMPTY);
            } else {
                Float precipitationValue = values.get(dataSet);
                GraphDataPoint precipitation = dataSet.getPrecipitation();
                float perc = precipitationValue / maxValue;

                // Keeps the point's label text and hour but swaps in the scaled height, then pairs
                // it with the day's humidity point.
                GraphDataPoint finalPrecipitation = new SimpleGraphDataPoint(precipitation.getHumanReadableValue(), perc, precipitation.getDayHour());

                PrecipitationHumidityGraphDataPoint realPoint = new PrecipitationHumidityGraphDataPoint(finalPrecipitation, dataSet.getHumidity());
                internalList.add(realPoint);
            }
        }

        internalList.setGraphColor(ContextCompat.getColor(App.get(), R.color.primary));

        return new PrecipitationGraphAdapter(internalList);
    }

    /**
     * Uses each day's wind point unchanged, with no scaling pass.
     */
    private static GraphViewAdapter windForecast(WeatherForecastMap src) {
        GraphDataCollection internalList = new GraphDataCollection();
        for (WeatherDayDataSet dataSet : src.values()) {
            if (dataSet.isEmpty()) {
                internalList.add(SimpleGraphDataPoint.EMPTY);
            } else {
                internalList.add(dataSet.getWind());
            }
        }
        internalList.setGraphColor(ContextCompat.getColor(App.get(), R.color.primary));

        return new WindGraphAdapter(internalList);
    }

    /**
     * Scales both curves against one shared range, from the lowest minimum to the highest maximum
     * over non-empty days, so the min and max lines sit on the same axis. For days (10, 20) and
     * (14, 30) the range is 10 to 30, giving min fractions 0 and 0.2 and max fractions 0.5 and
     * 1.0.
     */
    private static GraphViewAdapter temperatureForecast(WeatherForecastMap src) {
        Float maxValue = null;
        Float minValue = null;
        Map<WeatherDayDataSet, Float> minValues = new HashMap<>();
        Map<WeatherDayDataSet, Float> maxValues = new HashMap<>();

        for (WeatherDayDataSet dataSet : src.values()) {
            if (!dataSet.isEmpty()) {
                float maxTemp = dataSet.getMaxTempValue();
                maxValues.put(dataSet, maxTemp);
                if (maxValue == null) {
                    maxValue = maxTemp;
                } else {
                    maxValue = Math.max(maxTemp, maxValue);
                }
                float minTemp = dataSet.getMinTempValue();
                minValues.put(dataSet, minTemp);
                if (minValue == null) {
                    minValue = minTemp;
                } else {
                    minValue = Math.min(minTemp, minValue);
                }
                LOG.d("m[" + maxValue + "] max[" + maxTemp + "] min[" + minValue + "]");
            }
        }
        // Both bounds stay null only when no day is non-empty; in that case the second loop adds
        // only EMPTY points, and these defaults are never used in a division.
        if (maxValue == null) {
            maxValue = 1.0f;
        }
        if (minValue == null) {
            minValue = 0.0f;
        }
        LOG.d("Use max[" + maxValue + "]");

        GraphDataCollection max = new GraphDataCollection();
        GraphDataCollection min = new GraphDataCollection();
        for (WeatherDayDataSet dataSet : src.values()) {

            if (dataSet.isEmpty()) {
                max.add(SimpleGraphDataPoint.EMPTY);
                min.add(SimpleGraphDataPoint.EMPTY);
            } else {
                Float minTemp = minValues.get(dataSet);
                Float maxTemp = maxValues.get(dataSet);

                float scaledMin = (minTemp - minValue) / (maxValue - minValue);
                float scaledMax = (maxTemp - minValue) / (maxValue - minValue);

                GraphDataPoint averageMaxTemp = dataSet.getAverageMaxTemp();
                GraphDataPoint averageMinTemp = dataSet.getAverageMinTemp();

                SkyState daySkyState = dataSet.getDaySkyState();
                // Both points of a day carry the same daytime sky state, and each copies its
                // preferred label position from its source average point.
                SkyStateGraphDataPoint maxPoint = new SkyStateGraphDataPoint(
                        averageMaxTemp.getHumanReadableValue(),
                        scaledMax, daySkyState,
                        averageMaxTemp.getDayHour()
                );
                maxPoint.setPreferLabelPosition(averageMaxTemp.getPointLabel().getPosition());

                SkyStateGraphDataPoint minPoint = new SkyStateGraphDataPoint(
                        averageMinTemp.getHumanReadableValue(),
                        scaledMin, daySkyState,
                        averageMinTemp.getDayHour());
                minPoint.setPreferLabelPosition(averageMinTemp.getPointLabel().getPosition());

                max.add(maxPoint);
                min.add(minPoint);
            }
        }

        max.setGraphColor(ContextCompat.getColor(App.get(), R.color.red));
        min.setGraphColor(ContextCompat.getColor(App.get(), R.color.blue));

        // The argument order is min then max; the max curve is red and the min curve is blue.
        return new TemperatureGraphAdapter(min, max);
    }
}
