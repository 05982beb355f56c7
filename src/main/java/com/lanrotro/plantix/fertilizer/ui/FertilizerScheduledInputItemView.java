/*
 * Inflates the layout for one scheduled fertilization entry and binds its week label, count label,
 * portion text, ingredient overview and bottom divider to public fields. It holds no logic, so
 * callers set the texts and the ingredient overview through these fields.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class FertilizerScheduledInputItemView extends ConstraintLayout {

    @BindView(R.id.fertilizer_single_scheduled_item_week) public TextView week;
    @BindView(R.id.fertilizer_single_scheduled_item_fertilizationCount) public TextView counting;
    @BindView(R.id.fertilizer_single_scheduled_item_portionText) public TextView portionText;
    @BindView(R.id.fertilizer_single_scheduled_item_ingredients) public FertilizerIngredientsOverview ingredients;
    @BindView(R.id.fertilizer_single_scheduled_item_bottomDivider) public View divider;

    public FertilizerScheduledInputItemView(Context context) {
        this(context, null);
    }

    public FertilizerScheduledInputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FertilizerScheduledInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fertilizer_single_scheduled_item, this);
        // Binding must follow inflation, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this, this);
    }

}
