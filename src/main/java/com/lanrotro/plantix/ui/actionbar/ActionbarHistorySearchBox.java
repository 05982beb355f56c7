/*
 * A non-editable box in the action bar: a tap on its click catcher acts as a click on the box.
 * openSearch covers the activity's decor view with a SearchHistoryOverlay, lays the overlay's
 * search box exactly over this box and the history list just below it, and fills the list from the
 * QueryListener. It also passes on the hint and the text, focuses the field and then adds the
 * overlay. removeContent takes the overlay away, after which openSearch builds a new one. Only one
 * overlay exists at a time.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.beldarix.GartenBank.preview.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class ActionbarHistorySearchBox extends FrameLayout {

    public final TextView fakeBox;
    public SearchHistoryOverlay overlay;
    /**
     * Weak, so this box does not keep the decor view reachable. removeContent skips the removal if
     * the decor view has been collected.
     */
    public WeakReference<ViewGroup> weakWindow;
    public QueryListener queryListener;

    public ActionbarHistorySearchBox(Context context) {
        this(context, null);
    }

    public ActionbarHistorySearchBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionbarHistorySearchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.search_fake_box, this);
        fakeBox = this.findViewById(R.id.searchView);
        View clickCatcher = this.findViewById(R.id.search_fake_box_clickCatcher);
        // Passes catcher taps on as clicks on this box, so any click listener set on the box
        // fires.
        clickCatcher.setOnClickListener(v -> performClick());
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.lanrotro.plantix.R.styleable.ActionbarHistorySearchBox, defStyle, 0);
            if (ta.hasValue(0)) {
                fakeBox.setHint(ta.getString(0));
            }
            ta.recycle();
        }
    }

    public CharSequence getHint() {
        return fakeBox.getHint();
    }

    public void setText(CharSequence text) {
        fakeBox.setText(text);
    }

    public CharSequence getText() {
        return fakeBox.getText();
    }

    public void openSearch(Activity searchActivity, QueryListener queryListener) {
        this.queryListener = queryListener;
        // When an overlay is already open, only this box's listener field changes. The open
        // overlay keeps the listener it was given.
        if (overlay != null) {
            return;
        }
        ViewGroup window = (ViewGroup) searchActivity.getWindow().getDecorView();
        weakWindow = new WeakReference<>(window);
        overlay = new SearchHistoryOverlay(searchActivity);
        // Starting the transition before the views change lets the new overlay's appearance
        // animate.
        TransitionManager.beginDelayedTransition(window, null);
        SearchHistoryOverlay overlay = this.overlay;
        overlay.actionbarBox = this;
        overlay.queryListener = queryListener;

        // Place the overlay's search box exactly over this box and the history list right below
        Rect actionbarBoxRect = overlay.actionbarBoxRect;
        // The rectangle is in the coordinates of the root view, which is the decor view the
        // overlay is added to, so it can be used directly as X and Y.
        getGlobalVisibleRect(actionbarBoxRect);
        overlay.searchBoxContainer.getLayoutParams().height = actionbarBoxRect.height();
        overlay.searchBoxContainer.getLayoutParams().width = actionbarBoxRect.width();
        overlay.searchBoxContainer.setX(actionbarBoxRect.left);
        overlay.searchBoxContainer.setY(actionbarBoxRect.top);
        overlay.history.setX(actionbarBoxRect.left);
        overlay.history.getLayoutParams().width = actionbarBoxRect.width();
        // The list starts at the box's bottom edge, moved up by the d_4dp dimension so the two
        // overlap.
        overlay.history.setY(actionbarBoxRect.top + actionbarBoxRect.height()
                - overlay.getResources().getDimensionPixelSize(R.dimen.d_4dp));

        SearchHistoryAdapter adapter = overlay.adapter;
        List<String> history = queryListener.getHistory();
        // The items are replaced on each open. A null history shows an empty list.
        adapter.originalItems.clear();
        if (history != null) {
            adapter.originalItems.addAll(history);
            adapter.dispatchChanges(history);
        } else {
            adapter.dispatchChanges(Collections.emptyList());
        }

        overlay.uiTransition.excludeChildren(RecyclerView.class, true);
        // The overlay's GrowRunnable runs 20 ms after this call.
        overlay.postDelayed(overlay.new GrowRunnable(), 20);
        overlay.searchBox.setOnEditorActionListener(overlay);
        overlay.searchBox.addTextChangedListener(overlay);
        overlay.searchBox.setHint(getHint());
        overlay.searchBox.setText(getText());
        overlay.searchBox.requestFocus();
        overlay.searchBox.post(overlay::onSearchBoxReady);
        overlay.setOnClickListener(v -> overlay.onOverlayClicked(v));
        window.addView(overlay);
    }

    public void removeContent() {
        // openSearch must have run first, because it is the only code that sets weakWindow.
        ViewGroup window = weakWindow.get();
        if (window != null && overlay != null) {
            window.removeView(overlay);
        }
        // Cleared even when the window is gone, so the next openSearch builds a fresh overlay.
        overlay = null;
    }

    public interface QueryListener {

        List<String> getHistory();

        void onSendQuery(CharSequence query);

        void onCancelQuerying(CharSequence previousQuery);
    }
}
