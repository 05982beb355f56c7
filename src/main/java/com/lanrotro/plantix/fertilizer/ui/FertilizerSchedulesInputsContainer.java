package com.lanrotro.plantix.fertilizer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrotro.plantix.domain.Fertilizer;
import com.lanrotro.plantix.unit.WeightUnit;

import java.util.Map;

/**
 * A LinearLayout that holds a week schedule map, a weight unit and an area in public fields; it
 * adds no behaviour of its own.
 */
public class FertilizerSchedulesInputsContainer extends LinearLayout {

    /**
     * Same shape as SchemeItem.weekScheduleMap: week number to fertilizer names, with null for
     * fertilizers absent that week.
     */
    public Map<Integer, Map<String, Fertilizer>> scheduledInputs;

    public WeightUnit userWeightUnit;

    public double areaSizeInHa;


    public FertilizerSchedulesInputsContainer(Context context) {
        this(context, null);
    }

    public FertilizerSchedulesInputsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FertilizerSchedulesInputsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
