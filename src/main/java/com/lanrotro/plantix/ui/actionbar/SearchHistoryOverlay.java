/*
 * Full-screen dimmed overlay holding a search field and a history list that expands from, and
 * collapses back into, an action bar search box. Each edit filters the history through the
 * adapter's Filterer and shows or hides a clear icon. Picking a history row, pressing the
 * keyboard's search action, closing by key or cancelling all write the text back to actionbarBox
 * and then call close(), which posts ShrinkRunnable to shrink the box and list onto
 * actionbarBoxRect and fade the overlay out before actionbarBox.removeContent() runs. GrowRunnable
 * widens them to the screen instead. actionbarBox and queryListener are dereferenced without
 * checks, so both must be set before any of these paths run.
 */
package com.lanrotro.plantix.ui.actionbar;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class SearchHistoryOverlay extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * One transition is shared by the grow and shrink runnables, so both animate their size
     * changes the same way.
     */
    public final Transition uiTransition = new AutoTransition();
    /**
     * Target bounds for shrinking; it stays an empty rectangle until someone fills it, and
     * ShrinkRunnable then collapses to zero width at x 0.
     */
    public final Rect actionbarBoxRect = new Rect();
    public final SearchHistoryAdapter adapter;
    public ActionbarHistorySearchBox.QueryListener queryListener;

    @BindView(R.id.searchCloseIcon)
    public View closeIcon;
    @BindView(R.id.searchView)
    public SearchEditText searchBox;
    @BindView(R.id.searchViewContainer)
    public View searchBoxContainer;
    @BindView(R.id.searchHistoryList)
    public RecyclerView history;
    /**
     * Tracks whether the clear icon is shown, so its animation starts only on the switch between
     * empty and non-empty text, not on every keystroke.
     */
    public boolean closeVisible;
    public ActionbarHistorySearchBox actionbarBox;

    public SearchHistoryOverlay(Context context) {
        this(context, null);
    }

    public SearchHistoryOverlay(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views are inflated into this layout first, so the bind on the next line can find them by
        // id; every later use of searchBox, history and the other views depends on both steps.
        inflate(context, R.layout.search_overlay, this);
        ButterKnife.bind(this, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.alpha_black_dark));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The text watcher is removed before closing so that later text changes no longer filter
        // the list or animate the clear icon.
        searchBox.setOnClosedByKeyListener((text) -> {
            placeQuery();
            searchBox.removeTextChangedListener(this);
            close();
        });

        searchBoxContainer.setOnClickListener((v) -> searchBox.requestFocus());

        // The watcher is removed before setText so that putting the chosen query into the field
        // does not start a filter pass or the icon animation while the overlay closes.
        adapter = new SearchHistoryAdapter((q) -> {
            searchBox.removeTextChangedListener(this);
            searchBox.setText(q);
            sendQuery(q);
        });

        history.setLayoutManager(new NpaLinearLayoutManager(context));
        history.setAdapter(adapter);
        history.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any drag or fling, not just idle-to-drag, hides the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    ABTestUtils.TabsColoring.closeKeyboard(searchBox);
                }
            }
        });

        FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) history.getLayoutParams();
        // The list is kept 60% of the screen height above the bottom edge, e.g. a 2000 px tall
        // screen gives a 1200 px bottom margin.
        l.bottomMargin = (int) (getResources().getDisplayMetrics().heightPixels * .6F);
    }

    public void openSearchKeyboard() {
        // SHOW_FORCED asks the input method to show even though the request was not started by the
        // user touching the field.
        ABTestUtils.TabsColoring.openKeyboard(searchBox, InputMethodManager.SHOW_FORCED);
    }

    final void onCancelClick(View v) {
        cancelQuery();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do here
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do here
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // A null Editable is treated as empty text.
        String filter = editable == null ? "" : editable.toString();

        // Filter the list
        if (!adapter.originalItems.isEmpty()) {
            // Every query goes through the Filter, which publishes in the order typed. An empty
            // query keeps every item.
            adapter.filterer.filter(filter);
        }

        // Show/Hide cancel button
        if (editable != null && editable.length() > 0 && !closeVisible) {
            // Grow-in: scale to full size over 400 ms with an overshoot bounce.
            closeVisible = true;
            ViewPropertyAnimatorCompat anim = ViewCompat.animate(closeIcon);
            anim.scaleX(1);
            anim.scaleY(1);
            anim.setDuration(400L);

            anim.setInterpolator(new OvershootInterpolator());
            anim.start();
            // Clearing searchBox calls this method again with empty text, which hides the icon;
            // the action bar box is cleared as well so both fields agree.
            closeIcon.setOnClickListener((v) -> {
                searchBox.setText(null);
                actionbarBox.setText(null);
            });

            closeIcon.setClickable(true);
        } else if (editable == null || editable.length() == 0 && closeVisible) {
            // Shrink-out: scale to zero over 250 ms and stop the icon from taking clicks.
            closeVisible = false;
            ViewPropertyAnimatorCompat anim = ViewCompat.animate(closeIcon);
            anim.scaleX(0);
            anim.scaleY(0);
            anim.setDuration(250L);
            anim.setInterpolator(null);
            anim.start();
            closeIcon.setOnClickListener(null);
            closeIcon.setClickable(false);
        }
    }

    public final void close() {
        // The shrink runs 20 ms later on this view's message queue instead of inside the current
        // call.
        postDelayed(new ShrinkRunnable(), 20);
    }

    public final void sendQuery(String query) {
        actionbarBox.setText(query);
        // actionbarBox gets the text even when it is null, but the listener is only told about a
        // non-null query; the overlay closes in both cases.
        if (query != null) {
            queryListener.onSendQuery(query);
        }
        close();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = textView.getText().toString();
            sendQuery(query);
            return true;
        }
        return false;
    }

    public final void placeQuery() {
        Editable text = searchBox.getText();
        // Copies the field's text to the action bar box, passing null when the field has no
        // Editable.
        actionbarBox.setText(text != null ? text.toString() : null);
    }

    /**
     * Order matters: the text is copied out and the watcher detached before the listener is told
     * and the shrink is posted. The listener receives the live Editable, not a String copy.
     */
    public final void cancelQuery() {
        placeQuery();
        searchBox.removeTextChangedListener(this);
        queryListener.onCancelQuerying(searchBox.getText());
        close();
    }

    public class GrowRunnable implements Runnable {

        @Override
        public void run() {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            FrameLayout.LayoutParams boxLayout = (LayoutParams) searchBoxContainer.getLayoutParams();
            int padding = getResources().getDimensionPixelSize(R.dimen.d_24dp);
            // Width is the screen width minus the padding on both sides, e.g. 1080 px with 24dp at
            // density 3 (72 px) gives 936 px.
            boxLayout.width = metrics.widthPixels - (padding * 2);

            ViewGroup.LayoutParams historyLayout = history.getLayoutParams();
            historyLayout.height = LayoutParams.WRAP_CONTENT;
            historyLayout.width = boxLayout.width;

            // Starting the delayed transition before the new layout params are set lets the size
            // change animate instead of jumping.
            TransitionManager.beginDelayedTransition(SearchHistoryOverlay.this, uiTransition);
            searchBoxContainer.setLayoutParams(boxLayout);
            history.setLayoutParams(historyLayout);

            ViewPropertyAnimatorCompat swoop = ViewCompat.animate(searchBoxContainer);
            // Both views slide to the same left edge so the list stays aligned under the search
            // box.
            swoop.x(padding);
            swoop.start();

            ViewPropertyAnimatorCompat swoop2 = ViewCompat.animate(history);
            swoop2.x(padding);
            swoop2.start();
        }
    }

    public class ShrinkRunnable implements Runnable {

        @SuppressWarnings("ConstantConditions")
        @Override
        public void run() {
            ABTestUtils.TabsColoring.closeKeyboard(searchBox);
            FrameLayout.LayoutParams boxLayout = (LayoutParams) searchBoxContainer.getLayoutParams();
            // Box and list both shrink to the action bar box's width, and the list's height drops
            // to 0 so it collapses.
            boxLayout.width = actionbarBoxRect.width();

            ViewGroup.LayoutParams historyLayout = history.getLayoutParams();
            historyLayout.width = actionbarBoxRect.width();
            historyLayout.height = 0;

            TransitionManager.beginDelayedTransition(SearchHistoryOverlay.this, uiTransition);

            searchBoxContainer.setLayoutParams(boxLayout);
            history.setLayoutParams(historyLayout);

            int x = actionbarBoxRect.left;

            ViewPropertyAnimatorCompat swoop = ViewCompat.animate(history);
            swoop.x(x);
            swoop.start();

            ViewPropertyAnimatorCompat swoop2 = ViewCompat.animate(searchBoxContainer);
            swoop2.x(x);
            swoop2.start();

            // The overlay fades out while the box and list slide to actionbarBoxRect.left.
            final ViewPropertyAnimatorCompat anim = ViewCompat.animate(SearchHistoryOverlay.this);
            anim.alpha(0F);
            anim.setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    // Nothing to do here
                }

                @Override
                public void onAnimationEnd(View view) {
                    // The view's animator object is reused by later animate calls, so the listener
                    // is cleared to keep it from firing again; end and cancel both remove the
                    // content so it goes away even if the fade is interrupted.
                    anim.setListener(null);
                    actionbarBox.removeContent();
                }

                @Override
                public void onAnimationCancel(View view) {
                    anim.setListener(null);
                    actionbarBox.removeContent();
                }
            });
            anim.start();
        }
    }
}
