/*
 * Full-width subheading entry for a content section, holding the string resource of its heading.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Collection;
import java.util.Collections;

public class SubHeadItem implements PathogenDetailItem {
    public final int headTextRes;
    public final ContentType type;

    public SubHeadItem(ContentType type, @StringRes int headTextRes) {
        this.type = type;
        this.headTextRes = headTextRes;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Identity is the section type, so a subheading keeps its identity while its text changes.
        return item instanceof SubHeadItem && type.equals(((SubHeadItem) item).type);
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        // Content is the heading resource id. For example, two items of the same type with
        // different headTextRes count as the same item but with changed content.
        return item instanceof SubHeadItem && headTextRes == ((SubHeadItem) item).headTextRes;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return Collections.emptyList();
    }
}
