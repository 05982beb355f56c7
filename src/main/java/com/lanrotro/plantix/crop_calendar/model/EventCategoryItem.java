/*
 * List entry for one event category, with a fixed span of 3 and type 0. Its presenter is looked up
 * from the category once, at construction.
 */
package com.lanrotro.plantix.crop_calendar.model;

import com.lanrotro.plantix.crop_calendar.EventCategoryPresentation;
import com.lanrotro.plantix.crop_calendar.EventCategoryPresenter;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.library.CropPresenter;

public class EventCategoryItem implements CropAdvisoryItem {

    public final EventCategoryPresenter presenter;
    public final CropAdvisoryEventCategory category;
    public final CropPresenter cropPresenter;

    public EventCategoryItem(CropAdvisoryEventCategory category, CropPresenter cropPresenter) {
        this.presenter = EventCategoryPresentation.get(category);
        this.category = category;
        this.cropPresenter = cropPresenter;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public boolean isSameItem(CropAdvisoryItem other) {
        // Identity uses the looked-up presenter and cropPresenter, not category itself, so two
        // categories mapping to equal presenters match. cropPresenter must be non-null, because
        // equals is called on it.
        return other instanceof EventCategoryItem
                && cropPresenter.equals(((EventCategoryItem) other).cropPresenter)
                && presenter.equals(((EventCategoryItem) other).presenter);
    }

    @Override
    public boolean isSameContent(CropAdvisoryItem other) {
        // Content always matches once identity does.
        return true;
    }
}
