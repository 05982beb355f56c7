/*
 * Holds a survey URL for one account row. Any two instances are the same item, and content matches
 * when the URLs are equal.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

public class SurveyItem implements AccountItem {

    public final String surveyUrl;

    public SurveyItem(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof SurveyItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        // Compares with String.equals called on this row's surveyUrl.
        return other instanceof SurveyItem && surveyUrl.equals(((SurveyItem) other).surveyUrl);
    }

    @Nullable
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        // No payload; returns null instead of an empty list.
        return null;
    }
}
