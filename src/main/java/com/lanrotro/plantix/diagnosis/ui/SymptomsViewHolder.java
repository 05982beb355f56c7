/*
 * Holds three views of the symptoms template, filled by ButterKnife.bind with a
 * SymptomsBottomSheetView as the source. That view reads confirmText's position to size its peek
 * height.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;

public final class SymptomsViewHolder {
    @BindView(R.id.diagnosis_symptoms_compare_info_confirmText)
    public TextView confirmText;
    @BindView(R.id.diagnosis_symptoms_compare_info_symptomsText)
    public TextView symptomsText;
    @BindView(R.id.diagnosis_symptoms_compare_info_openLibraryBtn)
    public MaterialButton button;
}
