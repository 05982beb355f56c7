/*
 * Represents one weather reading, current or forecast, that Gson fills from JSON by matching field
 * names to keys. Forecast entries take location metadata and sun times from the current reading
 * through applyMetaFrom, and for later dates the sun times are moved forward by whole days.
 * Readings sort by their timestamp dt, and createEmpty makes a placeholder for a time that has no
 * data.
 */
package com.lanrotro.plantix.weather.backend.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.weather.backend.api.params.Clouds;
import com.lanrotro.plantix.weather.backend.api.params.Coordinates;
import com.lanrotro.plantix.weather.backend.api.params.MainInformation;
import com.lanrotro.plantix.weather.backend.api.params.Rain;
import com.lanrotro.plantix.weather.backend.api.params.Snow;
import com.lanrotro.plantix.weather.backend.api.params.SunTimes;
import com.lanrotro.plantix.weather.backend.api.params.Weather;
import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.data.utildata.EpochToTimeUtil;
import com.lanrotro.plantix.weather.backend.persistence.EpochDayTimeRange;

import java.text.SimpleDateFormat;
import java.util.List;

public class WeatherData implements Comparable<WeatherData> {

    private static final PLogger LOG = PLogger.forClass(WeatherData.class);

    private String base = "";
    /**
     * Epoch seconds; compareTo orders readings by it and getCreatedAtAsReadableString formats it.
     */
    private long dt = 0L;
    private Coordinates coord;
    private List<Weather> weather;
    private MainInformation main;
    private Wind wind;
    private Clouds clouds;
    private Rain rain;
    private Snow snow;
    private SunTimes sys;

    private int id;
    private String name = "";
    private String cod = "";

    /**
     * Plain fields, so toJsonString writes both flags and fromJson restores them.
     */
    private boolean isForecast = false;
    private boolean isEmpty = false;

    /**
     * Copies base, coord, id and name from the current reading, then derives sun times. dt,
     * weather and the measurements stay this entry's own, and coord is shared with the current
     * reading rather than copied.
     */
    void applyMetaFrom(final WeatherData current) {
        base = current.base;
        coord = current.coord;
        id = current.id;
        name = current.name;
        applySunTimes(current);
    }

    private void applySunTimes(WeatherData current) {
        // Sun times are filled only when this entry has none of its own and current has some.
        // sys must be non-null here, or this throws.
        if (!sys.hasData() && current.sys != null && current.sys.hasData()) {
            long today = EpochDayTimeRange.getToday().getStartOfDay();
            // An entry within one day after today's start takes current's sun times as they are; a
            // later entry gets them shifted.
            if (dt > today + TimeValue.ONE_DAY.getEpoch()) {
                long daysInSeconds = 0L;
                int i = 1;
                // Stops at the first i whose day start plus one day is not before dt. E.g. if
                // today starts at S and getDayAfterToday(1) starts at S1 with dt ≤ S1 + ONE_DAY,
                // sunrise and sunset each move forward by S1 − S.
                while (daysInSeconds == 0L) {
                    long dayInSeconds = EpochDayTimeRange.getDayAfterToday(i).getStartOfDay();
                    if (dt > dayInSeconds + TimeValue.ONE_DAY.getEpoch()) {
                        i++;
                    } else {
                        daysInSeconds = dayInSeconds - today;
                    }
                }
                // This local shadows the field; applyFrom then copies its values into the existing
                // this.sys object.
                SunTimes sys = new SunTimes();
                sys.setSunrise(current.sys.getSunriseEpoch() + daysInSeconds);
                sys.setSunset(current.sys.getSunsetEpoch() + daysInSeconds);
                this.sys.applyFrom(sys);
            } else {
                LOG.v("is today, we can apply suntimes directly.");
                this.sys.applyFrom(current.sys);
            }
            LOG.d("Applied new suntimes data for dt: " + getCreatedAtAsReadableString() + " = " + this.sys);
        }
    }

    public boolean isForecast() {
        return isForecast;
    }

    public void setIsForecast() {
        this.isForecast = true;
    }

    public Coordinates getCoordinates() {
        return coord;
    }

    public String getCityName() {
        return name;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public MainInformation getMainInformation() {
        return main;
    }

    /**
     * Wind may be absent from the JSON, so a zero-valued default is created on first access and
     * this never returns null. getRain and getSnow work the same way.
     */
    public Wind getWind() {
        if (wind == null) {
            wind = new Wind();
        }
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public Rain getRain() {
        if (rain == null) {
            rain = new Rain();
        }
        return rain;
    }

    public SunTimes getSunTimes() {
        return sys;
    }

    public int getCityID() {
        return id;
    }

    public Snow getSnow() {
        if (snow == null) {
            snow = new Snow();
        }
        return snow;
    }

    public long getCreatedAtEpoch() {
        return dt;
    }

    /**
     * Keys missing from the JSON leave the field defaults in place; an explicit null in the JSON
     * overrides them.
     */
    public static WeatherData fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, WeatherData.class);
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "WeatherData{" +
                "for: " + getCreatedAtAsReadableString() +
                ", isForecast=" + isForecast +
                ", dt=" + dt +
                ", coord=" + coord +
                ", weather=" + weather +
                ", main=" + main +
                ", wind=" + wind +
                ", clouds=" + clouds +
                ", rain=" + rain +
                ", snow=" + snow +
                ", sys=" + sys +
                ", id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public String getCreatedAtAsReadableString() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");
        EpochToTimeUtil util = new EpochToTimeUtil();
        util.setDateFormat(sdf);
        return util.getTimeSecondsString(dt);
    }

    @Override
    public int compareTo(@NonNull  WeatherData weatherData) {
        // Long.compareTo orders ascending by dt without the overflow risk of subtracting.
        Long a = dt;
        Long b = weatherData.dt;
        return a.compareTo(b);
    }

    public String toSmallString() {
        return "WeatherData{" +
                "for: " + getCreatedAtAsReadableString() +
                ", isForecast=" + isForecast +
                ", dt=" + dt +
                '}';
    }

    public void setCreatedAtEpoch(long createdAtEpoch) {
        this.dt = createdAtEpoch;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Only dt and isEmpty are set; weather, main, coord, clouds and sys stay null, and the strings
     * keep their empty defaults.
     */
    public static WeatherData createEmpty(long dayTime) {
        WeatherData weatherData = new WeatherData();
        weatherData.isEmpty = true;
        weatherData.dt = dayTime;
        return weatherData;
    }

}
