/*
 * Orders any tags case-insensitively by translated display name, shared through a single
 * COMPARATOR instance.
 */
package com.lanrotro.plantix.forum.backend.tags;

import java.util.Comparator;

public class TagComparator implements Comparator<Tag> {
    public static final TagComparator COMPARATOR = new TagComparator();

    @Override
    public int compare(Tag o1, Tag o2) {
        return o1.getTranslatedName().compareToIgnoreCase(o2.getTranslatedName());
    }

}
