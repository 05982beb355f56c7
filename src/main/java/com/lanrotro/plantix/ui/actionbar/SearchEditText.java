/*
 * A TextInputEditText that tells a listener when the Back key is released. It sees the key in
 * onKeyPreIme, before the input method can consume it. The event still goes on to the superclass,
 * so the normal Back handling runs as well.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class SearchEditText extends TextInputEditText {

    public OnClosedByKeyListener onClosedByKeyListener;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClosedByKeyListener(OnClosedByKeyListener onClosedByKeyListener) {
        this.onClosedByKeyListener = onClosedByKeyListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The listener fires only on key-up, so it is called once per press and the key-down
            // is ignored.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (onClosedByKeyListener != null) {
                    onClosedByKeyListener.onClosedByKey(this);
                }
            }
        }
        // The result always comes from the superclass, so the listener cannot consume the key.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnClosedByKeyListener {
        void onClosedByKey(SearchEditText view);
    }
}
