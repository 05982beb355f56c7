package com.lanrotro.plantix.ui.util.preview_helper;

import androidx.appcompat.widget.SwitchCompat;

import com.lanrotro.plantix.ui.view.PlantixSwitchGroup;

import java.util.ArrayList;
import java.util.List;

public final class PlantixSwitchGroupPreview {
    public static class PreviewAdapter extends PlantixSwitchGroup.Adapter {
        public List<String> switchs;

        public PreviewAdapter() {
            this.switchs = new ArrayList<>();
            this.switchs.add("switch_1");
            this.switchs.add("switch_2");
            this.switchs.add("switch_3");
            this.switchs.add("switch_with_long_text");
            this.switchs.add("switch_full");
        }

        public void bindSwitch(final int position, SwitchCompat switchCompat) {
            switchCompat.setText(switchs.get(position));
            // Positions 1 and 3 ("switch_2" and the long label) start checked. All others are set
            // unchecked, so each bind overwrites any earlier state.
            switchCompat.setChecked(position == 3 || position == 1);
        }

        public int getCount() {
            return switchs.size();
        }
    }
}
