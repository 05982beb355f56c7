/*
 * Pairs a tag name, constrained by the DiseaseTags annotation, with a mutable selected flag that
 * callers toggle through setSelected.
 */
package com.lanrotro.plantix.model;

import com.lanrotro.plantix.controller.DiseaseTagController.DiseaseTags;

public class DiseaseTag {
    @DiseaseTags
    private String tagName;
    private boolean selected;

    /**
     * New tags always start unselected; the two-argument constructor is private and is reached
     * only through this one.
     */
    public DiseaseTag(@DiseaseTags String tagName) {
        this(tagName, false);
    }

    private DiseaseTag(@DiseaseTags String tagName, boolean selected) {
        this.tagName = tagName;
        this.selected = selected;
    }

    @DiseaseTags
    public String getTagName() {
        return tagName;
    }

    public void setTagName(@DiseaseTags String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "DiseaseTag{" +
                "tagName='" + tagName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
