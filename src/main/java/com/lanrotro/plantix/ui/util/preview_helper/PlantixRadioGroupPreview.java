package com.lanrotro.plantix.ui.util.preview_helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.PlantixRadioGroup;

import java.util.ArrayList;
import java.util.List;

public final class PlantixRadioGroupPreview {
    /**
     * Preview data for a radio group: five fixed labels.
     */
    public static class PreviewAdapter extends PlantixRadioGroup.Adapter {
        public List<String> radios;

        public PreviewAdapter() {
            this.radios = new ArrayList<>();
            this.radios.add("radio_1");
            this.radios.add("radio_2");
            this.radios.add("radio_3");
            this.radios.add("radio_4");
            this.radios.add("radio_full");
        }

        public void bindRadioButton(final int position, RadioButton radioButton) {
            radioButton.setText(radios.get(position));
            // Only position 3 ("radio_4") is checked. Every other button is explicitly unchecked, so a
            // rebound button never keeps an earlier checked state.
            radioButton.setChecked(position == 3);
        }

        public int getCount() {
            return radios.size();
        }

        /**
         * The reference is the label's hash code, so equal labels would share one reference.
         */
        public Object getUniqueReference(int position) {
            return radios.get(position).hashCode();
        }

        /**
         * The layout's root must be a RadioButton, or the cast throws ClassCastException.
         */
        public RadioButton onCreateRadioButton(ViewGroup parent, int viewType) {
            return (RadioButton) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_radio_button_template, parent, false);
        }
    }
}
