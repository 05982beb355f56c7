/*
 * Builds the top-level A/B test page. It starts with a version header and version line, then an
 * intro block. After that come six A/B test sections, each built by its own DebugContentCreator
 * subclass, with a divider after every section. The second argument of each builder call tags the
 * item with a group label, such as "version" or "AB Tests", used alongside the displayed text.
 * Every section creator receives the same activity, which its getHeadSpan later dereferences
 * through the weak reference.
 */
package com.lanrotro.plantix.debug.content_creator;

import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;

import java.util.List;
import java.util.Locale;

public class AbTestDebugContent extends DebugContentCreator {

    public AbTestDebugContent(QaDebugActivity qaDebugActivity) {
        super(qaDebugActivity);
    }

    @Override
    public List<DebugItem> createContentList(QaDebugActivity qaDebugActivity) {
        DebugItemListBuilder contentBuilder = new DebugItemListBuilder();
        contentBuilder.addHead1("Plantix version: 3.3.1-preview", "version");
        // Appends the first letter of the build type's enum name and the first three letters of
        // the flavor name, upper-cased with the default locale. For a build type RELEASE and
        // flavor name "play", this gives "270-R PLA". A flavor name shorter than three characters
        // makes substring throw StringIndexOutOfBoundsException.
        contentBuilder.addText("Version: 3.3.1-preview, 270-" + BuildType.getCurrent().name().substring(0, 1) + " " + BuildFlavor.getCurrent().name.substring(0, 3).toUpperCase(Locale.getDefault()), "version");
        contentBuilder.addDivider();
        contentBuilder.addHead1("AB Tests", "AB Tests");
        contentBuilder.addText("Here you can find active AB tests for Plantix.\n\nYou can set your wished AB-Test variant on demand to check behaviors, look and feel and so on.", "AB Tests");
        contentBuilder.addDivider();
        // The order of these calls is the order of the sections on screen; each addListContent is
        // followed by a divider.
        contentBuilder.addListContent(new DebugTabsColoringABTest(qaDebugActivity));
        contentBuilder.addDivider();
        contentBuilder.addListContent(new DebugSadeEntranceListItemABTest(qaDebugActivity));
        contentBuilder.addDivider();
        contentBuilder.addListContent(new DebugCropDetectedABTest(qaDebugActivity));
        contentBuilder.addDivider();
        contentBuilder.addListContent(new DebugGuidelineIllustrationsABTest(qaDebugActivity));
        contentBuilder.addDivider();
        contentBuilder.addListContent(new DebugUserSegmentationABTest(qaDebugActivity));
        contentBuilder.addDivider();
        contentBuilder.addListContent(new DebugCropTopicForegroundABTest(qaDebugActivity));
        contentBuilder.addDivider();
        return contentBuilder.build();
    }
}
