/*
 * Row kinds; each delegate claims the rows of exactly one kind.
 */
package com.lanrotro.plantix.forum.post.filter.model;

public enum CropSelectionModelType {
    CROP, OWN_CROPS, HEADER
}
