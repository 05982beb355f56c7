/*
 * Prepares one fertilization scheme for display. The constructor reshapes the scheme's seasonal
 * and per-week inputs into name-keyed maps that the ingredient overview views render, with null
 * entries marking fertilizers absent in a given week. Area and weight unit are carried along so
 * amounts can be scaled when bound. Diffing identifies a scheme row by scheme id and reports
 * selection, scheme, and area-or-unit changes as separate payload keys.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.FertilizationScheme;
import com.lanrotro.plantix.domain.Fertilizer;
import com.lanrotro.plantix.domain.ScheduledInput;
import com.lanrotro.plantix.unit.WeightUnit;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SchemeItem implements NpkCalculatorItem {

    public final FertilizationScheme fertilizationScheme;
    public final WeightUnit userWeightUnit;
    public final boolean hasNoTopPadding;
    public final double areaSizeInHa;
    /**
     * Maps each week number to that week's fertilizers, in the order the scheme lists its
     * scheduled inputs.
     */
    public final Map<Integer, Map<String, Fertilizer>> weekScheduleMap = new LinkedHashMap<>();
    /**
     * Sorted by name ignoring case, so names that differ only in case share one key and the later
     * put wins. For example, "Urea" then "UREA" keeps the second fertilizer under the first
     * spelling.
     */
    public final Map<String, Fertilizer> totalFertilizers = new TreeMap<>(String::compareToIgnoreCase);

    /**
     * Mutable, and part of both content equality and payload key 0.
     */
    public boolean isSelected;

    public SchemeItem(FertilizationScheme fertilizationScheme, WeightUnit userWeightUnit, double areaSizeInHa, boolean hasNoTopPadding) {
        this.fertilizationScheme = fertilizationScheme;
        this.userWeightUnit = userWeightUnit;
        this.hasNoTopPadding = hasNoTopPadding;
        this.areaSizeInHa = areaSizeInHa;
        // The seasonal inputs define the set of names every week map starts with.
        for (Fertilizer fertilizer: fertilizationScheme.getSeasonalInput()) {
            totalFertilizers.put(fertilizer.getFertilizerName(), fertilizer);
        }
        // Each week lists every seasonal fertilizer; those not scheduled that week stay null.
        for (ScheduledInput scheduledInput : fertilizationScheme.getScheduledInput()) {
            Map<String, Fertilizer> scheduledFertilizerMap = new TreeMap<>(String::compareToIgnoreCase);
            for (Fertilizer fertilizer : totalFertilizers.values()) {
                scheduledFertilizerMap.put(fertilizer.getFertilizerName(), null);
            }
            // A scheduled fertilizer whose name is not in the seasonal set is still added, so a
            // week map can hold more names than totalFertilizers.
            for (Fertilizer fertilizer : scheduledInput.getFertilizers()) {
                scheduledFertilizerMap.put(fertilizer.getFertilizerName(), fertilizer);
            }
            weekScheduleMap.put(scheduledInput.getWeek(), scheduledFertilizerMap);
        }
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
        // Stays null when the old item is not a SchemeItem.
        Set<Integer> payload = null;
        if (oldItem instanceof SchemeItem) {
            payload = new HashSet<>();
            // Payload keys: 0 selection, 1 scheme, 2 area or weight unit (amounts need
            // recalculating).
            if (((SchemeItem) oldItem).isSelected != isSelected) {
                payload.add(0);
            }
            if (((SchemeItem) oldItem).fertilizationScheme.getId() != fertilizationScheme.getId()
                    || !fertilizationScheme.equals(((SchemeItem) oldItem).fertilizationScheme)) {
                payload.add(1);
            }
            // Area uses exact double comparison, so 1.0 against 1.0000001 already counts as a
            // change.
            if (((SchemeItem) oldItem).areaSizeInHa != areaSizeInHa || ((SchemeItem) oldItem).userWeightUnit != userWeightUnit) {
                payload.add(2);
            }
        }
        return payload;
    }

    @Override
    public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
        // Compares the whole scheme plus display settings; hasNoTopPadding counts here even though
        // it has no payload key.
        return oldItem instanceof SchemeItem &&
                fertilizationScheme.equals(((SchemeItem) oldItem).fertilizationScheme) &&
                areaSizeInHa == ((SchemeItem) oldItem).areaSizeInHa &&
                userWeightUnit.equals(((SchemeItem) oldItem).userWeightUnit) &&
                hasNoTopPadding == ((SchemeItem) oldItem).hasNoTopPadding &&
                isSelected == ((SchemeItem) oldItem).isSelected;
    }

    @Override
    public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
        // Identity is the scheme id, so a reloaded scheme with the same id keeps its row.
        return oldItem instanceof SchemeItem &&
                fertilizationScheme.getId() == ((SchemeItem) oldItem).fertilizationScheme.getId();
    }

    @Override
    public int getContentType() {
        return CONTENT_FERTILIZATION_SCHEME;
    }

}
