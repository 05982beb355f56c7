/*
 * Gauge data for wind speed. It converts the Wind's m/s speed into the unit from WeatherSettings,
 * returns it rounded to one decimal, and gives a fill fraction against a full-scale speed
 * converted to the same unit.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.WeatherSettings;
import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.unit.speed.SpeedUnit;
import com.lanrotro.plantix.weather.data.GaugeData;

public class WindSpeedData implements GaugeData{

    /**
     * Full-scale gauge value in m/s; it is converted to the user's unit before dividing.
     */
    private static final float MAX_WIND_SPEED_M_SEC = 17.2f;

    private static final PLogger LOG = PLogger.forClass(WindSpeedData.class);
    private final Wind wind;
    private final SpeedUnit speedUnit;

    public WindSpeedData(Wind wind) {
        this.wind = wind;
        // The unit is read once, so a later settings change does not affect this instance.
        this.speedUnit = WeatherSettings.getPreferedSpeedUnit();
    }

    @Override
    public String getValueString() {
        float speedValue = getValue();
        return LOG.t("getValueString()", RoundDecimalsUtil.roundToString(speedValue, 1));
    }

    private float getValue() {
        return SpeedUnit.METRE_PER_SECOND.to(wind.getSpeedMSec(), speedUnit).getValue();
    }

    @Override
    public String getValueUnitSymbol() {
        return speedUnit.symbol;
    }

    @Override
    public float getValueInPercent() {
        // calculating MaxSpeed in user's / app's prefered SpeedUnit
        float maxSpeed = SpeedUnit.METRE_PER_SECOND.to(MAX_WIND_SPEED_M_SEC, speedUnit).getValue();
        float speed = getValue();
        float percent;
        // Both speeds are in the same unit, so the ratio does not depend on it: 8.6 m/s gives 0.5.
        // Speeds above full scale are reported and clamped to 1.
        if(speed > maxSpeed) {
            FirebaseException.printAndReport("Windspeed above max: " + speed);
            percent = 1;
        } else {
            percent = LOG.t("getValueInPercent()", speed / maxSpeed);
        }
        return percent;
    }

}
