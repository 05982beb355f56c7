/*
 * Shows a titled profile field whose text stays read-only until enableEdit turns on inline
 * editing, with an optional overlay that takes clicks instead. The constructor inflates the
 * layout, locks the EditText, and applies the title and hint from XML. setOnClick and enableEdit
 * then switch between overlay mode and inline edit mode. While a TextChangedListener is set, the
 * view registers itself as the field's TextWatcher and forwards each finished edit as trimmed
 * text.
 */
package com.lanrotro.plantix.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;

public class ProfileInfoItemEditTextView extends FrameLayout implements TextWatcher {
    private final View onClickOverlay;
    private final TextView infoTitle;
    private final EditText infoText;
    private final View editIcon;
    private TextChangedListener onTextChangedListener;

    public ProfileInfoItemEditTextView(Context context) {
        this(context, null);
    }

    public ProfileInfoItemEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileInfoItemEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.profile_info_item_edit_text, this);

        onClickOverlay = findViewById(R.id.profile_info_item_onclickOverlay);
        infoTitle = (TextView) findViewById(R.id.profile_info_item_title);
        infoText = (EditText) findViewById(R.id.profile_info_item_text);
        // The field begins unfocusable and disabled, so nothing can be typed until
        // enableEdit(true); the Done IME action and plain-text input type apply once it can.
        infoText.setFocusable(false);
        infoText.setEnabled(false);
        infoText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        infoText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editIcon = findViewById(R.id.profile_info_item_edit_icon);

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoItemEditTextView);

            // index 0: title, index 1: hint
            if (attributes.hasValue(0)) {
                setTitle(attributes.getString(0));
            }
            if (attributes.hasValue(1)) {
                setHint(attributes.getString(1));
            }

            // A TypedArray must be recycled once its values have been read.
            attributes.recycle();
        }
    }

    public void setHint(String hint) {
        infoText.setHint(hint);
    }

    public void setOnClick(OnClickListener onClick) {
        // The icon shows only when a listener is given, but the overlay is made visible even for
        // null; only enableEdit hides it again.
        editIcon.setVisibility(onClick != null ? VISIBLE : INVISIBLE);
        onClickOverlay.setVisibility(VISIBLE);
        onClickOverlay.setOnClickListener(onClick);
    }

    public void setTitle(String title) {
        infoTitle.setText(title);
    }

    public void setText(String text) {
        this.infoText.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        this.infoText.setTextColor(color);
    }

    public void enableEdit(boolean enable) {
        // Inline mode hides the overlay whether it is enabling or disabling, so setOnClick is
        // needed to bring the overlay back.
        onClickOverlay.setVisibility(GONE);
        editIcon.setVisibility(enable ? VISIBLE : INVISIBLE);
        // While editing is on, tapping the icon or the title moves focus into the field; passing
        // false removes those handlers.
        editIcon.setOnClickListener(enable ? forceFocusClick : null);
        infoTitle.setOnClickListener(enable ? forceFocusClick : null);
        infoText.setFocusable(enable);
        infoText.setFocusableInTouchMode(enable);
        infoText.setEnabled(enable);
    }

    public void setOnTextChangedListener(TextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
        if (onTextChangedListener != null) {
            // Removing first keeps the view registered only once, since TextView keeps a list of
            // watchers and a double registration would report each edit twice.
            infoText.removeTextChangedListener(this);
            infoText.addTextChangedListener(this);
        } else {
            infoText.removeTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
       if (onTextChangedListener != null) {
           // Example: a field holding "  Rice " reports "Rice".
           onTextChangedListener.onTextChanged(s.toString().trim());
       }
    }

    public Editable getEnteredText() {
        // Returns the field's live Editable, so later edits show through the returned object.
        return infoText.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sample text is filled in only for the layout editor preview.
        if(isInEditMode())
            setText("This is a preset text.");
    }

    private View.OnClickListener forceFocusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            infoText.requestFocus();
        }
    };

    public interface TextChangedListener {
        void onTextChanged(String text);
    }
}
