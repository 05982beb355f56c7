/*
 * Enumerates four crop cultivation stages as forum tags. Each stage holds a sort position, a
 * stable key and a string resource for its display name. The comparator orders stage tags by that
 * position rather than alphabetically, and load hands the constants to TagType.STAGE, which copies
 * them into its tag list.
 */
package com.lanrotro.plantix.forum.backend.tags;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Crop cultivation stages used for topic categorization.
 *
 */
public enum StageTag implements Tag {
    /**
     * The first argument is the sort position used by COMPARATOR, so the declared order (seedling,
     * vegetative, flowering, fruit) is also the display order; the key string is what getKey
     * returns.
     */
    SEEDLING(0, "forum_tag_seedling", R.string.forum_tag_seedling),
    VEGETATIVE(1, "forum_tag_vegetative", R.string.forum_tag_vegetative),
    FLOWERING(2, "forum_tag_flower", R.string.forum_tag_flower),
    FRUIT_SET_AND_DEVELOP(3, "forum_tag_fruit", R.string.forum_tag_fruit);

    private static final PLogger LOG = PLogger.forClass(StageTag.class);

    public static final Comparator<Tag> COMPARATOR = new Comparator<Tag>() {
        @Override
        public int compare(Tag o1, Tag o2) {

            int compare;
            // Positions are compared only when both sides are stage tags; a mixed pair, such as a
            // stage tag and a crop tag, falls back to a case-insensitive comparison of translated
            // names.
            if (o1 instanceof StageTag && o2 instanceof StageTag) {
                final StageTag stageTagLeft = (StageTag) o1;
                final StageTag stageTagRight = (StageTag) o2;
                compare = Integer.compare(stageTagLeft.orderIndex, stageTagRight.orderIndex);
            } else {
                compare = o1.getTranslatedName().compareToIgnoreCase(o2.getTranslatedName());
            }
            return compare;
        }
    };

    private final int orderIndex;
    private final int resId;
    private String key = "";

    StageTag(int orderIndex, String key, int resId) {
        this.orderIndex = orderIndex;
        this.key = key;
        this.resId = resId;
    }

    @Override
    @NonNull
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        // use translated name instead
        return getTranslatedName();
    }

    @Override
    @NonNull
    public String getTranslatedName() {
        // The name is resolved on every call, so it follows the current localized resources.
        return App.getLocalizedResources().getString(resId);
    }

    @Override
    @NonNull
    public TagType getType() {
        return TagType.STAGE;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StringTag{");
        sb.append("key='").append(key).append('\'');
        sb.append(", type=").append(getType());
        sb.append('}');
        return sb.toString();
    }

    static List<StageTag> load() {
        // values() returns a new array on each call, and Arrays.asList wraps it in a fixed-size
        // list.
        final StageTag[] values = StageTag.values();
        return Arrays.asList(values);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
