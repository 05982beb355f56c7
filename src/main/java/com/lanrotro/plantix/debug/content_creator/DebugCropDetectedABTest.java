/*
 * Builds the debug section that forces the crop-detected A/B test into a chosen variant. It shows
 * two variant headings with a description and a SET button each, then a Reset button. The SET
 * buttons write the variant name into the shared preference, show a toast and ask the activity to
 * show its restart snackbar. Reset removes the stored value instead. All items carry the group
 * label "Crop detected".
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

public class DebugCropDetectedABTest extends DebugContentCreator {

    public DebugCropDetectedABTest(QaDebugActivity qaActivity) {
        super(qaActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("Crop detected Ui", "Crop detected");
        // The listeners cast this preference to PeatPreferences.PreferenceImpl to call set and
        // remove.
        Preference<String> preference = PeatPreferences.AB_TEST_CROP_DETECTED_ITEM_VARIANT;

        // getHeadSpan marks this heading active when the stored variant equals "control_group".
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "Crop detected");
        contentBuilder.addText("Shows big Images, no symptoms (Control Group)", "Crop detected");
        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // The list size read before the add is the index the button will occupy, so each button's
        // id equals its position in itemList.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET Control group", clickListener, "Crop detected"));

        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "Crop detected");
        contentBuilder.addText("Shows small Images with symptoms (Variant A)", "Crop detected");
        // The same local variable is reassigned for each button. Every DebugButtonItem already
        // holds the lambda it was given, so reassigning does not change earlier buttons.
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET variant a", clickListener, "Crop detected"));

        // A plain string heading with no active marker, since a reset does not correspond to any
        // variant name.
        contentBuilder.addHead3("Reset AB Test", "Crop detected");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            Toaster.showShortText("Reset.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Reset", clickListener, "Crop detected"));
        return contentBuilder.build();
    }
}
