/*
 * Builds the debug section for the photo guideline dialog A/B test. Control group and variant_a
 * each get a heading with an active marker, a hideable description and a SET button. The SET
 * button stores the variant name, toasts and requests the restart snackbar. Reset clears the
 * variant and also sets SHOW_PHOTO_GUIDELINE to true, so two preferences change at once. A last
 * button opens PhotoGuidelineDialog directly, which lets the dialog be inspected without going
 * through the flow that normally shows it. Every item is grouped under "Photo Guideline Dialog".
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.view.View;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.boarding.dialog.PhotoGuidelineDialog;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

public class DebugGuidelineIllustrationsABTest extends DebugContentCreator {


    public DebugGuidelineIllustrationsABTest(QaDebugActivity qaActivity) {
        super(qaActivity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead2("Show Photo Guideline", "Photo Guideline Dialog");
        // Reached through a PeatPreferences.PreferenceImpl cast in each listener to call set or
        // remove.
        Preference<String> preference = PeatPreferences.AB_TEST_DO_NOT_SHOW_PHOTO_GUIDELINE_DIALOG;

        // Marked active only when the stored value equals "control_group".
        contentBuilder.addHead3(getHeadSpan("control_group", preference), "Photo Guideline Dialog");
        // Uses addHideableText rather than addText for the variant descriptions.
        contentBuilder.addHideableText("Sets the variant to show the photo guideline with illustrations.", "Photo Guideline Dialog");

        View.OnClickListener clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("control_group");
            Toaster.showShortText("Control group set.");
            qaActivity.showRestartSnackbar(view);
        };
        // Using itemList.size() before the add as the id makes the id the button's index in the
        // list.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET Control group", clickListener, "Photo Guideline Dialog"));

        contentBuilder.addHead3(getHeadSpan("variant_a", preference), "Photo Guideline Dialog");
        contentBuilder.addHideableText("Sets the variant to deactivate the guideline dialog.", "Photo Guideline Dialog");
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).set("variant_a");
            Toaster.showShortText("Variant a set.");
            qaActivity.showRestartSnackbar(view);
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "SET variant a", clickListener, "Photo Guideline Dialog"));

        contentBuilder.addHead3("Reset AB Test", "Photo Guideline Dialog");
        // Besides removing the variant, this writes Boolean.TRUE to SHOW_PHOTO_GUIDELINE. Only a
        // toast follows; no restart snackbar is shown.
        clickListener = (view) -> {
            ((PeatPreferences.PreferenceImpl) preference).remove();
            ((PeatPreferences.PreferenceImpl) PeatPreferences.SHOW_PHOTO_GUIDELINE).set(Boolean.TRUE);
            Toaster.showShortText("Reset.");
        };
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Reset", clickListener, "Photo Guideline Dialog"));

        contentBuilder.addHead3("Open Guideline Dialog", "Photo Guideline Dialog");
        // Passes both the activity and the clicked view to PhotoGuidelineDialog.show. No
        // preference is changed by this button.
        clickListener = (view) -> PhotoGuidelineDialog.show(qaActivity, view);
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Open Dialog", clickListener, "Photo Guideline Dialog"));
        return contentBuilder.build();
    }
}
