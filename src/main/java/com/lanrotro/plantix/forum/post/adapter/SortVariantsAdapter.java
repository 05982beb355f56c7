/*
 * Radio-group adapter that shows every community feed sort variant as a radio button and marks the
 * active one. The variants are loaded once from the enum, in declaration order, and positions
 * index into that list. bindRadioButton reads activeSortVariant at bind time, so a change to it
 * shows only after the buttons are bound again.
 */
package com.lanrotro.plantix.forum.post.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant;
import com.lanrotro.plantix.forum.CommunityFeedSortVariantPresentation;
import com.lanrotro.plantix.ui.view.PlantixRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortVariantsAdapter extends PlantixRadioGroup.Adapter {

    /**
     * Holds all enum values in declaration order; every position-based method indexes into it.
     */
    public final List<CommunityFeedSortVariant> existingVariants = new ArrayList<>();
    public CommunityFeedSortVariant activeSortVariant;

    public SortVariantsAdapter() {
        existingVariants.addAll(Arrays.asList(CommunityFeedSortVariant.values()));
    }

    @Override
    public void bindRadioButton(int position, RadioButton radioButton) {
        CommunityFeedSortVariant sortVariant = existingVariants.get(position);
        radioButton.setText(CommunityFeedSortVariantPresentation.get(sortVariant).name);
        // Reference comparison is enough for enum constants. When activeSortVariant is null, no
        // button is checked.
        radioButton.setChecked(sortVariant == activeSortVariant);
        // The style follows the checked state set on the line above, so only the active variant
        // gets the Selected style.
        radioButton.setTextAppearance(radioButton.getContext(), radioButton.isChecked() ? R.style.Plantix_Body2_Selected : R.style.Plantix_Body2);
        radioButton.setClickable(true);
    }

    public List<CommunityFeedSortVariant> getItems() {
        // Returns the live list, not a copy, so a caller's changes alter what getCount and binding
        // see.
        return existingVariants;
    }

    @Override
    public int getCount() {
        return existingVariants.size();
    }

    @Override
    public Object getUniqueReference(int position) {
        return existingVariants.get(position);
    }

    @Override
    public RadioButton onCreateRadioButton(ViewGroup parent, int viewType) {
        return (RadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_radio_button_template, parent, false);
    }
}
