/*
 * Builds the debug section for the tab-colouring A/B test. There are two variant blocks, each with
 * a heading, a colour description and a SET button, followed by a Reset button. Pressing SET
 * stores the variant name in AB_TEST_APP_TABS_COLOR_VARIANT, toasts and asks the activity to show
 * its restart snackbar. Reset removes the stored value and toasts. Each item carries the group
 * label "app tabs".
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

public class DebugTabsColoringABTest extends DebugContentCreator {

    public DebugTabsColoringABTest(QaDebugActivity qaActivity) {
        super(qaActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("Tabs coloring", "app tabs");
        // The listeners reach set and remove by casting this to PeatPreferences.PreferenceImpl.
        Preference<String> preference = PeatPreferences.AB_TEST_APP_TABS_COLOR_VARIANT;

        // The " (Active)" suffix appears when the stored value equals "control_group", evaluated
        // once while the list is built.
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "app tabs");
        contentBuilder.addText("Shows known coloring:\nSelected BLACK\nunselected Plantix color GREEN.", "app tabs");
        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // itemList.size() before the add is the index the button lands at, so id and position
        // agree.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET Control group", clickListener, "app tabs"));

        // Active when the stored value is "variant_a".
        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "app tabs");
        contentBuilder.addText("Shows new coloring:\nSelected Plantix color GREEN\nunselected LIGHT GREY.", "app tabs");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET variant a", clickListener, "app tabs"));

        // No getHeadSpan here, since reset matches no variant name.
        contentBuilder.addHead3("Reset AB Test", "app tabs");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            Toaster.showShortText("Reset.");
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Reset", clickListener, "app tabs"));
        return contentBuilder.build();
    }
}
