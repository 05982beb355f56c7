/*
 * Pairs a stored image-feedback record with its pathogen as one account row. Any two instances are
 * the same item. Content is judged on two values only, and the payload is always empty.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageFeedbackData;
import com.lanrotro.plantix.domain.Pathogen;

import java.util.Collection;
import java.util.Collections;

public class FeedbackItem implements AccountItem {

    @NonNull
    public final DiagnosisImageFeedbackData imageFeedback;
    @NonNull
    public final Pathogen pathogen;

    public FeedbackItem(@NonNull DiagnosisImageFeedbackData imageFeedback,
                        @NonNull Pathogen pathogen) {
        this.imageFeedback = imageFeedback;
        this.pathogen = pathogen;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof FeedbackItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        if (other instanceof FeedbackItem) {
            // Matches when createdAt and the pathogen id are equal under ==. No other field of the
            // record or the pathogen is looked at, so a change elsewhere keeps the content equal.
            return imageFeedback.createdAt == ((FeedbackItem) other).imageFeedback.createdAt
                    && pathogen.getId() == ((FeedbackItem) other).pathogen.getId();
        }
        return false;
    }

    @NonNull
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        return Collections.emptyList();
    }
}
