/*
 * Shows a titled profile field backed by a spinner that stays disabled until enableEdit, using the
 * same overlay and edit-icon scheme as ProfileInfoItemEditTextView. setItems builds an adapter
 * over the given strings and selects an index. setOnItemSelectedListener attaches a non-null
 * listener on a later message-loop pass. While editing is on, tapping the title or the icon
 * focuses the spinner and opens its dropdown.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrotro.plantix.R;

import java.util.List;

public class ProfileInfoItemSpinnerView extends FrameLayout {
    private final View onClickOverlay;
    private final TextView infoTitle;
    private final Spinner infoSpinner;
    private final View editIcon;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private List<String> items;

    public ProfileInfoItemSpinnerView(Context context) {
        this(context, null);
    }

    public ProfileInfoItemSpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileInfoItemSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.profile_info_item_spinner, this);

        onClickOverlay = findViewById(R.id.profile_info_item_onclickOverlay);
        infoTitle = (TextView) findViewById(R.id.profile_info_item_title);
        infoSpinner = (Spinner)findViewById(R.id.profile_info_item_spinner);
        // Locked like the edit-text variant; only enableEdit(true) makes the spinner usable.
        infoSpinner.setFocusable(false);
        infoSpinner.setEnabled(false);
        editIcon = findViewById(R.id.profile_info_item_edit_icon);

        if(attrs != null) {
            // Reads ProfileInfoItemEditTextView's styleable, so a hint attribute set in XML is
            // ignored by this view.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoItemEditTextView);

            // index 0: title
            if(attributes.hasValue(0)) {
                setTitle(attributes.getString(0));
            }

            attributes.recycle();
        }
    }

    public void setOnClick(OnClickListener onClick) {
        editIcon.setVisibility(onClick != null ? VISIBLE : INVISIBLE);
        onClickOverlay.setVisibility(VISIBLE);
        onClickOverlay.setOnClickListener(onClick);
    }

    public void setTitle(String title) {
        infoTitle.setText(title);
    }

    public void setItems(List<String> list, int selectPos) {
        items = list;
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>
                (getContext(), R.layout.profile_spinner_head, list);
        // The head layout draws the closed spinner, while the platform dropdown item layout draws
        // the open list.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        infoSpinner.setAdapter(spinnerArrayAdapter);
        select(selectPos);
    }

    private void select(int selectPos) {
        // Negative positions clamp to the first item: -1 selects index 0, while 3 stays 3.
        infoSpinner.setSelection(Math.max(0, selectPos));
    }

    public void enableEdit(boolean enable) {
        // Editing mode hides the overlay and toggles the spinner's focusability and enabled state
        // together with the icon.
        onClickOverlay.setVisibility(GONE);
        editIcon.setVisibility(enable ? VISIBLE : INVISIBLE);
        editIcon.setOnClickListener(enable ? forceFocusClick : null);
        infoTitle.setOnClickListener(enable ? forceFocusClick : null);
        infoSpinner.setFocusable(enable);
        infoSpinner.setFocusableInTouchMode(enable);
        infoSpinner.setEnabled(enable);
    }

    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener onItemClickListener) {
        // Stored before posting so that every pending post can compare its own listener against
        // the latest one.
        onItemSelectedListener = onItemClickListener;

        if(onItemClickListener != null) {
            // A non-null listener is attached on a later message-loop pass, while null is applied
            // at once. The pending post attaches the listener only if it is still the current one.
            infoSpinner.post(new Runnable() {
                @Override
                public void run() {
                    // Example: calling with A and then B before the loop runs queues two posts;
                    // A's post sees B and skips, and B's post attaches B. A null call in between
                    // likewise stops a pending A.
                    if(onItemSelectedListener == onItemClickListener) {
                        infoSpinner.setOnItemSelectedListener(onItemClickListener);
                    }
                }
            });
        } else {
            infoSpinner.setOnItemSelectedListener(null);
        }
    }

    private View.OnClickListener forceFocusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            infoSpinner.requestFocus();
            // performClick on a Spinner opens its dropdown, so the title and the icon act as
            // shortcuts for picking an item.
            infoSpinner.performClick();
        }
    };

    public interface TextChangedListener {
        void onTextChanged(String text);
    }
}
