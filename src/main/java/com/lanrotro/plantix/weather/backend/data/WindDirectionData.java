/*
 * Exposes a Wind's direction as a compass reading: the name of the WindDirection for its degrees,
 * and the degrees as a fraction of a full turn, for example 90° gives 0.25. Both values pass
 * through LOG.t, and its return value is what the caller gets.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.data.utildata.WindDirection;
import com.lanrotro.plantix.weather.data.CompassData;

public class WindDirectionData implements CompassData{

    private static final PLogger LOG = PLogger.forClass(WindDirectionData.class);

    private final Wind wind;

    public WindDirectionData(Wind wind) {
        this.wind = wind;
    }

    @Override
    public String getValueString() {
        return LOG.t("getValueString()", WindDirection.fromDregrees(wind.getDeg())).name();
    }

    @Override
    public float getValueInPercent() {
        return LOG.t("getValueInPercent()", wind.getDeg() / 360f);
    }
}
