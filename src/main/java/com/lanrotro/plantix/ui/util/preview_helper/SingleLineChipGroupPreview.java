package com.lanrotro.plantix.ui.util.preview_helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.SingleLineChipGroup;

import java.util.ArrayList;
import java.util.List;

public final class SingleLineChipGroupPreview {
    public static class PreviewAdapter extends SingleLineChipGroup.Adapter {
        public List<String> chips;

        public PreviewAdapter() {
            this.chips = new ArrayList<>();
            this.chips.add("Chip_1");
            this.chips.add("Chip_2");
            this.chips.add("Chip_3");
            this.chips.add("Chip_with_long_text");
            this.chips.add("Chip_full");
        }

        /**
         * A given convertView is reused, and only a null one is inflated. In both cases the text is
         * set again, so a recycled chip never shows its previous label.
         */
        public Chip getChip(final int position, Chip convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = (Chip) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_chip_template, parent, false);
            }
            convertView.setText(chips.get(position));
            return convertView;
        }

        public int getCount() {
            return chips.size();
        }
    }
}
