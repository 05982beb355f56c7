/*
 * Debug screen that lists every UserPropertyValues constant with its constant name, its analytics
 * property name and the value its provider returns right now. For each constant, onCreate appends
 * three TextViews to the container from the layout: two grey full-width rows for the names, then a
 * wrap-width row for the value. Values are read once, when the screen is created, by calling
 * getValue directly.
 */
package com.lanrotro.plantix.user_properties;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;

public class DebugUserPropertyActivity extends Activity {

    public LinearLayout layoutContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_debug_user_properties);
        layoutContainer = findViewById(R.id.activity_properties_linear);
        int greyColor = ContextCompat.getColor(this, R.color.pale_grey);
        // Iterates in enum declaration order, so the rows appear in the same order the constants
        // are declared.
        for (UserPropertyValues propertyValue : UserPropertyValues.values()) {
            TextView topLayout = new TextView(this);
            TextView midLayout = new TextView(this);

            String propertyDesc = "Description: " + propertyValue.name();
            String propertyName = "Property name: " + propertyValue.propertyName;
            // A null provider or a null result prints as "Value: null".
            String propertyValueString = "Value: " + (propertyValue.valueProvider != null ? propertyValue
                    .valueProvider.getValue() : null);

            topLayout.setText(propertyDesc);
            midLayout.setText(propertyName);
            topLayout.setBackgroundColor(greyColor);
            midLayout.setBackgroundColor(greyColor);

            TextView bottomLayout = new TextView(this);
            bottomLayout.setText(propertyValueString);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 12;
            layoutContainer.addView(topLayout, params);
            layoutContainer.addView(midLayout, params);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The larger bottom margin (48 against 12) separates one property's block from the
            // next.
            bottomParams.bottomMargin = 48;
            layoutContainer.addView(bottomLayout, bottomParams);
        }
    }

}
