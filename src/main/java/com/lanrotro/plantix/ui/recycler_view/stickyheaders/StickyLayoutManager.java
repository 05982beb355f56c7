/*
 * Keeps the nearest header at or above the first visible item pinned over the list as a separate
 * copy of that header's view. After each layout and each scroll that actually moves, updateHeader
 * checks whether the pinned header should change. If it should, the swap is posted to run later.
 * Either way, offsetHeader then moves the copy into place. The copy is bound through the adapter,
 * added to the RecyclerView's parent, measured to the list's width and shifted with translationY.
 * Attaching to a window starts tracking the RecyclerView; detaching stops tracking it and posts
 * the removal of the copy.
 */
package com.lanrotro.plantix.ui.recycler_view.stickyheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeader;
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeaderHandler;
import com.lanrotro.plantix.ui.recycler_view.stickyheaders.exposed.StickyHeaderListener;

import java.util.List;

/**
 * A grid whose {@link StickyHeader} items stay at the top of the list while their section
 * scrolls: a copy of the current header is laid over the list, in the list's parent, and pushed up
 * by the next header.
 */
public class StickyLayoutManager extends GridLayoutManager {

    private final StickyHeaderHandler headerHandler;
    @Nullable
    private StickyHeaderListener stickyHeaderListener;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private ViewRetriever viewRetriever;
    @Nullable
    private View headerView;
    /**
     * headerPosition is NO_POSITION while no header is pinned. attachHeader and detachHeader
     * always set and clear it together with headerView.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    /**
     * Swaps the header once the parent is done laying out (or detaching) its children: a child
     * added or removed while the parent loops over them breaks its loop.
     */
    private final Runnable headerSwap = new Runnable() {
        @Override
        public void run() {
            // The manager may have been detached between posting this and running it.
            if (recyclerView == null) {
                return;
            }
            // The position is worked out when the runnable runs, not when it is posted, so several
            // scrolls before it runs still lead to a single swap to the latest header.
            int position = findHeaderPositionFor(findFirstVisibleItemPosition());
            if (position != headerPosition) {
                detachHeader();
                if (position != RecyclerView.NO_POSITION) {
                    attachHeader(position);
                }
            }
            offsetHeader();
        }
    };

    private final Runnable headerRemoval = new Runnable() {
        @Override
        public void run() {
            detachHeader();
        }
    };

    public StickyLayoutManager(Context context, int spanCount, StickyHeaderHandler headerHandler) {
        super(context, spanCount);
        Preconditions.checkNotNull(headerHandler, "StickyHeaderHandler == null");
        this.headerHandler = headerHandler;
    }

    @Nullable
    public StickyHeaderListener getStickyHeaderListener() {
        return stickyHeaderListener;
    }

    public void setStickyHeaderListener(@Nullable StickyHeaderListener stickyHeaderListener) {
        this.stickyHeaderListener = stickyHeaderListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        viewRetriever = new ViewRetriever.RecyclerViewRetriever(view);
        // The swap is posted rather than run here. Before the first layout,
        // findFirstVisibleItemPosition returns NO_POSITION, which leads to no header being
        // attached.
        view.post(headerSwap);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // A pending swap is cancelled so it cannot attach a header once detached. The removal is
        // posted for the same reason the swap is: children must not change while the parent is
        // looping over them.
        view.removeCallbacks(headerSwap);
        view.post(headerRemoval);
        // With these cleared, swaps, attaches and offsets do nothing until the manager is attached
        // to a window again.
        recyclerView = null;
        viewRetriever = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // A scroll of zero means the list is already at an end and nothing moved, so the pinned
        // header stays as it is.
        if (scrolled != 0) {
            updateHeader();
        }
        return scrolled;
    }

    private void updateHeader() {
        // Removing any pending swap before posting a new one keeps at most one swap waiting.
        if (recyclerView != null && findHeaderPositionFor(findFirstVisibleItemPosition()) != headerPosition) {
            recyclerView.removeCallbacks(headerSwap);
            recyclerView.post(headerSwap);
        }
        // This runs even while a swap is pending, so the current copy keeps following the scroll
        // in the meantime.
        offsetHeader();
    }

    /** The last header at or above the given position; none when the list starts with no header. */
    private int findHeaderPositionFor(int position) {
        List<?> data = headerHandler.getAdapterData();
        // Starting at min keeps the index inside the data. For a position of NO_POSITION (-1), or
        // for empty data, the loop does not run and NO_POSITION is returned. Example: with headers
        // at 0 and 5, position 7 finds 5 and position 3 finds 0.
        for (int i = Math.min(position, data.size() - 1); i >= 0; i--) {
            if (data.get(i) instanceof StickyHeader) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private void attachHeader(int position) {
        // The copy lives in the RecyclerView's parent. Without a ViewGroup parent nothing is
        // pinned, headerPosition stays NO_POSITION, and the next layout or scroll posts the swap
        // again.
        if (recyclerView == null || viewRetriever == null || !(recyclerView.getParent() instanceof ViewGroup)) {
            return;
        }
        RecyclerView.ViewHolder holder = viewRetriever.getViewHolderForPosition(position);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (holder == null || adapter == null) {
            return;
        }
        // The holder is bound directly so the copy shows the data at position.
        adapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // A view can have only one parent, and adding it to a second one throws, so it is first
        // taken out of wherever it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        parent.addView(view, new ViewGroup.LayoutParams(recyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is exactly the list's width; the height is whatever the content needs.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The copy is laid out at top 0 of the parent; its vertical place comes only from the
        // translation set in offsetHeader.
        view.layout(recyclerView.getLeft(), 0, recyclerView.getLeft() + view.getMeasuredWidth(), view.getMeasuredHeight());
        headerView = view;
        headerPosition = position;
        if (stickyHeaderListener != null) {
            stickyHeaderListener.headerAttached(view, position);
        }
    }

    private void detachHeader() {
        View view = headerView;
        int position = headerPosition;
        // The fields are cleared before the listener is called, so during headerDetached the
        // manager already has no header.
        headerView = null;
        headerPosition = RecyclerView.NO_POSITION;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (stickyHeaderListener != null) {
                stickyHeaderListener.headerDetached(view, position);
            }
        }
    }

    /**
     * Keeps the header at the list's top, pushed up while the next header reaches it. While its own
     * row lies lower (the row carries the decorations' top padding, the copy doesn't), the copy lies
     * on that row.
     */
    private void offsetHeader() {
        if (headerView == null || recyclerView == null) {
            return;
        }
        float offset = 0f;
        List<?> data = headerHandler.getAdapterData();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = child == null ? RecyclerView.NO_POSITION : getPosition(child);
            if (position == headerPosition) {
                // While the header's own row still lies below the list's top, the copy sits on
                // that row; once the row scrolls above the top, the offset is held at 0.
                offset = Math.max(0f, child.getTop());
            } else if (position > headerPosition && position < data.size() && data.get(position) instanceof StickyHeader) {
                // Once the next header comes within one header height of the top, the copy is
                // pushed up. For example, with height 40 and the next header's top at 30, the
                // offset is min(0, -10) = -10. Headers further down do not matter, so the loop
                // stops here.
                offset = Math.min(offset, child.getTop() - headerView.getHeight());
                break;
            }
        }
        // Translation is measured in the parent's coordinates, so adding the list's top lines the
        // copy up with the top of the list.
        headerView.setTranslationY(recyclerView.getTop() + offset);
    }
}
