/*
 * Builds the debug section for the crop-topic notification processing A/B test. The control group
 * and variant_a each get a heading, a description and a SET button. SET writes the variant name to
 * AB_TEST_CROP_TOPIC_PROCESSING, toasts, and asks the activity for its restart snackbar. A final
 * Reset button clears the stored value. Every item is tagged with the group label "Crop Topic
 * Notification Processing".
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

public class DebugCropTopicForegroundABTest extends DebugContentCreator {

    public DebugCropTopicForegroundABTest(QaDebugActivity qaDebugActivity) {
        super(qaDebugActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("Crop Topic Notifications", "Crop Topic Notification Processing");
        // Both SET listeners and Reset cast this to PeatPreferences.PreferenceImpl to reach set
        // and remove.
        Preference<String> preference = PeatPreferences.AB_TEST_CROP_TOPIC_PROCESSING;

        // The " (Active)" marker is computed here at build time, so pressing a button changes the
        // label only after the list is rebuilt.
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "Crop Topic Notification Processing");
        contentBuilder.addText("Processes the notification in background.", "Crop Topic Notification Processing");
        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // The index passed is the list size before adding, which is the button's own position in
        // itemList.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(), "SET Control group", clickListener, "Crop Topic Notification Processing"));

        // Heading is marked active when the stored value is exactly "variant_a".
        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "Crop Topic Notification Processing");
        contentBuilder.addText("Processes the notification in foreground.", "Crop Topic Notification Processing");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(), "SET variant a", clickListener, "Crop Topic Notification Processing"));

        // Reset has a plain heading because it matches no variant.
        contentBuilder.addHead3("Reset AB Test", "Crop Topic Notification Processing");
        // This listener removes the stored variant and shows a toast; no restart snackbar is
        // requested here.
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            Toaster.showShortText("Reset.");
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(), "Reset", clickListener, "Crop Topic Notification Processing"));
        return contentBuilder.build();
    }
}
