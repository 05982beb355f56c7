/*
 * Displays one fertilizer row: its name, the amount needed for the current area in the user's
 * weight unit, and the same need expressed in bags. Callers set fertilizer, userWeightUnit and
 * areaSizeInHa directly and then call calculateAndShowValues, which reads those fields. Setting
 * the fields alone changes nothing on screen.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Fertilizer;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.ChangeableTextView;
import com.lanrotro.plantix.unit.WeightUnit;

public class FertilizerIngredientView extends ConstraintLayout {

    @BindView(R.id.fertilizer_ingredient_name) public TextView name;
    @BindView(R.id.fertilizer_ingredient_amount) public ChangeableTextView amount;
    @BindView(R.id.fertilizer_ingredient_unit) public ChangeableTextView unit;

    public WeightUnit userWeightUnit;
    public double areaSizeInHa;
    /**
     * When null, calculateAndShowValues leaves the texts untouched.
     */
    public Fertilizer fertilizer;

    public FertilizerIngredientView(Context context) {
        this(context, null);
    }

    public FertilizerIngredientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FertilizerIngredientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fertilizer_ingredient, this);
        ButterKnife.bind(this, this);
    }

    public void calculateAndShowValues(boolean animated) {
        if (fertilizer != null) {
            // The amount is treated as bags per hectare: converting it to kilograms and
            // multiplying by the area gives the total.
            double packageSize = fertilizer.getAmount();
            double fertilizerSizeInKg = WeightUnit.Bag.to(WeightUnit.Kilogram, packageSize) * areaSizeInHa;
            double inUserWeightUnit = WeightUnit.Kilogram.to(userWeightUnit, fertilizerSizeInKg);
            amount.setText(ABTestUtils.TabsColoring.format(inUserWeightUnit, userWeightUnit, true, getResources()), animated);
            double requiredFertilizerInBag = packageSize * areaSizeInHa;
            // The bag text is shown only above 0.15 bags. For example, an amount of 2 over 0.05 ha
            // gives 0.1 bags and an empty label, while 1.5 ha gives 3 bags and a label.
            String bagText = requiredFertilizerInBag > 0.15 ? ABTestUtils.TabsColoring.format(requiredFertilizerInBag, WeightUnit.Bag, false, getResources()) : "";
            unit.setText(bagText, animated);
        }
    }

}
