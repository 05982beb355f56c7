/*
 * Lists the tag categories and, for each constant, how its tags are sorted and loaded from their
 * own tag class. getTagList reads through the shared Tag.Loader cache for this type, while
 * loadTags builds a fresh list.
 */
package com.lanrotro.plantix.forum.backend.tags;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public enum TagType {
    /**
     * Base tags sort by key, ignoring case, rather than by translated name.
     */
    BASE {
        @Override
        public Comparator<Tag> getTagComparator() {
            return DEFAULT_KEY_COMPARATOR;
        }

        @Override
        public List<Tag> loadTags() {
            return new ArrayList<Tag>(BaseTag.load());
        }
    },
    STAGE {
        @Override
        public Comparator<Tag> getTagComparator() {
            return StageTag.COMPARATOR;
        }

        @Override
        public List<Tag> loadTags() {
            // Copying into a new ArrayList gives callers a list they can resize, unlike the
            // fixed-size list StageTag.load returns.
            return new ArrayList<Tag>(StageTag.load());
        }
    },
    CROP {
        @Override
        public Comparator<Tag> getTagComparator() {
            return CropTag.COMPARATOR;
        }

        @Override
        public List<Tag> loadTags() {
            return new ArrayList<Tag>(CropTag.load());
        }
    },
    DAMAGE {
        @Override
        public Comparator<Tag> getTagComparator() {
            return DiseaseTag.COMPARATOR;
        }

        @Override
        public List<Tag> loadTags() {
            return new ArrayList<Tag>(DiseaseTag.load());
        }
    };

    private static final Comparator<Tag> DEFAULT_KEY_COMPARATOR = new Comparator<Tag>() {
        @Override
        public int compare(Tag o1, Tag o2) {
            return  o1.getKey().compareToIgnoreCase(o2.getKey());
        }
    };

    public abstract Comparator<Tag> getTagComparator();

    public abstract List<Tag> loadTags();

    public List<Tag> getTagList() {
        return Tag.Loader.getInstance().getFromCache(this);
    }
}
