/*
 * Wraps one label resource id for a filter entry; equality and hash use only that id, so header
 * filter lists compare element by element.
 */
package com.lanrotro.plantix.forum.post.postlist.model;

import java.util.Objects;

public class FilterItem {

    public final int labelRes;

    public FilterItem(int labelRes) {
        this.labelRes = labelRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FilterItem.class != o.getClass()) return false;
        FilterItem that = (FilterItem) o;
        return labelRes == that.labelRes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(labelRes);
    }
}
