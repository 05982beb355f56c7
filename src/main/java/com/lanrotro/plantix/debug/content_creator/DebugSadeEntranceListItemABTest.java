/*
 * Builds the debug section for the Sade entrance A/B test. The control group and variant_a each
 * get a heading that shows whether it is the stored variant, a description and a SET button. A SET
 * button writes the variant name into AB_TEST_SADE_ENTRANCE_LIST_ITEM, toasts and calls
 * showRestartSnackbar on the activity. Reset deletes the stored value and toasts. All items share
 * the group label "Sade entrance".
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

public class DebugSadeEntranceListItemABTest extends DebugContentCreator {

    public DebugSadeEntranceListItemABTest(QaDebugActivity qaActivity) {
        super(qaActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("Sade entrance list item", "Sade entrance");
        // Every listener below casts this to PeatPreferences.PreferenceImpl before calling set or
        // remove.
        Preference<String> preference = PeatPreferences.AB_TEST_SADE_ENTRANCE_LIST_ITEM;

        // getHeadSpan compares "control_group" with the stored value at build time only.
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "Sade entrance");
        contentBuilder.addText("Shows a sticky bottombar on bottom of pathogen detected.", "Sade entrance");
        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // The id is the list size before insertion, which equals the position this button takes in
        // itemList.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET Control group", clickListener, "Sade entrance"));

        // Marked active when the stored value is "variant_a".
        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "Sade entrance");
        contentBuilder.addText("Shows a list item to enter sade.", "Sade entrance");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET variant a", clickListener, "Sade entrance"));

        // Plain heading: reset is not a variant, so there is nothing to mark active.
        contentBuilder.addHead3("Reset AB Test", "Sade entrance");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            Toaster.showShortText("Reset.");
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Reset", clickListener, "Sade entrance"));
        return contentBuilder.build();
    }
}
