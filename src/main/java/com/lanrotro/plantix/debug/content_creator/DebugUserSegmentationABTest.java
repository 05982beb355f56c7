/*
 * Builds the debug section for the user segmentation dialog A/B test, which touches more
 * preferences than the other sections. The variant_a button also stamps BOARDING_DONE_TIMESTAMP
 * with the current time before storing the variant. A last button deletes USER_TYPE_KEY and
 * restarts the main activity stack. The control group and Reset buttons only write or remove the
 * variant preference, then toast and request the restart snackbar. All items use the group label
 * "User segmentation".
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

public class DebugUserSegmentationABTest extends DebugContentCreator {

    public DebugUserSegmentationABTest(QaDebugActivity qaActivity) {
        super(qaActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("User Segmentation Dialog", "User segmentation");
        // Cast to PeatPreferences.PreferenceImpl in the listeners to call set and remove.
        Preference<String> preference = PeatPreferences.AB_TEST_SHOW_USER_SEGMENTATION_DIALOG_VARAINT;

        // Marked active only when the stored value equals "control_group"; the marker is evaluated
        // at build time.
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "User segmentation");
        contentBuilder.addHideableText("Sets the variant to not show the user segmentation dialog", "User segmentation");
        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // Passing the list size before the add makes the id equal the button's index.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET Control group", clickListener, "User segmentation"));

        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "User segmentation");
        contentBuilder.addHideableText("Sets the variant to show the user segmentation dialog.", "User segmentation");
        clickListener = (view) -> {
            // Set boarding to done.
            ((PeatPreferences.PreferenceImpl) PeatPreferences.BOARDING_DONE_TIMESTAMP).set(System.currentTimeMillis());
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET variant a", clickListener, "User segmentation"));

        contentBuilder.addHead3("Reset AB Test", "User segmentation");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            Toaster.showShortText("Reset.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Reset", clickListener, "User segmentation"));

        // This text has no heading of its own and stands directly above its button.
        contentBuilder.addText("Option to remove the selected user type to force show the user segmentation dialog, when assigned to test.", "User segmentation");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) PeatPreferences.USER_TYPE_KEY).remove();
            // Restart the main activity stack.
            MainActivityStack.Builder stackBuilder = new MainActivityStack.Builder();
            // Setting recreate before start is what asks the builder for a recreated stack.
            stackBuilder.recreate = true;
            stackBuilder.start();
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Remove selected user type", clickListener, "User segmentation"));
        return contentBuilder.build();
    }
}
