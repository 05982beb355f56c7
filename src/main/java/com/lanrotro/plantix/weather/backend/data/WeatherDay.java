/*
 * Holds one day of weather data and the values a weather screen shows for it. The constructor
 * loads every range from start of day to the end-night bound, then builds a middle-day copy for
 * the sky and wind overview. It then calls the getters once so their caches fill. Aggregates such
 * as min/max temperature, humidity, precipitation and wind are computed from the full set and kept
 * in fields, so later calls return the stored result. A point field that still holds its EMPTY
 * sentinel, or a String field still "", makes its getter recompute on the next call.
 */
package com.lanrotro.plantix.weather.backend.data;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.SunTimes;
import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.data.utildata.EpochToTimeUtil;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.backend.persistence.EpochDayTimeRange;
import com.lanrotro.plantix.weather.backend.persistence.IWeatherDataLoader;
import com.lanrotro.plantix.weather.backend.unit.speed.Speed;
import com.lanrotro.plantix.weather.backend.unit.speed.SpeedUnit;
import com.lanrotro.plantix.weather.backend.unit.temperatur.TempUnit;
import com.lanrotro.plantix.weather.backend.unit.temperatur.Temperature;
import com.lanrotro.plantix.weather.data.DayHoursGraphsDataSet;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.WeatherAlert;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class WeatherDay implements WeatherDayDataSet {
    private static final PLogger LOG = PLogger.forClass(WeatherDay.class);
    public static final WeatherDayDataSet EMPTY = new EmptyWeatherDay();
    private final IWeatherDataLoader dataLoader;
    private final EpochDayTimeRange epochDayTimeRange;

    /**
     * Source for every aggregate and graph below; must be set before any getter runs.
     */
    private WeatherDayDataMap fullDayDataSet;
    private DayHoursGraphsDataSet fullDayGraphDataSet;
    private DayHoursGraphsDataSet firstPartDayGraphDataSet;
    private DayHoursGraphsDataSet lastPartDayGraphDataSet;
    /**
     * Null means not yet computed; once set, the value is returned as is.
     */
    private Float maxTempValue;
    private Float minTempValue;
    private Float precipitationValue;
    private Float humidityValue;
    private SunTimes sunTimesData;
    private WeatherDataDayOverview weatherDataDayOverview;

    /**
     * EMPTY sentinels: a getter rebuilds its point while the field is still empty, so with no data
     * each call repeats the work and the warning.
     */
    private GraphDataPoint minTemp = SimpleGraphDataPoint.EMPTY;
    private GraphDataPoint maxTemp = SimpleGraphDataPoint.EMPTY;
    private GraphDataPoint currentTemp = SimpleGraphDataPoint.EMPTY;
    private GraphDataPoint precipitation = SimpleGraphDataPoint.EMPTY;
    private GraphDataPoint humidity = SimpleGraphDataPoint.EMPTY;
    private WindGraphDataPoint wind = WindGraphDataPoint.EMPTY;
    private String cityName = "";



    /**
     * loadDataSets must run before preloadData, because the getters read fullDayDataSet and
     * weatherDataDayOverview and would fail on null.
     */
    public WeatherDay(IWeatherDataLoader dataLoader, EpochDayTimeRange epochTime) {
        this.epochDayTimeRange = epochTime;
        this.dataLoader = dataLoader;
        loadDataSets(dataLoader);
        preloadData();
    }

    private void loadDataSets(IWeatherDataLoader dataLoader) {
        LOG.t("loadDataSets()");
        long startDataSetLoading = System.currentTimeMillis();
        long startOfDay = epochDayTimeRange.getStartOfDay();
        fullDayDataSet = dataLoader.getDataForRange(startOfDay, epochDayTimeRange.getEndNight(), true);
        EpochToTimeUtil timeUtil = new EpochToTimeUtil();
        // This format has no explicit locale and feeds only the log line below.
        timeUtil.setDateFormat(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss"));

        LOG.d("Loaded[" + timeUtil.getTimeSecondsString(startOfDay) + "]:");

        // Called for its side effect: it fills sunTimesData, which is never null afterwards, so
        // the next two lines can use it.
        getSunTimesData();
        fullDayDataSet.setSunTimes(sunTimesData);
        LOG.d("sunTimesData ->" +  sunTimesData.toString());

        // The copy starts with empty placeholders for the middle-day ranges only; the loop
        // overwrites just those keys, so other ranges are dropped and middle ranges missing from
        // the loaded data stay empty.
        WeatherDayDataMap middleDayDataSet = WeatherDayDataMap.emptyHoursMiddleDay(epochDayTimeRange.getStartOfDay(), epochDayTimeRange.getEndOfDay());
        middleDayDataSet.setSunTimes(sunTimesData);
        for (Map.Entry<DayHourRange, WeatherData> e : fullDayDataSet.entrySet()) {
            DayHourRange range = e.getKey();
            if (middleDayDataSet.containsKey(range)) {
                middleDayDataSet.put(range, e.getValue());
            }
        }

        // The overview sees only middle-day ranges, so sky and wind state strings describe that
        // part of the day, while the numeric aggregates use the full set.
        weatherDataDayOverview = new WeatherDataDayOverview(middleDayDataSet);

        long endDataSetLoading = System.currentTimeMillis();
        LOG.d("load datasets took: " + TimeValue.ONE_SEC.fromMillis(endDataSetLoading - startDataSetLoading) + " sec");
    }

    /**
     * Warms the caches; the return values are discarded.
     */
    private void preloadData() {
        LOG.t("preloadData()");
        long startPreloading = System.currentTimeMillis();
        getWindStateString();
        getWind();
        getHumidity();
        getPrecipitation();
        getAverageMaxTemp();
        getAverageMinTemp();

        getCityName();
        getCurrentTemperatureOfDay();

        getFullDayGraphsData();
        getFirstPartDayGraphsData();
        getLastPartDayGraphsData();

        long endPreloading = System.currentTimeMillis();
        LOG.d("preloading data took: " + TimeValue.ONE_SEC.fromMillis(endPreloading - startPreloading) + " sec");
    }

    @Override
    public GraphDataPoint getAverageMaxTemp() {
        // The max point gets y value 1 and a top label so it plots above the min point, which uses
        // 0.5.
        if(maxTemp.isEmpty()) {
            if (fullDayDataSet.isEmpty()) {
                FirebaseException.logWarning("Do not have any data for max temp calculation.");
                return SimpleGraphDataPoint.EMPTY;
            }
            float maxTempVal = getMaxTemp(fullDayDataSet);
            String maxTempString = new Temperature(TempUnit.KELVIN, maxTempVal).toString();
            SimpleGraphDataPoint graphPoint = new SimpleGraphDataPoint(maxTempString, 1f, DayHourRange.from_0_to_3);
            graphPoint.setPreferLabelPosition(GraphDataPoint.Label.Position.Top);
            maxTemp = graphPoint;
        }
        return LOG.t("getAverageMaxTemp()", maxTemp);
    }

    @Override
    public GraphDataPoint getPrecipitation() {
        if(precipitation.isEmpty()) {
            if (fullDayDataSet.isEmpty()) {
                FirebaseException.logWarning("Do not have any data for precipitation calculation.");
                return SimpleGraphDataPoint.EMPTY;
            }
            float precipitationValue = getPrecipitationValue();
            // A rounded average of 0.2 gives the label "0.2mm".
            String precipitationString = precipitationValue + "mm";
            precipitation = new SimpleGraphDataPoint(precipitationString, precipitationValue, DayHourRange.from_0_to_3);
        }
        return precipitation;
    }

    @Override
    public GraphDataPoint getHumidity() {
        if(humidity.isEmpty()) {
            if (fullDayDataSet.isEmpty()) {
                FirebaseException.logWarning("Do not have any data for precipitation calculation.");
                return SimpleGraphDataPoint.EMPTY;
            }
            float humidityValue = getHumidityValue();
            // The average is 0/0, which is NaN, when no non-empty entry was counted.
            if (Float.isNaN(humidityValue)) {
                FirebaseException.logWarning("Do not have any data for humidity calculation.");
                return SimpleGraphDataPoint.EMPTY;
            }
            // The fraction is truncated, not rounded: 0.734 becomes 73.4, then 73, giving "73%".
            String humidityString = ((int) (humidityValue * 100f)) + "%";
            humidity = new SimpleGraphDataPoint(humidityString, humidityValue, DayHourRange.from_0_to_3);
        }
        return humidity;
    }

    @Override
    public GraphDataPoint getAverageMinTemp() {
        if(minTemp.isEmpty()) {
            if (fullDayDataSet.isEmpty()) {
                FirebaseException.logWarning("Do not have any data for min temp calculation.");
                return SimpleGraphDataPoint.EMPTY;
            }
            float minTempVal = getMinTemp(fullDayDataSet);
            String minTempString = new Temperature(TempUnit.KELVIN, minTempVal).toString();
            SimpleGraphDataPoint graphPoint = new SimpleGraphDataPoint(minTempString, 0.5f, DayHourRange.from_0_to_3);
            graphPoint.setPreferLabelPosition(GraphDataPoint.Label.Position.Bottom);
            minTemp = graphPoint;
        }
        return LOG.t("getMinTempString()", minTemp);
    }

    /**
     * Converts each non-empty entry's percent to a fraction before averaging, e.g. 60 and 80 give
     * (0.6 + 0.8) / 2 = 0.7. A NaN result is stored too, so it is returned on later calls.
     */
    private float getHumidityValue() {
        if(humidityValue != null) {
            return humidityValue;
        } else {
            float humidityAll = 0;
            int count = 0;
            for (WeatherData data : fullDayDataSet.values()) {
                if (!data.isEmpty()) {
                    count++;
                    humidityAll += data.getMainInformation().getHumidityInPercent() / 100f;
                }
            }

            humidityValue = humidityAll / count;
            return humidityValue;
        }
    }

    @Override
    public WindGraphDataPoint getWind() {
        if (wind.isEmpty()) {
            if (fullDayDataSet.isEmpty()) {
                FirebaseException.logWarning("Do not have any data for wind speed calculation.");
                return WindGraphDataPoint.EMPTY;
            }
            // Speed is averaged arithmetically and direction as a mean of unit vectors, so 90° and
            // 180° give 135°.
            float speedAllMsec = 0;
            double sinAll = 0;
            double cosAll = 0;
            int count = 0;

            for (WeatherData data : fullDayDataSet.values()) {
                if (!data.isEmpty()) {
                    speedAllMsec += data.getWind().getSpeedMSec();
                    double rad = Math.toRadians(data.getWind().getDeg());
                    sinAll += Math.sin(rad);
                    cosAll += Math.cos(rad);
                    count++;
                }
            }

            if (count == 0) {
                FirebaseException.logWarning("Do not have any data for wind speed calculation.");
                return WindGraphDataPoint.EMPTY;
            }

            // atan2 returns -180..180 degrees; adding 360 and taking the remainder maps this to
            // 0..360, e.g. -90 becomes 270.
            float degreeAvg = (float) ((Math.toDegrees(Math.atan2(sinAll, cosAll)) + 360) % 360);
            float avgS = speedAllMsec / (float)count;

            // The averaged speed is handled as metres per second before being set on the Wind.
            Speed speed = new Speed(SpeedUnit.METRE_PER_SECOND, avgS);
            Wind w = new Wind();
            w.setSpeed(speed.getValue());
            w.setDeg(degreeAvg);

            wind = new WindGraphDataPoint(w, DayHourRange.from_0_to_3);
        }
        return LOG.t("getWindSpeedString()", wind);
    }


    @Override
    public SkyState getDaySkyState() {
        return weatherDataDayOverview.getSkyState();
    }

    @Override
    public String getDateString() {
        SimpleDateFormat formatIn = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        // The start of day is in epoch seconds, so it is multiplied by 1000 for the
        // millisecond-based Date.
        Date date = new java.util.Date(epochDayTimeRange.getStartOfDay()*1000L);
        return formatIn.format(date);
    }

    @Override
    public String getDayShortString() {
        EpochToTimeUtil epochUtil = new EpochToTimeUtil();
        // setDateFormat returns the util itself, which allows the chained call.
        return LOG.t("getDayShortString()", epochUtil.setDateFormat(epochUtil.DAYNAME_SHORT).getTimeSecondsString(epochDayTimeRange.getStartOfDay()));
    }

    @Override
    public DayHoursGraphsDataSet getFullDayGraphsData() {
        LOG.t("getGraphsData()");
        // Each graph is built on first request and reuses the same full-day map, restricted to a
        // different range set.
        if(fullDayGraphDataSet == null)
            fullDayGraphDataSet = new WeatherDayHoursGraph(fullDayDataSet, DayHourRange.fullDay);
        return fullDayGraphDataSet;
    }

    @Override
    public DayHoursGraphsDataSet getFirstPartDayGraphsData() {
        if(firstPartDayGraphDataSet == null)
            firstPartDayGraphDataSet = new WeatherDayHoursGraph(fullDayDataSet, DayHourRange.firstHalf);
        return firstPartDayGraphDataSet;
    }

    @Override
    public DayHoursGraphsDataSet getLastPartDayGraphsData() {
        if(lastPartDayGraphDataSet == null)
            lastPartDayGraphDataSet = new WeatherDayHoursGraph(fullDayDataSet, DayHourRange.lastHalf);
        return lastPartDayGraphDataSet;
    }

    @Override
    public String getCityName() {
        if(cityName.isEmpty()) {
            // The loop has no break, so the city of the last non-empty entry in HashMap iteration
            // order wins.
            Iterator<WeatherData> iterator = fullDayDataSet.values().iterator();
            while (iterator.hasNext()) {
                WeatherData weatherData = iterator.next();
                if (!weatherData.isEmpty()) {
                    cityName = weatherData.getCityName();
                }
            }
            // The entry's city may be null; resetting it to "" keeps the isEmpty check above valid
            // and makes the next call retry.
            if(cityName == null) {
                cityName = "";
            }

        }

        return LOG.t("getCityName()", cityName);
    }

    @Nullable
    @Override
    public WeatherAlert getWeatherAlert() {
        return null;
    }

    @Override
    public float getMinTempValue() {
        // Returns 0 when no entry has data; otherwise returns the cached Kelvin minimum.
        return fullDayDataSet.isEmpty() ? 0 : getMinTemp(fullDayDataSet);
    }

    @Override
    public GraphDataPoint getCurrentTemperatureOfDay() {

        GraphDataPoint entry;
        // If the entry for the current range is empty, the max-temperature point is returned
        // without being cached, so the lookup repeats on the next call.
        if(currentTemp == null || currentTemp.isEmpty()) {
            DayHourRange currentDayHourRange = DayHourRange.getMostSuitableRangeForNow();
            WeatherData weatherData = fullDayDataSet.get(currentDayHourRange);
            entry = getAverageMaxTemp();
            if(weatherData.isEmpty()) {
                return entry;
            } else {
                float todayMaxTemp = getMaxTemp(fullDayDataSet);
                float temp = weatherData.getMainInformation().getTemperatur();
                String labelString = new Temperature(TempUnit.KELVIN, temp).toString();
                // The y value is relative to the day's maximum, which plots at 1: 290 K against a
                // 300 K maximum gives about 0.967.
                currentTemp = new SimpleGraphDataPoint(labelString, temp / todayMaxTemp, currentDayHourRange);
                entry = currentTemp;
            }
        } else {

            entry = currentTemp;
        }
        return entry;
    }

    @Override
    public float getMaxTempValue() {
        return fullDayDataSet.isEmpty() ? 0 : getMaxTemp(fullDayDataSet);
    }

    @Override
    public float getPrecipitationValue() {
        if(precipitationValue != null) {
            return precipitationValue;
        } else {
            float volumeAll = 0;
            int count = 0;
            for (WeatherData data : fullDayDataSet.values()) {
                if (!data.isEmpty()) {
                    count++;
                    volumeAll += data.getRain().getRainVolumneLast3Hours();
                }
            }

            // Averages the 3-hour rain volumes and rounds to one decimal, e.g. 0.2, 0.5 and 0.0
            // give 0.7 / 3 ≈ 0.233, stored as 0.2; with no entries the result is 0.
            precipitationValue = count == 0 ? 0f : (float) RoundDecimalsUtil.round(volumeAll / (float) count, 1);
            return precipitationValue;
        }
    }

    @Override
    public String getSkyStateString() {
        return weatherDataDayOverview.getSkyStateString();
    }

    @Override
    public String getWindStateString() {
        return weatherDataDayOverview.getWindStateString();
    }


    /**
     * After the first call the cached field is returned and the dataSet argument is ignored.
     */
    private float getMinTemp(WeatherDayDataMap dataSet) {
        LOG.t( "getAvgMinTemp()");
        if(minTempValue != null) {
            return minTempValue;
        } else {
            // MAX_VALUE is a sentinel that any real reading replaces; if it survives, no non-empty
            // entry existed and 273.15 K is used.
            minTempValue = Float.MAX_VALUE;
            for (WeatherData data : dataSet.values()) {
                if (!data.isEmpty() && data.getMainInformation().getTemperatur() < minTempValue)
                    minTempValue = data.getMainInformation().getTemperatur();
            }

            if (minTempValue == Float.MAX_VALUE) {
                minTempValue = 273.15f; // Zero Celsius
                FirebaseException.logWarning("Could not find min temperatur for this day!");
            }
            return minTempValue;
        }
    }

    private float getMaxTemp(WeatherDayDataMap dataSet) {
        LOG.t("getMaxTemp()");
        if(maxTempValue != null) {
            return maxTempValue;
        } else {
            // -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest positive float and
            // would beat every negative reading.
            maxTempValue = -Float.MAX_VALUE;
            for (WeatherData data : dataSet.values()) {
                if (!data.isEmpty() && data.getMainInformation().getTemperatur() > maxTempValue)
                    maxTempValue = data.getMainInformation().getTemperatur();
            }

            if (maxTempValue == -Float.MAX_VALUE) {
                maxTempValue = 273.15f;
                FirebaseException.logWarning("Could not find max temperatur for this day!");
            }
            return maxTempValue;
        }
    }

    /**
     * Takes the sun times of the first non-empty entry that has them, in HashMap iteration order,
     * skipping from_24_to_3. Falls back to a new SunTimes, so the result is never null.
     */
    private SunTimes getSunTimesData() {
        LOG.t("getSunTimesData()");
        if(sunTimesData == null) {

            for (Map.Entry<DayHourRange, WeatherData> entry : fullDayDataSet.entrySet()) {
                if(entry.getKey() == DayHourRange.from_24_to_3)
                    continue;

                WeatherData weatherData = entry.getValue();
                if(!weatherData.isEmpty()) {
                    sunTimesData = weatherData.getSunTimes();

                    if (sunTimesData != null)
                        break;
                }
            }
        }

        if(sunTimesData == null) {
            sunTimesData = new SunTimes();
        }

        return sunTimesData;
    }

    @Override
    public boolean isEmpty() {
        // Checks only the constructor arguments, not whether any weather data was loaded.
        return dataLoader == null || epochDayTimeRange == null;
    }
}
