/*
 * Every picker row reports a type, used for delegate routing, and a span.
 */
package com.lanrotro.plantix.forum.post.filter.model;

public interface CropSelectionModel {

    CropSelectionModelType getType();

    int spanCount();

}
