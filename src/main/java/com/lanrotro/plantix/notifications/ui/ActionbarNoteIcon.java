/*
 * Shows an action-bar bell with a badge. The constructors inflate the bell layout into this view
 * and bind its two children, then setNotificationsCount sets both into their selected state and
 * writes the count into the badge.
 */
package com.lanrotro.plantix.notifications.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class ActionbarNoteIcon extends ConstraintLayout {

    @BindView(R.id.bell)
    public AppCompatImageView bell;
    @BindView(R.id.bell_dot)
    public TextView bellDot;

    public ActionbarNoteIcon(Context context) {
        this(context, null);
    }

    public ActionbarNoteIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionbarNoteIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before binding, since the bind looks up the bell and badge among the
        // children just added.
        inflate(context, R.layout.actionbar_note_bell, this);
        ButterKnife.bind(this, this);
        setBackgroundResource(ABTestUtils.TabsColoring.getResourceId(context, android.R.attr.actionBarItemBackground));
    }

    public void setNotificationsCount(int notificationsCount) {
        if (notificationsCount > 0) {
            bellDot.setSelected(true);
            // The badge is capped at 99: a count of 5 shows "5", and 150 shows "99".
            bellDot.setText(String.valueOf(Math.min(99, notificationsCount)));
            bell.setSelected(true);
        } else {
            // At zero or below only the selected state is cleared; the badge keeps whatever text
            // it had before.
            bellDot.setSelected(false);
            bell.setSelected(false);
        }
    }
}
