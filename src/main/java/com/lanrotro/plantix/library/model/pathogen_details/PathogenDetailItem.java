/*
 * Defines the common contract for pathogen detail list entries: each one gives its span count, is
 * compared for identity and content, and can produce an integer payload against another entry.
 * ContentType names the sections and control entries. StaticItem is a full-width base whose
 * identity is its content type, and ProgressItem and ButtonItem extend it.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.Collection;
import java.util.Collections;

public interface PathogenDetailItem extends SimpleDiffCallback.DiffComparable<PathogenDetailItem>, PayloadDiffCallback.PayloadGenerator<PathogenDetailItem, Integer> {
    int getSpanCount();

    enum ContentType {
        NUTSHELL_CONTENT,
        TRIGGER_CONTENT,
        SYMPTOMS_TEXT,
        SYMPTOMS_BTN_SHOW_MORE,
        SYMPTOMS_BTN_SHOW_LESS,
        CROP_SELECTION,
        POSTS,
        TAB_HEADER,
        PESTICIDES_BIOLOGICAL_TITLE,
        PESTICIDES_CHEMICAL_TITLE,
        PESTICIDES_PROGRESS,
        BIOLOGICAL_TREATMENT_TEXT,
        CHEMICAL_TREATMENT_TEXT,
        PREVENTIVE_TREATMENT_TEXT
    }

    abstract class StaticItem implements PathogenDetailItem {

        public final ContentType contentType;

        public StaticItem(ContentType contentType) {
            this.contentType = contentType;
        }

        @Override
        public boolean isSameItem(PathogenDetailItem item) {
            // Any two StaticItem subclasses with the same contentType match, so a ProgressItem and
            // a ButtonItem that share a type count as the same item.
            return item instanceof StaticItem && contentType.equals(((StaticItem) item).contentType);
        }

        @Override
        public boolean isSameContent(PathogenDetailItem item) {
            return true;
        }

        @Nullable
        @Override
        public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
            return Collections.emptyList();
        }

        @Override
        public final int getSpanCount() {
            return 3;
        }
    }

    class ProgressItem extends StaticItem {
        public ProgressItem(ContentType contentType) {
            super(contentType);
        }
    }

    class ButtonItem extends StaticItem {
        /**
         * Not part of either comparison, so entries that differ only in buttonText count as the
         * same item with the same content.
         */
        public final int buttonText;

        public ButtonItem(ContentType contentType, int buttonText) {
            super(contentType);
            this.buttonText = buttonText;
        }
    }

}
