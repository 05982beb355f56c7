/*
 * A custom ConstraintLayout that swaps between two screen states while a crop advisory is being
 * created: a progress indicator alone, or a location request with a message, an illustration and
 * an action button. Its child views are bound by ButterKnife once inflation finishes, so both
 * state methods need onFinishInflate to have run first. The isProgressShown flag is shared between
 * the two methods to skip redundant progress updates.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AdvisoryCreationStateLayout extends ConstraintLayout {
    @BindView(R.id.crop_advisory_creation_state_layout_text)
    public TextView textView;
    @BindView(R.id.crop_advisory_creation_state_layout_title)
    public TextView titleTextView;
    @BindView(R.id.crop_advisory_creation_state_layout_progress)
    public View progress;
    @BindView(R.id.crop_advisory_creation_state_layout_illustration)
    public ImageView illustration;
    @BindView(R.id.crop_advisory_creation_state_layout_button)
    public MaterialButton button;

    /**
     * True only between showProgress and the next showRequestLocation, so repeated showProgress
     * calls do no view work.
     */
    public boolean isProgressShown = false;

    public AdvisoryCreationStateLayout(Context context) {
        super(context);
    }

    public AdvisoryCreationStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvisoryCreationStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the child views from the XML exist only after inflation
        // completes; calling either state method earlier would hit null fields.
        ButterKnife.bind(this, this);
    }

    public void showProgress() {
        // If progress is already showing, nothing is touched, so calling this on every update
        // costs nothing.
        if (!isProgressShown) {
            isProgressShown = true;
            titleTextView.setVisibility(GONE);
            textView.setVisibility(GONE);
            illustration.setVisibility(GONE);
            button.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
        }
    }

    public void showRequestLocation(CharSequence message, @StringRes int buttonText, OnClickListener onClickListener) {
        // Clearing the flag lets a later showProgress switch the views back; without it, progress
        // could never return after this state.
        isProgressShown = false;

        textView.setText(message);
        illustration.setImageResource(R.drawable.vec_location_permission_guy);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);

        textView.setVisibility(VISIBLE);
        illustration.setVisibility(VISIBLE);
        button.setVisibility(VISIBLE);
        // The title stays hidden in both states this class sets.
        titleTextView.setVisibility(GONE);
        progress.setVisibility(GONE);
    }
}
