/*
 * Extends RecyclerView's default item animator so that, when the first and last entries of
 * lastPages differ, removals, additions and changes of opted-in MovingViewHolder items slide
 * sideways by one screen width instead of fading. The animate* overrides only record such items in
 * adds, removes and changes and place them at their start offset. runPendingAnimations, called
 * afterwards by RecyclerView, runs the default animations first. It then starts a 200 ms linear
 * slide for each recorded item and keeps the item in the matching running list until the slide
 * ends. Holders that do not qualify take the default paths.
 */
package com.lanrotro.plantix.account.ui;

import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MoveViewHolderAnimator extends DefaultItemAnimator {
    /**
     * Full display width in pixels, used as the off-screen offset.
     */
    public final int width;
    public final List<ViewAnimHolder> removes = new ArrayList<>();
    public final List<ViewAnimHolder> adds = new ArrayList<>();
    public final List<Pair<ViewAnimHolder, ViewAnimHolder>> changes = new ArrayList<>();

    public final List<ViewAnimHolder> runningRemoves = new ArrayList<>();
    public final List<ViewAnimHolder> runningAdds = new ArrayList<>();
    public final List<ViewAnimHolder> runningChanges = new ArrayList<>();

    /**
     * Only its first and last entries are read, to decide the slide direction.
     */
    public final LinkedList<Integer> lastPages = new LinkedList<>();

    public MoveViewHolderAnimator(Resources resources) {
        this.width = resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the slide target on the held view's platform animator, while duration and interpolator
     * go on the compat wrapper; the caller attaches a listener and starts it.
     */
    public final ViewPropertyAnimatorCompat animate(ViewAnimHolder item, float toX) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(item.vh.itemView);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        View view = animator.mView.get();
        if (view != null) {
            view.animate().translationX(toX);
        }
        return animator;
    }

    // True when the first and the last remembered page differ.
    public final boolean isNewSideSelection() {
        // With fewer than two entries there is nothing to compare, so the result is false.
        return lastPages.size() < 2 ? false : !lastPages.getLast().equals(lastPages.getFirst());
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder vh) {
        if (isNewSideSelection() && vh instanceof MovingViewHolder && ((MovingViewHolder) vh).shouldAnimateMove()) {
            ViewAnimHolder item = new ViewAnimHolder();
            item.vh = vh;
            // Example: first page 2 and last page 1 give left true, so the view starts at -width
            // and slides in from the left to 0.
            item.left = lastPages.getLast() < lastPages.getFirst();
            vh.itemView.setTranslationX(item.left ? -width : width);
            adds.add(item);
            return true;
        }

        // Default path: end any running animation, hide the view and queue it for the base class's
        // fade-in.
        resetAnimation(vh);
        vh.itemView.setAlpha(0);
        mPendingAdditions.add(vh);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != newHolder && isNewSideSelection() && oldHolder instanceof MovingViewHolder && newHolder instanceof MovingViewHolder && ((MovingViewHolder) oldHolder).shouldAnimateMove()) {
            ViewAnimHolder elOld = new ViewAnimHolder();
            ViewAnimHolder elNew = new ViewAnimHolder();

            elOld.vh = oldHolder;
            oldHolder.itemView.setTranslationX(0);
            // The old holder leaves as a removal does, towards the side given by left, and the new
            // one gets the opposite side, so it enters from the side the old one does not leave
            // to.
            elOld.left = lastPages.getLast() > lastPages.getFirst();

            elNew.vh = newHolder;
            newHolder.itemView.setTranslationX(elNew.left ? -width : width);
            elNew.left = !elOld.left;
            changes.add(Pair.create(elOld, elNew));
            return true;
        }

        // The same holder on both sides, or holders that do not opt in, fall back to the base
        // class's change handling.
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder vh) {
        if (isNewSideSelection() && vh instanceof MovingViewHolder && ((MovingViewHolder) vh).shouldAnimateMove()) {
            ViewAnimHolder item = new ViewAnimHolder();
            item.vh = vh;
            // This is the addition rule flipped: first 2 and last 1 give left false, so the view
            // slides out to +width while added items come in from the left.
            item.left = lastPages.getLast() > lastPages.getFirst();
            vh.itemView.setTranslationX(0);
            removes.add(item);
            return true;
        }

        resetAnimation(vh);
        // Default path queues the holder for the base class's fade-out.
        mPendingRemovals.add(vh);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // The base class runs its own pending queues first; the lists below hold only the sliding
        // items.
        super.runPendingAnimations();

        final boolean additionsPending = adds.size() != 0;
        final boolean removalsPending = removes.size() != 0;
        final boolean changesPending = changes.size() != 0;

        if (!removalsPending && !additionsPending && !changesPending) {
            return;
        }

        if (removalsPending) {
            for (ViewAnimHolder element : removes) {
                runningRemoves.add(element);
                // Removed views slide fully off-screen to the side recorded in animateRemove.
                final float toX = element.left ? -width : width;
                ViewPropertyAnimatorCompat animation = animate(element, toX);
                ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAnimationStarted(element.vh);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animation.setListener(null);
                        // Translation is reset at the end so the recycled view is not left
                        // off-screen when it is reused.
                        view.setTranslationX(0);
                        dispatchAnimationFinished(element.vh);
                        runningRemoves.remove(element);
                        // Each group reports that all animations finished on its own, once its
                        // running list is empty.
                        if (runningRemoves.isEmpty()) {
                            dispatchAnimationsFinished();
                        }
                    }
                };
                final View view = animation.mView.get();
                if (view != null) {
                    animation.setListenerInternal(view, listener);
                }
                animation.start();
            }
            // Clearing after the loop lets the next pass record new items; the listeners keep
            // their own references to their elements.
            removes.clear();
        }

        if (additionsPending) {
            for (ViewAnimHolder element : adds) {
                runningAdds.add(element);
                // Additions start at the offset set in animateAdd and slide to 0.
                ViewPropertyAnimatorCompat animation = animate(element, 0);
                ViewPropertyAnimatorListenerAdapter listener = new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAnimationStarted(element.vh);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animation.setListener(null);
                        dispatchAnimationFinished(element.vh);
                        runningAdds.remove(element);
                        if (runningAdds.isEmpty()) {
                            dispatchAnimationsFinished();
                        }
                    }
                };
                final View view = animation.mView.get();
                if (view != null) {
                    animation.setListenerInternal(view, listener);
                }
                animation.start();
            }
            adds.clear();
        }

        if (changesPending) {
            for (Pair<ViewAnimHolder, ViewAnimHolder> pair : changes) {
                final ViewAnimHolder first = pair.first;
                final ViewAnimHolder second = pair.second;

                // Both views are placed at their start offsets right before the slides begin: the
                // old one in place, the new one off-screen on its recorded side.
                first.vh.itemView.setTranslationX(0);
                second.vh.itemView.setTranslationX(second.left ? -width : width);

                // Both halves of each pair go into runningChanges, so the finished callback waits
                // for the old and the new slide of every pair.
                runningChanges.add(first);
                ViewPropertyAnimatorCompat firstAnimation = animate(first, first.left ? -width : width);
                ViewPropertyAnimatorListenerAdapter firstListener = new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAnimationStarted(first.vh);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        firstAnimation.setListener(null);
                        dispatchAnimationFinished(first.vh);
                        runningChanges.remove(first);
                        if (runningChanges.isEmpty()) {
                            dispatchAnimationsFinished();
                        }
                    }
                };
                View viewFirst = firstAnimation.mView.get();
                if (viewFirst != null) {
                    firstAnimation.setListenerInternal(viewFirst, firstListener);
                }
                firstAnimation.start();

                runningChanges.add(second);
                ViewPropertyAnimatorCompat secondAnimation = animate(second, 0);
                ViewPropertyAnimatorListenerAdapter secondListener = new ViewPropertyAnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAnimationStarted(second.vh);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        secondAnimation.setListener(null);
                        dispatchAnimationFinished(second.vh);
                        runningChanges.remove(second);
                        if (runningChanges.isEmpty()) {
                            dispatchAnimationsFinished();
                        }
                    }
                };
                View viewSecond = secondAnimation.mView.get();
                if (viewSecond != null) {
                    secondAnimation.setListenerInternal(viewSecond, secondListener);
                }
                secondAnimation.start();
            }
            changes.clear();
        }

    }

    /**
     * Pairs a holder with the side it slides towards or comes from; left true means the negative x
     * side.
     */
    public class ViewAnimHolder {
        public boolean left;
        public RecyclerView.ViewHolder vh;
    }
}
