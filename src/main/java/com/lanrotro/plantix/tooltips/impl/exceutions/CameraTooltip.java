/*
 * Shows the camera tap-target tooltip on a given button and records camera-screen visits. The
 * tooltip is gated by PeatTooltipCondition.CAMERA, whose builder adds only the shared
 * CAMERA_SCREEN condition, so no timed gate is part of its condition.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

public class CameraTooltip {

    public static void show(FragmentActivity activity, View cameraButton) {
        PeatTooltip.make(activity)
                .target(cameraButton)
                .showWhen(PeatTooltipCondition.CAMERA)
                .noClickableTarget()
                .type(PeatTooltip.Type.TAP_TARGET)
                .title(R.string.tooltip_camera_title)
                .text(R.string.tooltip_camera_message)
                .build()
                .show();
    }

    public static void touchCameraSeen() {
        final PeatSingleTooltipCondition cameraScreenSeen = PeatSingleTooltipCondition.CAMERA_SCREEN;
        // Guarded by shouldTouch so the stored value is only advanced while the wrapped condition
        // accepts a touch.
        if (cameraScreenSeen.shouldTouch()) {
            cameraScreenSeen.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {

        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();

            conditionsBuilder.addCondition(PeatSingleTooltipCondition.CAMERA_SCREEN);
            return conditionsBuilder.build();
        }
    }

}
