/*
 * Builds the health-check debug section. It has a top heading, a subheading and one button that
 * starts PathogenImageActivity. The button always opens that screen for the fixed pathogen AUS0002
 * and requests the rectangular variant through an intent extra.
 */
package com.lanrotro.plantix.debug.content_creator;

import android.content.Intent;
import android.view.View;

import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.pathogen_image.PathogenImageActivity;
import com.lanrotro.plantix.pathogens.Pathogens;

import java.util.List;

public class HealthCheckDebugContent extends DebugContentCreator {

    public HealthCheckDebugContent(QaDebugActivity qaDebugActivity) {
        super(qaDebugActivity);
    }

    @Override
    public List<DebugItem> createContentList(QaDebugActivity uiQa) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead1("Health Check", "");
        View.OnClickListener clickListener;
        contentBuilder.addHead2("A Pathogen image activity", "Pathogen");
        // The lambda captures uiQa directly, so it is both the intent's context and the activity
        // that starts the new screen.
        clickListener = (view) -> {
            Pathogens pathogens = Pathogens.AUS0002;
            Intent pathogenImageIntent = new Intent(uiQa, PathogenImageActivity.class);
            // Sends the pathogen's numeric id from getId rather than the enum itself.
            pathogenImageIntent.putExtra(PathogenImageActivity.EXTRA_PATHOGEN_INT, pathogens.getId());
            pathogenImageIntent.putExtra(PathogenImageActivity.EXTRA_IS_RECTANGULAR, true);
            uiQa.startActivity(pathogenImageIntent);
        };
        // The id is the list size before the add, which is the button's position in itemList.
        contentBuilder.itemList.add(new DebugButtonItem(contentBuilder.itemList.size(),
                "Start pathogen image activity", clickListener, "Pathogen"));
        return contentBuilder.build();
    }
}
