/*
 * A debug screen for anchored tooltips and for a guided tooltip flow. Each of the four tool
 * buttons opens its own TooltipBox. The boxes differ in side value (0 to 3), background colour and
 * dismissAction. The flow button calls showFlow, and onCreate also calls it at the end. showFlow
 * queues five tooltips on a new TooltipFlow's builder and starts them in sequence.
 */
package com.lanrotro.plantix.debug.activities;

import android.app.Activity;
import android.os.Bundle;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.TooltipBox;
import com.lanrotro.plantix.ui.view.TooltipFlow;

public class DebugPointerTooltipsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.debug_pointer_tooltips);

        // Each click builds a fresh TooltipBox. The anchor is looked up again by id rather than
        // taken from v.
        findViewById(R.id.leftTool).setOnClickListener(v -> {
            TooltipBox.Builder builder = new TooltipBox.Builder(this);
            builder.anchor = findViewById(R.id.leftTool);
            builder.setSideRelative(0);
            builder.backgroundColorRes = R.color.dark_grey;
            builder.setTitle("Dismiss via screen interaction after anim");
            builder.setMessage(R.string.dev_lorem_ipsum_medium_3);
            // dismissAction is 1 here, 2 for the right box and 0 for the top box. The bottom box
            // never sets it and keeps the builder's default.
            builder.dismissAction = 1;
            builder.build().show();
        });
        findViewById(R.id.rightTool).setOnClickListener(v -> {
            TooltipBox.Builder builder = new TooltipBox.Builder(this);
            builder.anchor = findViewById(R.id.rightTool);
            builder.setSideRelative(1);
            builder.backgroundColorRes = R.color.dark_grey;
            builder.setTitle("Dismiss via close icon");
            builder.setMessage(R.string.dev_lorem_ipsum_medium_3);
            builder.dismissAction = 2;
            builder.build().show();
        });
        findViewById(R.id.topTool).setOnClickListener(v -> {
            TooltipBox.Builder builder = new TooltipBox.Builder(this);
            builder.anchor = findViewById(R.id.topTool);
            builder.setSideRelative(2);
            builder.backgroundColorRes = R.color.medium_grey;
            builder.setTitle("Dismiss via screen interaction");
            builder.dismissAction = 0;
            builder.setMessage(R.string.app_name);
            builder.build().show();
        });
        findViewById(R.id.bottomTool).setOnClickListener(v -> {
            TooltipBox.Builder builder = new TooltipBox.Builder(this);
            builder.anchor = findViewById(R.id.bottomTool);
            builder.setSideRelative(3);
            builder.backgroundColorRes = R.color.light_blue_grey;
            // The title comes from a string resource here, while the other boxes use literal
            // titles.
            builder.setTitle(getString(R.string.dev_lorem_ipsum_small_1));
            builder.setMessage(R.string.dev_lorem_ipsum_medium_1);
            builder.build().show();
        });
        findViewById(R.id.flow).setOnClickListener(v -> showFlow());
        // Calling showFlow last starts the flow as soon as the screen opens, after all listeners
        // are in place.
        showFlow();
    }

    public final void showFlow() {
        // A new TooltipFlow is made on every call, and its builder field collects the steps.
        TooltipFlow flow = new TooltipFlow(this, null);
        TooltipFlow.Builder builder = flow.builder;
        // Steps are shown in the order added: the flow button first, then left, right, top and
        // bottom. For each tool button the fifth argument equals the setSideRelative value of that
        // button's own box (0, 1, 2, 3).
        builder.addTooltip("How to",
                "This button starts this tooltip flow again.", findViewById(R.id.flow), null, 3, null);
        builder.addTooltip("Right button",
                "Click to show a tooltip",
                findViewById(R.id.leftTool), null, 0, null);
        builder.addTooltip("Left button",
                "Click to show a tooltip",
                findViewById(R.id.rightTool), null, 1, null);
        builder.addTooltip("Bottom button",
                "Click to show a tooltip",
                findViewById(R.id.topTool), null, 2, null);
        builder.addTooltip("Top button",
                "Click to show a tooltip",
                findViewById(R.id.bottomTool), null, 3, null);
        // Starts showing the collected tooltips one after another
        builder.build();
    }
}
