/*
 * An inline search field in the action bar. Each text change shows or hides a close icon with a
 * scale animation and passes the current text to the QueryListener. The IME search action sends
 * the query and closes the keyboard. Tapping the close icon tells the listener to stop and then
 * clears the text, and the clearing runs the hide path again.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class ActionbarSearchBox extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.searchView)
    public SearchEditText searchBox;
    @BindView(R.id.searchViewContainer)
    public View searchBoxContainer;
    @BindView(R.id.searchCloseIcon)
    public View closeIcon;
    public ActionbarSearchBox.QueryListener queryListener;
    public boolean closeVisible = false;

    public ActionbarSearchBox(Context context) {
        this(context, null);
    }

    public ActionbarSearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionbarSearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the box itself take focus, not just its inner field.
        setFocusable(true);
        setFocusableInTouchMode(true);
        View.inflate(context, R.layout.search_box, this);
        // Fills the annotated fields, so it must come after the layout is inflated.
        ButterKnife.bind(this, this);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.lanrotro.plantix.R.styleable.ActionbarSearchBox, defStyle, 0);
            if (ta.hasValue(0)) {
                String hint = ta.getString(0);
                searchBox.setHint(hint);
            }
            ta.recycle();
        }

        // A tap anywhere in the container focuses the text field.
        searchBoxContainer.setOnClickListener(v -> searchBox.requestFocus());
        searchBox.setOnEditorActionListener(this);
        searchBox.addTextChangedListener(this);
    }

    public void setQueryListener(ActionbarSearchBox.QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public void stopQuery() {
        // The listener must be set. It is told before the text is cleared, and clearing then runs
        // afterTextChanged, which hides the icon and reports an empty query.
        queryListener.onStopQuerying(searchBox);
        searchBox.setText(null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // closeVisible keeps the grow animation from restarting on every keystroke while text is
        // present.
        if (editable != null && editable.length() > 0 && closeVisible == false) {
            closeVisible = true;
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(closeIcon);
            animation.scaleX(1f);
            animation.scaleY(1f);
            animation.setDuration(400);
            animation.setInterpolator(new OvershootInterpolator());
            animation.start();
            // The icon responds to clicks only while it is shown.
            closeIcon.setOnClickListener(view -> stopQuery());
            closeIcon.setClickable(true);
        } else if (editable == null || editable.length() == 0 && closeVisible == true) {
            closeVisible = false;
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(closeIcon);
            animation.scaleX(0f);
            animation.scaleY(0f);
            animation.setDuration(250);
            animation.setInterpolator(null);
            animation.start();
            closeIcon.setOnClickListener(null);
            closeIcon.setClickable(false);
        }
        if (queryListener != null) {
            // A null editable is reported as an empty string, so the listener never receives null.
            queryListener.afterQueryChanged(searchBox, editable != null ? editable.toString() : "");
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed. Other actions return false so that default handling
        // applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (queryListener != null) {
                // The user has entered a query
                queryListener.onSendQuery(searchBox, textView.getText().toString());
            }
            ABTestUtils.TabsColoring.closeKeyboard(textView);
            return true;
        }
        return false;
    }

    public interface QueryListener {

        void onSendQuery(SearchEditText searchBox, CharSequence query);

        void afterQueryChanged(SearchEditText searchBox, CharSequence query);

        void onStopQuerying(SearchEditText searchBox);
    }
}
