/*
 * Turns an in-memory list of WeatherData into a map from DayHourRange slot to entry for an epoch
 * span, or just tells whether any entry falls in that span. Slots are computed relative to
 * epochStart, so callers pass a day start such as one from EpochDayTimeRange.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.data.WeatherDayDataMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherDataLoader implements IWeatherDataLoader {
    private static final PLogger LOG = PLogger.forClass(WeatherDataLoader.class);

    private final List<WeatherData> dataSet;
    public WeatherDataLoader(List<WeatherData> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public WeatherDayDataMap getDataForRange(long epochStart, long epochEnd, boolean log) {
        LOG.t("getDataForRange() start=" + epochStart + ", end=" + epochEnd);
        Map<DayHourRange, WeatherData> loadList = new HashMap<>();

        for (WeatherData data : dataSet) {
            long createdAt = data.getCreatedAtEpoch();

            // Both bounds are inclusive. When two entries land in the same slot, the one later in
            // the list replaces the earlier one, and a timestamp past every slot maps to none.
            if (createdAt >= epochStart && createdAt <= epochEnd) {
                DayHourRange range = DayHourRange.getRangeFor(epochStart, createdAt);
                if (log) LOG.d("EpochRange Found Range: " + range + "[" + data.getCreatedAtAsReadableString() + "]");
                loadList.put(range, data);
            }
        }
        if (log) LOG.d("Found: " + loadList.keySet());
        // fill in gaps in available data
        WeatherDayDataMap dataList = WeatherDayDataMap.emptyHoursFullDay(epochStart, epochEnd);
        for (DayHourRange range : dataList.keySet()) {
            if (loadList.containsKey(range)) {
                dataList.put(range, loadList.get(range));
            } else {
                dataList.put(range, WeatherData.createEmpty(range.getStart() + epochStart));
            }
        }

        if (log) LOG.d("Found after fill: " + dataList);

        LOG.d("Found data for range, size: " + dataList.size());
        return dataList;
    }

    @Override
    public boolean hasDataForRange(long epochStart, long epochEnd) {
        LOG.t("hasDataForRange() start=" + epochStart + ", end=" + epochEnd);
        int found = 0;
        for (WeatherData data : dataSet) {
            long createdAt = data.getCreatedAtEpoch();

            if (createdAt >= epochStart && createdAt <= epochEnd) {
                found++;
            }
        }
        // True when at least one entry lies within the inclusive bounds; an empty list gives
        // false.
        return found > 0;
    }
}
