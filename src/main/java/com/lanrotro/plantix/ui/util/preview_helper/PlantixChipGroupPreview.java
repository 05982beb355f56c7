package com.lanrotro.plantix.ui.util.preview_helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.PlantixChipGroup;

import java.util.ArrayList;
import java.util.List;

public final class PlantixChipGroupPreview {
    /**
     * Preview data for a chip group: five fixed labels, with the fourth longer than the others.
     */
    public static class PreviewAdapter extends PlantixChipGroup.Adapter {
        public List<String> chips;

        public PreviewAdapter() {
            chips = new ArrayList<>();
            chips.add("Chip_1");
            chips.add("Chip_2");
            chips.add("Chip_3");
            chips.add("Chip_with_long_text");
            chips.add("Chip_full");
        }

        public void bindChip(final int position, Chip chip) {
            chip.setText(chips.get(position));
        }

        public int getCount() {
            return chips.size();
        }

        /**
         * The reference is the label's hash code, so two equal labels would share one reference.
         */
        public Object getUniqueReference(int position) {
            return chips.get(position).hashCode();
        }

        /**
         * The layout's root must be a Chip, or the cast throws ClassCastException; with attachToRoot
         * false, inflate returns that root, not the parent.
         */
        public Chip onCreateChip(ViewGroup parent, int viewType) {
            return (Chip) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_chip_template, parent, false);
        }
    }
}
