/*
 * Numeric input with minus and plus buttons for a value kept between 0 and 999999 in steps of 0.5.
 * Typing, the Done key, taps and long presses all end up in the areaSize field, and each change is
 * reported to the OnAreaChangedListener. setAreaSize writes formatted text into the field, and the
 * field's TextWatcher re-parses that text and also notifies the listener, so the number and the
 * text stay in step. A long press starts a repeating runnable that keeps stepping every 50 ms
 * until the finger is lifted.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.DecimalDigitsInputFilter;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.UiParseValueUtil;

import java.util.Locale;

public class ValueInputView extends ConstraintLayout {

    @BindView(R.id.area_input_editText)
    public TextInputEditText areaSizeTv;

    @BindView(R.id.area_input_unitLabel)
    public TextView labelTv;

    @BindView(R.id.area_input_decreaseBtn)
    public View decreaseButton;

    @BindView(R.id.area_input_increaseBtn)
    public View increaseButton;

    /**
     * Flags read by incrementRunnable; each is set by a long press and cleared on release, and
     * while one is set the runnable keeps re-posting itself.
     */
    public boolean autoIncrease = false;
    public boolean autoDecrease = false;
    /**
     * Null means the field is empty; setAreaSize(null) stores it, while any typed text replaces it
     * with a clamped number.
     */
    public Double areaSize = null;
    public OnAreaChangedListener listener;
    /**
     * Shared by both buttons: it steps up, down, or both depending on the flags, and re-posts
     * itself every 50 ms, about 20 steps of 0.5 per second, until a touch listener removes it.
     */
    public final Runnable incrementRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoIncrease) {
                increaseArea();
                ValueInputView.this.postDelayed(this, 50);
            }
            if (autoDecrease) {
                decreaseArea();
                ValueInputView.this.postDelayed(this, 50);
            }
        }
    };

    public ValueInputView(Context context) {
        this(context, null, 0);
    }

    public ValueInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        inflate(context, R.layout.template_area_input, this);
        ButterKnife.bind(this, this);

        // Allows at most one decimal digit and eight characters in total.
        InputFilter[] filters = {new DecimalDigitsInputFilter(1), new InputFilter.LengthFilter(8)};
        areaSizeTv.setFilters(filters);

        // Returning false leaves the long click unconsumed, so Android still performs a normal
        // click on release, which adds one more step through increaseArea.
        increaseButton.setOnLongClickListener(view -> {
            autoIncrease = true;
            ValueInputView.this.postDelayed(incrementRunnable, 50);
            return false;
        });
        // Stops repetition only on release or cancel, and returns false so the button's own click
        // and long-click handling still run.
        increaseButton.setOnTouchListener((view, motionEvent) -> {
            if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrease) {
                ValueInputView.this.removeCallbacks(incrementRunnable);
                autoIncrease = false;
            }
            return false;
        });

        decreaseButton.setOnLongClickListener(view -> {
            autoDecrease = true;
            ValueInputView.this.postDelayed(incrementRunnable, 50);
            return false;
        });
        decreaseButton.setOnTouchListener((view, motionEvent) -> {
            if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrease) {
                removeCallbacks(incrementRunnable);
                autoDecrease = false;
            }
            return false;
        });

        // Done commits the typed value through setAreaSize, which clamps it and reformats it to
        // one decimal, then closes the keyboard; returning true consumes the action.
        areaSizeTv.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_DONE) {
                final double areaSizeHa = UiParseValueUtil.toDouble(textView);
                setAreaSize(areaSizeHa);
                ABTestUtils.TabsColoring.closeKeyboard(textView);
                return true;
            }
            return false;
        });

        areaSizeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                final double areaSizeHa = UiParseValueUtil.toDouble(charSequence);
                // Clamps every typed value, so typing can never leave areaSize outside 0 to
                // 999999, even before Done is pressed.
                areaSize = Math.min(999999.0, Math.max(0.0, areaSizeHa));
                if (listener != null && areaSize != null) {
                    listener.onAreaSizeChanged(areaSize);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.area_input_decreaseBtn)
    public void decreaseArea() {
        // Example: 0.3 - 0.5 = -0.2, clamped to 0 and shown as "0.0".
        setAreaSize(Math.max(0, areaSize - 0.5));
    }

    public double getAreaSize() {
        return areaSize;
    }

    @OnClick(R.id.area_input_increaseBtn)
    public void increaseArea() {
        // Example: 999998.8 + 0.5 = 999999.3, capped to 999999 and shown as "999999.0", which
        // still fits the eight-character filter.
        setAreaSize(Math.min(999999, areaSize + 0.5));
    }

    public void setAreaSize(Double areaSize) {

        // The listener is detached while the text is cleared, so the TextWatcher reports nothing
        // for the empty text. areaSize is set to null only after setText because the watcher
        // writes a parsed value into it.
        if (areaSize == null) {
            OnAreaChangedListener currentListener = listener;
            listener = null;
            areaSizeTv.setText("");
            listener = currentListener;
            this.areaSize = areaSize;
        } else {
            areaSize = Math.min(999999.0, Math.max(0.0, areaSize));
            this.areaSize = areaSize;
            // Locale.US keeps '.' as the decimal separator whatever the device locale. Setting the
            // text fires the TextWatcher, which re-parses it into areaSize and notifies the
            // listener before the call below notifies it again.
            areaSizeTv.setText(String.format(Locale.US, "%.1f", areaSize));

            Editable text = areaSizeTv.getText();
            if (text != null) {
                // Moves the cursor to the end so further typing appends to the new value.
                areaSizeTv.setSelection(text.length());
            }
        }

        if (listener != null && this.areaSize != null) {
            listener.onAreaSizeChanged(this.areaSize);
        }
    }

    public void setLabel(@StringRes int label) {
        setLabel(getContext().getString(label));
    }

    public void setLabel(CharSequence label) {
        labelTv.setText(label);
    }

    public void setOnAreaChangedListener(OnAreaChangedListener listener) {
        this.listener = listener;
    }

    public interface OnAreaChangedListener {
        void onAreaSizeChanged(double areaSize);
    }
}
