/*
 * Lays out three FertilizerIngredientView rows and fills them from a name-to-fertilizer map, such
 * as one of SchemeItem's week maps. bind sets each row from one map entry, greying out and dashing
 * rows whose value is null. set later updates area and unit on all rows with animated text
 * changes, without rebinding. Row order follows the map's iteration order.
 */
package com.lanrotro.plantix.fertilizer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.Fertilizer;
import com.lanrotro.plantix.unit.WeightUnit;

import java.util.List;
import java.util.Map;

public class FertilizerIngredientsOverview extends ConstraintLayout {

    /**
     * Three views from the layout; bind indexes into this list by entry position.
     */
    @BindViews({R.id.fertilizer_ingredient_1, R.id.fertilizer_ingredient_2, R.id.fertilizer_ingredient_3}) public List<FertilizerIngredientView> ingredientViews;

    public FertilizerIngredientsOverview(Context context) {
        this(context, null);
    }

    public FertilizerIngredientsOverview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FertilizerIngredientsOverview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.fertilizer_ingredients_container, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The map may hold at most three entries, because a fourth would index past the list. With
     * fewer entries, the remaining views keep whatever they showed before.
     */
    public void bind(Map<String, Fertilizer> fertilizerMap, WeightUnit userWeightUnit, double areaSizeInHa) {
        int index = 0;
        for (Map.Entry<String, Fertilizer> fertilizerEntry : fertilizerMap.entrySet()) {
            Fertilizer fertilizer = fertilizerEntry.getValue();
            FertilizerIngredientView view = ingredientViews.get(index);
            if (fertilizer == null) {
                String fertilizerName = fertilizerEntry.getKey();
                // Clearing fertilizer keeps a later set call from recalculating this row.
                view.fertilizer = null;
                view.name.setText(fertilizerName);
                view.amount.setText("-", false);
                view.unit.setText(null, false);
                view.name.setEnabled(false);
                view.unit.setEnabled(false);
                view.amount.setEnabled(false);
            } else {
                view.fertilizer = fertilizer;
                view.userWeightUnit = userWeightUnit;
                view.areaSizeInHa = areaSizeInHa;
                // Text changes during bind are not animated, unlike those made through set.
                view.amount.setAnimateFirstView(false);
                view.unit.setAnimateFirstView(false);
                view.name.setEnabled(true);
                view.unit.setEnabled(true);
                view.amount.setEnabled(true);
                view.name.setText(fertilizer.getFertilizerName());
                view.calculateAndShowValues(false);
            }
            index++;
        }
    }

    public void set(double areaSizeInHa, WeightUnit userWeightUnit) {
        // Also visits rows that bind left null; their calculation is skipped because fertilizer is
        // null.
        for (FertilizerIngredientView view : ingredientViews) {
            view.userWeightUnit = userWeightUnit;
            view.areaSizeInHa = areaSizeInHa;
            view.amount.setAnimateFirstView(true);
            view.unit.setAnimateFirstView(true);
            view.calculateAndShowValues(true);
        }
    }
}
