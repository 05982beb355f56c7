/*
 * Shows a titled text field with an edit icon, inflating the same layout and reading the same
 * title attribute as ProfileInfoItemEditTextView. Unlike that view it sets up no overlay, focus
 * handling or text watcher. enableEdit only toggles the icon and the field's enabled state, and
 * getEnteredText reads the field's live text.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class ProfileSortItemView extends FrameLayout {
    private final TextView infoTitle;
    private final EditText infoText;
    private final View editIcon;

    public ProfileSortItemView(Context context) {
        this(context, null);
    }

    public ProfileSortItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileSortItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ids looked up below come from this shared edit-text template.
        inflate(context, R.layout.profile_info_item_edit_text, this);

        infoTitle = (TextView) findViewById(R.id.profile_info_item_title);
        infoText = (EditText) findViewById(R.id.profile_info_item_spinner);
        editIcon = findViewById(R.id.profile_info_item_edit_icon);

        if (attrs != null) {
            // Only the title at index 0 of ProfileInfoItemEditTextView's styleable is read here,
            // so a hint attribute has no effect.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoItemEditTextView);

            // index 0: title
            if (attributes.hasValue(0)) {
                setTitle(attributes.getString(0));
            }

            attributes.recycle();
        }
    }

    public void setTitle(String title) {
        infoTitle.setText(title);
    }

    public void setText(String text) {
        this.infoText.setText(text);
    }

    /**
     * The icon's visibility and the field's enabled state both follow the flag.
     */
    public void enableEdit(boolean enable) {
        editIcon.setVisibility(enable ? VISIBLE : INVISIBLE);
        // Focusability is never changed here, so the field keeps whatever the layout declares and
        // only its enabled state follows the flag.
        infoText.setEnabled(enable);
    }

    public Editable getEnteredText() {
        return infoText.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sample text is filled in only for the layout editor preview.
        if(isInEditMode())
            setText("This is a preset text.");
    }
}
