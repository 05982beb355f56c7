/*
 * Records one tag replacement in edited text: the inserted text, the item it refers to, and its
 * current and original positions. The short constructor leaves the positions at -1 and the key
 * empty; the long one checks the positions and copies start and end into the original pair.
 * Instances sort by current start, then by original start.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import androidx.annotation.NonNull;

public class Replacement implements Comparable {
    /**
     * Replacement unique key
     */
    public String key = "";
    /**
     * Start and end position in the currently modified text
     */
    public int start = -1;
    public int end = -1;
    /**
     * Start and end position in the original text
     */
    public int startOriginal = -1;
    public int endOriginal = -1;
    /**
     * text, itemId and itemType are fixed at construction; only key and the positions may change
     * later.
     */
    public final String text;
    public final String itemId;
    public final int itemType;

    public Replacement(@NonNull String text, @NonNull String itemId, int itemType) {
        this.text = text;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public Replacement(@NonNull String key, int start, int end, String text, @NonNull String itemId, int itemType) {
        // Only negative values are refused; zero is accepted.
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException(Replacement.class.getSimpleName() +
                    " start and end must be > 0! start: " + start + ", end: " + end);
        }
        this.key = key;
        this.start = start;
        this.end = end;
        this.startOriginal = start;
        this.endOriginal = end;
        this.text = text;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a Replacement throws ClassCastException. Example: two
        // replacements at start 5 with startOriginal 3 and 8 order the first before the second.
        final Replacement otherReplacement = (Replacement) o;
        int result = start - otherReplacement.start;
        return result == 0 ? startOriginal - otherReplacement.startOriginal : result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Replacement.class != o.getClass()) return false;

        Replacement that = (Replacement) o;

        // key takes no part in equality, hashing or toString.
        if (itemType != that.itemType) return false;
        if (start != that.start) return false;
        if (end != that.end) return false;
        if (startOriginal != that.startOriginal) return false;
        if (endOriginal != that.endOriginal) return false;
        if (!text.equals(that.text)) return false;
        return itemId.equals(that.itemId);
    }

    @Override
    public int hashCode() {
        // start and end are mutable and included here, so the hash changes whenever a replacement
        // is moved or reset.
        int result = text.hashCode();
        result = 31 * result + itemId.hashCode();
        result = 31 * result + itemType;
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + startOriginal;
        result = 31 * result + endOriginal;
        return result;
    }

    @Override
    public String toString() {
        return "Replacement{" +
                "text='" + text + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", start=" + start +
                ", end=" + end +
                ", startOriginal=" + startOriginal +
                ", endOriginal=" + endOriginal +
                '}';
    }
}
