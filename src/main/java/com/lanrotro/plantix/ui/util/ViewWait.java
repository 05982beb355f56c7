/*
 * Waits until a set of views appears under a root view, then hands them to a listener once.
 * awaitById registers pending finders keyed by name, and observe checks at once and, if any
 * finders remain, checks again on every draw of the root. findViews moves each found view from the
 * pending map into viewResults, so results accumulate across draws. An attach-state listener drops
 * the draw listener if the root is detached first.
 */
package com.lanrotro.plantix.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewWait {

    public final Map<String, ViewFinder> viewFinders = new HashMap<>();
    public final Map<String, View> viewResults = new HashMap<>();

    public ViewRootObserver viewRootObserver;

    public interface OnViewsFoundListener {
        void onFound(Map<String, View> result);
    }

    public ViewWait awaitById(String tag, int id) {
        // Reusing a tag replaces the earlier pending finder for it.
        viewFinders.put(tag, new FindById(id));
        return this;
    }

    public void observe(View rootView, OnViewsFoundListener onViewsFoundListener) {
        // With nothing pending, findViews returns true at once, so the listener fires
        // synchronously with the results gathered so far.
        if (findViews(rootView)) {
            onViewsFoundListener.onFound(viewResults);
            return;
        }
        // The detach listener reads this single field, so a second observe call on the same
        // instance changes which draw listener detaching removes.
        this.viewRootObserver = new ViewRootObserver(rootView, onViewsFoundListener);
        rootView.addOnAttachStateChangeListener(new AttachStateChangeListener());
        rootView.getViewTreeObserver().addOnDrawListener(viewRootObserver);
    }

    public final boolean findViews(View rootView) {
        Iterator<Map.Entry<String, ViewFinder>> iterator = viewFinders.entrySet().iterator();
        Map.Entry<String, ViewFinder> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            ViewFinder viewFinder = entry.getValue();
            viewFinder.view = viewFinder.findViewInternal(rootView);
            if (viewFinder.view != null) {
                viewResults.put(entry.getKey(), viewFinder.view);
                iterator.remove();
            }
        }
        // True only when every registered finder has located its view.
        return viewFinders.isEmpty();
    }

    public class FindByTag extends ViewFinder {

        public final Object tag;

        public FindByTag(Object tag) {
            this.tag = tag;
        }

        @Override
        public View findViewInternal(View rootView) {
            // findViewWithTag compares tags with equals and checks the root itself as well as its
            // descendants.
            return rootView.findViewWithTag(this.tag);
        }
    }

    public class FindById extends ViewFinder {

        public final int id;

        public FindById(int id) {
            this.id = id;
        }

        @Override
        public View findViewInternal(View rootView) {
            return rootView.findViewById(this.id);
        }
    }

    public class AttachStateChangeListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {}

        @Override
        public void onViewDetachedFromWindow(View v) {
            ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
            if(viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnDrawListener(viewRootObserver);
            }
            v.removeOnAttachStateChangeListener(this);
        }
    }

    public class ViewRootObserver implements ViewTreeObserver.OnDrawListener {

        public final WeakReference<View> weakRootView;
        public final OnViewsFoundListener onViewsFoundListener;

        public ViewRootObserver(View rootView, OnViewsFoundListener onViewsFoundListener) {
            this.weakRootView = new WeakReference<>(rootView);
            this.onViewsFoundListener = onViewsFoundListener;
        }

        @Override
        public void onDraw() {
            View rootView = weakRootView.get();
            // Clearing the weak reference below makes any later draws before the posted removal
            // skip this block, so onFound runs once; the weak reference also keeps the observer
            // from holding the root alive.
            if (rootView != null && findViews(rootView)) {
                onViewsFoundListener.onFound(viewResults);
                // ViewTreeObserver does not allow removing an OnDrawListener while draw listeners
                // are being dispatched, so the removal is posted to run after this draw.
                rootView.post(() -> {
                    ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnDrawListener(this);
                    }
                });
                weakRootView.clear();
            }
        }
    }

    public abstract class ViewFinder {
        public View view;

        public abstract View findViewInternal(View rootView);
    }
}
