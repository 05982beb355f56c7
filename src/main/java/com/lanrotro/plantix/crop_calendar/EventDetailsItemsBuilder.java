/*
 * Turns one CropAdvisoryEvent into the rows of the details list. The constructor resolves the
 * event type and category, and callers may set dateHolder, pathogenImageHolders and pathogenId
 * before calling build. build formats the description into spans, adds image, step, pathogen and
 * calculation rows according to the category and type, and then sorts the rows by item type, so
 * the order in which rows are appended does not decide the order shown. itemList is a field, so a
 * second build call appends to the rows already there.
 */
package com.lanrotro.plantix.crop_calendar;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import com.lanrotro.plantix.crop_calendar.data.EventType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsCalculationItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsDescriptionItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsImageItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsNutshellItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsPathogenItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsPreventiveItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsStepItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsStepsCountItem;
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.domain.CropAdvisoryEvent;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.util.PathogenImageHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventDetailsItemsBuilder {
    public final List<EventDetailsItem> itemList = new ArrayList<>();
    public final CropAdvisoryEvent event;
    public final EventCategoryPresenter eventCategoryPresenter;
    public EventDateHolder dateHolder;
    public EventType eventType;
    public final CropAdvisoryEventCategory eventCategory;
    public List<PathogenImageHolder> pathogenImageHolders;
    /**
     * Defaults to 0 as an int field; build adds a pathogen row for any value except -1, so a
     * caller must set -1 to leave that row out.
     */
    public int pathogenId;

    /**
     * Throws IllegalArgumentException when the event's type key matches no EventType key, which
     * includes a null key.
     */
    public EventDetailsItemsBuilder(CropAdvisoryEvent event) {
        this.event = event;
        final String eventTypeKey = event.getEventType();
        boolean caseFound = false;
        for (EventType type : EventType.values()) {
            if (type.key.equals(eventTypeKey)) {
                eventType = type;
                caseFound = true;
                break;
            }
        }
        if (!caseFound) {
            throw new IllegalArgumentException("No Case found for " + eventTypeKey);
        }
        eventCategory = CropAdvisoryEventCategory.fromKey(event.getEventCategory());
        eventCategoryPresenter = EventCategoryPresentation.get(eventCategory);
    }

    public List<EventDetailsItem> build() {
        final String description = event.getDescription();

        // Bullet lines become bullet spans, separated from following lines by extra spacing.
        final SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();
        // Splits on both \n and \r\n line endings; split drops trailing empty strings, so blank
        // lines at the end add nothing.
        final String[] descriptionLines = description.split("\\r?\\n");
        for (int i = 0; i < descriptionLines.length; i++) {
            String line = descriptionLines[i];
            String trimmedLine = line.trim();

            final boolean isLineBulleted = TabsColoring.isBulletLine(trimmedLine);
            if (isLineBulleted) {
                // Drops the first character of the trimmed line and trims again before the line is
                // wrapped in a bullet span with a 15px gap.
                String noBullet = trimmedLine.substring(1);
                noBullet = noBullet.trim();
                descriptionBuilder.append(noBullet, new BulletSpan(15), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                descriptionBuilder.append(trimmedLine);
            }

            // A line break goes only between lines, never after the last line.
            if (i + 1 < descriptionLines.length) {
                descriptionBuilder.append(System.lineSeparator());
                // After a bullet line, another bullet gets the bullet separator and a non-empty
                // plain line gets an extra blank line; for example, "- a", "- b", "text" becomes
                // a, break, separator, b, break, break, text.
                if (isLineBulleted) {
                    String nextTrimmedLine = descriptionLines[i + 1].trim();
                    boolean nextLineBulleted = TabsColoring.isBulletLine(nextTrimmedLine);
                    if (nextLineBulleted) {
                        descriptionBuilder.append(TabsColoring.bulletSeparator());
                    } else if (nextTrimmedLine.length() > 0) {
                        descriptionBuilder.append(System.lineSeparator());
                    }
                }
            }
        }
        // An empty description gives an empty builder, so no description row is added.
        if (descriptionBuilder.length() > 0) {
            itemList.add(new EventDetailsDescriptionItem(descriptionBuilder, eventCategory, eventCategoryPresenter, dateHolder));
        }

        if (eventCategory == CropAdvisoryEventCategory.PreventiveMeasures) {
            // Pathogen images take priority; otherwise the event's first image and first caption
            // are used, but only when both lists are non-empty.
            if (pathogenImageHolders != null && !pathogenImageHolders.isEmpty()) {
                itemList.add(new EventDetailsPreventiveItem(pathogenImageHolders));
            } else if (!event.getImageNames().isEmpty() && !event.getImageCaptions().isEmpty()) {
                final String caption = event.getImageCaptions().get(0);
                final String imageName = event.getImageNames().get(0);
                AdaptiveUrlImpl adaptiveUrl = new AdaptiveUrlImpl(imageName);
                itemList.add(new EventDetailsImageItem(
                        adaptiveUrl,
                        caption,
                        eventCategoryPresenter)
                );
            }
            if (pathogenId != -1) {
                itemList.add(new EventDetailsPathogenItem(
                        pathogenId)
                );
            }
        } else {
            if (eventType == EventType.Procedure) {
                // The step count comes from the number of image names, and step i reads caption i,
                // so the captions list must be at least as long as the names list.
                final int imageCount = event.getImageNames().size();
                itemList.add(new EventDetailsNutshellItem(event.getNutshell()));
                itemList.add(new EventDetailsStepsCountItem(imageCount));
                for (int i = 0; i < imageCount; i++) {
                    final int eventId = event.getId();
                    final String caption = event.getImageCaptions().get(i);
                    final String imageName = event.getImageNames().get(i);
                    AdaptiveUrlImpl adaptiveUrl = new AdaptiveUrlImpl(imageName);
                    itemList.add(new EventDetailsStepItem(
                            i + 1,
                            eventId,
                            caption,
                            adaptiveUrl)
                    );
                }
            } else {
                // Non-procedure events always get exactly one image row; when either list is
                // empty, the row has a null URL and an empty caption.
                if (!event.getImageNames().isEmpty() && !event.getImageCaptions().isEmpty()) {
                    itemList.add(new EventDetailsImageItem(
                            new AdaptiveUrlImpl(event.getImageNames().get(0)),
                            event.getImageCaptions().get(0),
                            eventCategoryPresenter)
                    );
                } else {
                    itemList.add(new EventDetailsImageItem(
                            null,
                            "",
                            eventCategoryPresenter)
                    );
                }
            }
            // Added for this category whether or not the event is a procedure.
            if (eventCategory == CropAdvisoryEventCategory.FertilizationConventional) {
                itemList.add(new EventDetailsCalculationItem());
            }
        }

        // Collections.sort is stable, so rows of the same type, such as the steps, keep the order
        // in which they were appended.
        Collections.sort(itemList, (detailsItem1, detailsItem2) ->
                EventDetailsItemType.COMPARATOR.compare(
                        detailsItem1.getType(),
                        detailsItem2.getType())
        );
        return itemList;
    }
}
