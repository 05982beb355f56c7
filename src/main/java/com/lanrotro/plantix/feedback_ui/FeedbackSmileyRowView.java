/*
 * Keeps one selected rating across three smiley views. A tap on a smiley goes through select,
 * which marks that smiley and unmarks the other two. It then passes the smiley's rating to
 * onFeedbackSelected, if a callback is set. Calling select directly updates the row without
 * invoking the callback, and getSelectedRating reads the current choice.
 */
package com.lanrotro.plantix.feedback_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.plantix.domain.feedback.FeedbackUserRating;
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackSmileyRowLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of three smileys (negative, neutral, positive) of which one can be selected; a tap selects
 * its smiley and reports its rating.
 */
public class FeedbackSmileyRowView extends ConstraintLayout {

    private final FeedbackSmileyRowLayoutBinding binding;
    @Nullable
    private FeedbackUserRating selectedRating;
    @Nullable
    private Function1<FeedbackUserRating, Unit> onFeedbackSelected;

    public FeedbackSmileyRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = FeedbackSmileyRowLayoutBinding.inflate(LayoutInflater.from(context), this);
        FeedbackSmileyUnitView[] smileys = {binding.negativeSmiley, binding.neutralSmiley, binding.positiveSmiley};
        for (FeedbackSmileyUnitView smiley : smileys) {
            // Each lambda captures its own loop smiley, so every listener reports the rating of
            // the smiley that was tapped.
            smiley.setOnClickListener(view -> {
                // Selecting before the callback runs means the callback already sees the new value
                // in getSelectedRating.
                select(smiley.getRating());
                if (onFeedbackSelected != null) {
                    onFeedbackSelected.invoke(smiley.getRating());
                }
            });
        }
    }

    /**
     * Null clears the selection: no smiley is marked and getSelectedRating returns null. NEUTRAL
     * marks only the neutral smiley.
     */
    public void select(@Nullable FeedbackUserRating rating) {
        selectedRating = rating;
        binding.negativeSmiley.setSelected(rating == FeedbackUserRating.NEGATIVE);
        binding.neutralSmiley.setSelected(rating == FeedbackUserRating.NEUTRAL);
        binding.positiveSmiley.setSelected(rating == FeedbackUserRating.POSITIVE);
    }

    @Nullable
    public FeedbackUserRating getSelectedRating() {
        return selectedRating;
    }

    @Nullable
    public Function1<FeedbackUserRating, Unit> getOnFeedbackSelected() {
        return onFeedbackSelected;
    }

    public void setOnFeedbackSelected(@Nullable Function1<FeedbackUserRating, Unit> onFeedbackSelected) {
        this.onFeedbackSelected = onFeedbackSelected;
    }
}
