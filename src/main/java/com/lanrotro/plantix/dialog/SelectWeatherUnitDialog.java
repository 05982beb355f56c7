package com.lanrotro.plantix.dialog;

import android.content.res.Resources;

import com.lanrotro.plantix.ui.dialog.search_select.Searchable;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.unit.TemperatureUnit;

public final class SelectWeatherUnitDialog {
    /**
     * Searchable entry for one temperature unit. isSelected starts false and is set by whoever builds
     * the list.
     */
    public static class SearchableLocale implements Searchable<TemperatureUnit> {
        public final TemperatureUnit tempUnit;
        public boolean isSelected = false;

        public SearchableLocale(TemperatureUnit tempUnit) {
            this.tempUnit = tempUnit;
        }

        @Override
        public TemperatureUnit get() {
            return tempUnit;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String getText(Resources resources) {
            // The label is the localized unit name followed by its symbol in parentheses, such as
            // "Celsius (°C)".
            StringBuilder builder = new StringBuilder();
            builder.append(resources.getString(ABTestUtils.TabsColoring.getNameResOfUnit(tempUnit)));
            builder.append(" (").append(ABTestUtils.TabsColoring.getSymbolOfUnit(tempUnit)).append(")");
            return builder.toString();
        }
    }

    /**
     * Callback for the temperature unit chosen in SelectWeatherUnitDialog.
     */
    public interface Listener {
        void onSelected(TemperatureUnit temperatureUnit);
    }
}
