/*
 * Builds the three hourly graph adapters for one day (precipitation with humidity, wind, and
 * temperature with sunrise and sunset ranges) from a WeatherDayDataMap keyed by DayHourRange. Each
 * getter walks the ordered hour ranges and fills a DayHourDataMapper with either an empty slot or
 * a mappable value, and the mapper tracks the largest value as it goes. The getter may then
 * replace that maximum with its own graph ceiling, and it maps every slot, in range order, to a
 * GraphDataPoint. Results are cached in fields, so the constructor's calls build each adapter once
 * and later calls return the same instance. If either constructor argument is null, nothing is
 * built and isEmpty reports true.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.answers.WeatherAnswers;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.weather.backend.WeatherSettings;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.Rain;
import com.lanrotro.plantix.weather.backend.api.params.SunTimes;
import com.lanrotro.plantix.weather.backend.data.mapping.GraphPointMappable;
import com.lanrotro.plantix.weather.backend.data.mapping.RawHumidityMappable;
import com.lanrotro.plantix.weather.backend.data.mapping.RawRain;
import com.lanrotro.plantix.weather.backend.data.mapping.RawTemperatureMappable;
import com.lanrotro.plantix.weather.backend.data.mapping.RawWindMappable;
import com.lanrotro.plantix.weather.backend.data.utildata.EpochToTimeUtil;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.backend.unit.temperatur.Celcius;
import com.lanrotro.plantix.weather.backend.unit.temperatur.TempUnit;
import com.lanrotro.plantix.weather.data.DayHoursGraphsDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.adapter.HourlyTemperatureGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.adapter.PrecipitationGraphAdapter;
import com.lanrotro.plantix.weather.data.graphs.adapter.WindGraphAdapter;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class WeatherDayHoursGraph implements DayHoursGraphsDataSet{

    private static final PLogger LOG = PLogger.forClass(WeatherDayHoursGraph.class);

    /**
     * Shared placeholder over DayHourRange.fullDay, spanning epoch 0 to the ONE_DAY value divided
     * by 1000. Its arguments are non-null, so building it at class load also builds all three
     * adapters from the empty-hour map.
     */
    public static final WeatherDayHoursGraph EMPTY = new WeatherDayHoursGraph(WeatherDayDataMap.emptyHoursFullDay(0L, TimeValue.ONE_DAY.get() / 1000L), DayHourRange.fullDay);

    /**
     * Lazily filled caches; each stays null until its getter first runs.
     */
    private PrecipitationGraphAdapter precipitationGraphAdapter;
    private HourlyTemperatureGraphAdapter temperatureGraphAdapter;
    private WindGraphAdapter windGraphAdapter;

    private final WeatherDayDataMap dayDataSet;
    private final EnumSet<DayHourRange> orderedHourRanges;

    WeatherDayHoursGraph(WeatherDayDataMap dayDataSet, EnumSet<DayHourRange> orderedHourRanges) {
        this.dayDataSet = dayDataSet;
        this.orderedHourRanges = orderedHourRanges;
        // Each getter reads only dayDataSet and orderedHourRanges, so the three calls are
        // independent of one another and can run in any order.
        if (dayDataSet != null && orderedHourRanges != null) {
            getPrecipitationHuminidityData();
            getWindData();
            getTemperatureSkyStateData();
        }
    }

    @Override
    public GraphViewAdapter getPrecipitationHuminidityData() {
        if (precipitationGraphAdapter != null) {
            return precipitationGraphAdapter;
        }
        // dayDataSet.get must return non-null for every range in orderedHourRanges, because
        // isEmpty is called on the result directly. An empty hour becomes an empty graph point.
        DayHourDataMapper<RawRain> dataMapper = new DayHourDataMapper<>(orderedHourRanges);
        for (DayHourRange hourRange : orderedHourRanges) {
            WeatherData data = dayDataSet.get(hourRange);
            if (data.isEmpty()) {
                dataMapper.addToAsEmpty(hourRange);
            } else {
                RawHumidityMappable humidity = data.getMainInformation().getHumidity();
                RawRain rawRain = new RawRain(data.getRain(), humidity);
                dataMapper.addToMap(hourRange, rawRain, data);
                LOG.d("getPrecipitationData() using data at: " + data.toSmallString());
            }
        }
        // A copy of the mapper's maximum on its own Rain is scaled by 1.1 and set as the ceiling
        // every point is mapped against, e.g. 10 → 11, leaving 10% headroom above the
        // tallest bar.
        RawRain maxRain = new RawRain(new Rain(), new RawHumidityMappable(0));
        // getMaxValue is null only when every hour was empty; in that case the fresh RawRain's own
        // value is what gets scaled.
        if(dataMapper.getMaxValue() != null) {
            maxRain.setValue(dataMapper.getMaxValue().getValue());
        }
        maxRain.setValue( maxRain.getValue() * 1.1f);
        // A zero ceiling (all hours dry, or no data) is replaced by 1.0, so points are never
        // mapped against a zero maximum.
        if (maxRain.getValue() == 0) {
            maxRain.setValue(1.0f);
        }
        // This overwrites the maximum the mapper tracked, so it must happen before mapToList,
        // which hands the current maximum to every point.
        dataMapper.setMaxValue(maxRain);
        precipitationGraphAdapter = new PrecipitationGraphAdapter(dataMapper.mapToList());
        return precipitationGraphAdapter;
    }

    @Override
    public GraphViewAdapter getWindData() {
        LOG.t("getWindspeedData()");
        if(windGraphAdapter != null) {
            return windGraphAdapter;
        }
        // Unlike precipitation, no ceiling is set here: the largest RawWindMappable by compareTo
        // is passed unchanged to every point, with no headroom.
        DayHourDataMapper<RawWindMappable> dataMapper = new DayHourDataMapper<>(orderedHourRanges);
        for (DayHourRange hourRange : orderedHourRanges) {
            WeatherData data = dayDataSet.get(hourRange);
            if(data.isEmpty()) {
                dataMapper.addToAsEmpty(hourRange);
            } else {
                dataMapper.addToMap(hourRange, new RawWindMappable(data.getWind()), data);
            }
        }
        windGraphAdapter = new WindGraphAdapter(dataMapper.mapToList());
        return windGraphAdapter;
    }

    @Override
    public GraphViewAdapter getTemperatureSkyStateData() {
        LOG.t("getTemperatureData()");
        if(temperatureGraphAdapter != null) {
            return temperatureGraphAdapter;
        }
        DayHourDataMapper<RawTemperatureMappable> tempMapper = new DayHourDataMapper<>(orderedHourRanges);
        for (DayHourRange hourRange : orderedHourRanges) {
            WeatherData data = dayDataSet.get(hourRange);
            if(data.isEmpty()) {
                tempMapper.addToAsEmpty(hourRange);
            } else {
                // min and max are only logged; each point is built from the current temperature,
                // used as both fields of the RawTemperatureMappable.
                RawTemperatureMappable maxTemperature = data.getMainInformation().getMaxTemperature();
                RawTemperatureMappable minTemperature = data.getMainInformation().getMinTemperature();

                LOG.d("temp data, found min: " + minTemperature.value + ", max: " + maxTemperature.value + ", normal: " + data.getMainInformation().getTemperatur());

                // The deviation event fires once per hour with high deviation each time the
                // adapter is built, which caching limits to once per instance.
                if(data.getMainInformation().hasHighTempDeviation()) {
                    WeatherAnswers.HighTemperaturDeviationEvent.send(data);
                }

                float value = data.getMainInformation().getTemperatur();
                RawTemperatureMappable temperature = new RawTemperatureMappable(value, value);
                tempMapper.addToMap(hourRange, temperature, data);
            }
        }
        RawTemperatureMappable maxTempMaxValue = tempMapper.getMaxValue();
        float rememberMaxVal;
        if(maxTempMaxValue != null) {
            rememberMaxVal = maxTempMaxValue.value;
        }  else {
            // if maxTemp don't exist in any entry...
            rememberMaxVal = new Celcius(0.0f).toKelvin().getValue();
        }
        // The mapper's maximum is read as Kelvin, converted to the preferred unit, and scaled by
        // 1.1 for headroom. For example, 300 K in Celsius is 26.85, giving a ceiling of about
        // 29.5. With no data, the 0 °C fallback comes back as 0, so the Celsius ceiling is 0.
        TempUnit preferedUnit = WeatherSettings.getPreferedTempUnit();
        float maxValue = TempUnit.KELVIN.to(rememberMaxVal, preferedUnit).getValue() * 1.1f;

        RawTemperatureMappable maxTemp = new RawTemperatureMappable(maxValue, maxValue);
        tempMapper.setMaxValue(maxTemp);

        long epochStart = dayDataSet.getEpochStart();
        // The formatter is used only for the debug log below.
        EpochToTimeUtil timeUtil = new EpochToTimeUtil();
        timeUtil.setDateFormat(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss"));
        SunTimes sunTimes = dayDataSet.getSunTimes();
        // Defaults used when no sun times are available: sunrise falls in the 6–9 range and sunset
        // in the 21–24 range.
        DayHourRange
                sunSet = DayHourRange.from_21_to_24,
                sunRise = DayHourRange.from_6_to_9;
        if(!sunTimes.isEmpty()) {
            // Each range is derived from the sun event's epoch relative to the day's start epoch.
            sunRise = DayHourRange.getRangeFor(epochStart, sunTimes.getSunriseEpoch());
            sunSet = DayHourRange.getRangeFor(epochStart, sunTimes.getSunsetEpoch());
            LOG.d("st: " + timeUtil.getTimeSecondsString(epochStart) + "\nsr: " + timeUtil.getTimeSecondsString(sunTimes.getSunriseEpoch()) + "\nss: " + timeUtil.getTimeSecondsString(sunTimes.getSunsetEpoch()));
            LOG.d("SunriseDayHour = " + sunRise);
            LOG.d("SunsetDayHour = " + sunSet);
        }

        temperatureGraphAdapter = new HourlyTemperatureGraphAdapter(tempMapper.mapToList(), sunRise, sunSet);
        return temperatureGraphAdapter;
    }

    @Override
    public boolean isEmpty() {
        // This is true only when the instance was built with a null argument; EMPTY has real
        // arguments and so reports false.
        return dayDataSet == null || orderedHourRanges == null;
    }

    /**
     * Collects one Holder per hour range plus a running maximum by compareTo. Every range in
     * orderedHourRanges must have been added, through addToMap or addToAsEmpty, before mapToList
     * runs, because mapToList reads each holder's flag directly.
     */
    private class DayHourDataMapper<T extends GraphPointMappable<T>> {

        private final Map<DayHourRange, Holder> holders = new HashMap<>();
        private final EnumSet<DayHourRange> orderedHourRanges;
        private T maxValue;

        public DayHourDataMapper(EnumSet<DayHourRange> orderedHourRanges) {
            this.orderedHourRanges = orderedHourRanges;
        }

        public void setMaxValue(T maxValue) {
            this.maxValue = maxValue;
        }

        public T getMaxValue() {
            return maxValue;
        }

        public void addToAsEmpty(DayHourRange hourRange) {
            holders.put(hourRange, newEmptyHolder());
        }

        /**
         * A second add for the same range replaces its holder, but the maximum is not recomputed.
         * Because the comparison is strict, a tie keeps the earlier value.
         */
        public void addToMap(DayHourRange hourRange, T data, WeatherData weatherData) {
            Holder holder = new Holder();
            holder.data = weatherData;
            holder.rawData = data;
            holders.put(hourRange, holder);
            if(maxValue == null || data.compareTo(maxValue) > 0) {
                maxValue = data;
            }
        }

        private Holder newEmptyHolder() {
            Holder empty = new Holder();
            empty.isEmpty = true;
            return empty;
        }

        /**
         * Output order follows the EnumSet's enum declaration order, not the order of the adds.
         * Each non-empty point is scaled against the mapper's maximum at the time of this call.
         */
        public LinkedList<GraphDataPoint> mapToList() {
            LinkedList<GraphDataPoint> points = new LinkedList<>();
            for (DayHourRange range : orderedHourRanges) {
                Holder holder = holders.get(range);
                if(!holder.isEmpty) {
                    points.add(holder.map(range, this.maxValue));
                } else {
                    points.add(SimpleGraphDataPoint.createEmptyFor(range));
                }
            }
            return points;
        }

        /**
         * Inner (non-static), so it shares the mapper's T. An empty holder has null data and
         * rawData, and map is never called on it.
         */
        private class Holder {

            WeatherData data;
            T rawData;
            boolean isEmpty;

            public GraphDataPoint map(DayHourRange dayHour, T maxValue) {
                return rawData.map(data, dayHour, maxValue);
            }

        }

    }

}
