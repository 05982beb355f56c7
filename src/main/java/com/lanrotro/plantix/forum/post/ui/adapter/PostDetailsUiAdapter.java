/*
 * Shows one forum post followed by its comment threads in a single RecyclerView list, with the
 * post view fixed at position 0. A CommentLoader started in the constructor reports top-level
 * comments, which are kept in a list sorted by creation time, and each report schedules a
 * debounced rebuild. The rebuild flattens that list into a position-to-row map of parent rows,
 * sub-comment rows and show-all rows, and getItemCount, getItemViewType and onBindViewHolder all
 * read that map. Threads with more than two sub-comments stay collapsed until their show-all row
 * is tapped or they hold the comment to highlight; once that comment is found, the list scrolls to
 * it once.
 */
package com.lanrotro.plantix.forum.post.ui.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.CommentLoader;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.load.SimpleChildEventListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.ui.PostDetailView;
import com.lanrotro.plantix.forum.ui.comments.ParentCommentViewHolder;
import com.lanrotro.plantix.forum.ui.comments.SubCommentViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PostDetailsUiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final PLogger LOG = PLogger.forClass(PostDetailsUiAdapter.class);
    private static final int TYPE_POST_UI = 0;
    private static final int TYPE_PARENT_COMMENT_UI = 1;
    private static final int TYPE_SUB_COMMENT_UI = 2;
    private static final int TYPE_SHOW_MORE_UI = 3;

    /**
     * Finds the wrapper for a top-level comment key, so a removal event can locate the entry to
     * drop from the sorted list.
     */
    private final HashMap<String, UiParentComment> objectMapping;
    /**
     * Rebuilt by update(): maps adapter position to row wrapper, starting at 1 because position 0
     * is the post view; it must be rebuilt before the list is notified, since counts, view types
     * and binding all read it.
     */
    private final SparseArray<UiComment> visiblePositionMapping;
    /**
     * Top-level comment wrappers in ascending creation time, re-sorted after each addition;
     * update() lays out the rows in this order.
     */
    private final List<UiParentComment> sortedParentsComments;
    /**
     * Keys whose parent row shows an image progress indicator; the list is read only when the
     * matching comment is first added, so a key must be registered before that event arrives.
     */
    private final List<String> keysForImageProgressens;
    private final CommentsListener commentListener;
    /**
     * Key of a parent or sub-comment to expand and scroll to; the empty string turns highlighting
     * off.
     */
    private final String highlightCommentKey;
    private final CommentLoader postCommentLoader;
    private boolean isListening;
    private PostDetailView postDetailsUi;
    private RecyclerView recyclerView;
    /**
     * Set once the highlight key has matched in some thread; handleHighlightComment stops
     * searching after that.
     */
    private boolean highlightFound;
    /**
     * Limits the scroll to the highlighted comment to one attempt, even though update() runs many
     * times.
     */
    private boolean scrolled = false;
    /**
     * Created with no looper argument, so it binds to the constructing thread's looper and
     * update() runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };


    public PostDetailsUiAdapter(Post post, PostDetailView postUi, CommentsListener commentsListener) {
        // An empty highlight key means no comment is highlighted or forced open.
        this(post, postUi, commentsListener, "");
    }

    public PostDetailsUiAdapter(Post post, PostDetailView postUi, CommentsListener commentsListener, String highlightCommentKey) {
        sortedParentsComments = new ArrayList<>();
        objectMapping = new HashMap<>();
        visiblePositionMapping = new SparseArray<>();
        keysForImageProgressens = new ArrayList<>();

        this.commentListener = commentsListener;
        this.highlightCommentKey = highlightCommentKey;
        this.isListening = true;
        this.postDetailsUi = postUi;

        // Loading starts at construction; each callback below only edits the parent list and
        // schedules a rebuild instead of notifying the RecyclerView itself.
        postCommentLoader = new CommentLoader(post);
        postCommentLoader.startListening(new SimpleChildEventListener<RichComment>() {
            @Override
            public void onChildAdded(RichComment instance) {
                LOG.d("onChildAdded : " + instance.getKey());
                // Only top-level comments may arrive here; sub-comments are read from each
                // parent's own list during the rebuild, so any other kind is treated as an error.
                if (!instance.isComment()) {
                    throw new IllegalStateException("No sub comments allowed!");
                }
                UiParentComment parentComment = new UiParentComment(instance);
                // The progress flag is fixed when the wrapper is created; a later
                // showImageProgressFor call does not reach comments already added.
                parentComment.showImageProgression = keysForImageProgressens.contains(instance.getKey());
                sortedParentsComments.add(parentComment);
                objectMapping.put(instance.getKey(), parentComment);
                // Re-sorting the whole list after every append keeps it oldest first, whatever
                // order the loader delivers comments in.
                Collections.sort(sortedParentsComments, new TimeCompare());
                postUpdate();

                LOG.v("CREATE, Rich comment subCommentsCount: " + instance.getSubComments().size());

                commentsListener.onPostHasComments(true);
            }

            @Override
            public void onChildChanged(RichComment instance, int changeType) {
                LOG.d("onChildChanged : " + instance.getKey());
                // A change only reschedules the rebuild, which re-reads the sub-comment lists of
                // the stored comments.
                postUpdate();
            }

            @Override
            public void onChildRemoved(RichComment oldInstance, int position) {
                LOG.d("onChildRemoved : " + position);
                // The wrapper is found by key rather than by the reported position, because the
                // sorted list can be in a different order from the loader's.
                UiParentComment uiComment = objectMapping.get(oldInstance.getKey());
                if (uiComment.isParent()) {
                    sortedParentsComments.remove(uiComment);
                    postUpdate();
                }
                // Reports no comments once the last top-level comment has been removed.
                if (sortedParentsComments.isEmpty()) {
                    commentsListener.onPostHasComments(false);
                }
            }

            @Override
            public void onCancelled() {}
        });
    }

    /**
     * Debounce: each call cancels any pending rebuild and schedules a new one 500 ms later, so a
     * burst of loader events within that window leads to a single update() and one full refresh.
     */
    private void postUpdate() {
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 500);
    }


    /**
     * Fills the visible elements (parent, subComments & more button) in a map with position as key.
     */
    private void update() {
        visiblePositionMapping.clear();
        // Starts at 1, the value of TYPE_PARENT_COMMENT_UI, because position 0 holds the post
        // view. Example: a collapsed parent with five sub-comments takes positions 1 to 4 (parent,
        // two sub-comments, show-all row), and the next parent starts at 5.
        int positionCounter = TYPE_PARENT_COMMENT_UI;
        for (UiParentComment uiParentComment : sortedParentsComments) {
            // Must run before the sub-comment count is read, because opening the thread that holds
            // the highlight key changes that count.
            handleHighlightComment(uiParentComment);

            visiblePositionMapping.put(positionCounter, uiParentComment);
            int imgSize= uiParentComment.getParentComment().getPictures().getImages().size();
            LOG.d("["+uiParentComment.getParentComment().getKey()+"] imgs="+imgSize);
            positionCounter++;

            for (int i = 0; i < uiParentComment.getSubCommentCount(); i++) {
                UiComment uiComment;
                // While collapsed, index 2 of a thread with more than two sub-comments becomes the
                // show-all row instead of a third sub-comment.
                boolean showAllButton = uiParentComment.isShowAllButton(i);
                RichComment parentComment = uiParentComment.getParentComment();
                if (showAllButton) {
                    uiComment = new UiShowAll(parentComment, uiParentComment);
                } else {
                    Comment subComment = uiParentComment.getSubCommentFor(i);
                    uiComment = new UiSubComment(parentComment, subComment);
                }
                visiblePositionMapping.put(positionCounter, uiComment);
                positionCounter++;
            }
        }
        // The whole list is refreshed because the map is rebuilt from scratch and any position may
        // have shifted.
        notifyDataSetChanged();
        postScrollToHighlightIfNeeded();
    }

    private void postScrollToHighlightIfNeeded() {
        // Runs on the first rebuild after the highlight is found; scrolled is set before the
        // position is checked, so the search is never repeated.
        if (this.highlightFound && !scrolled) {
            int position = findVisiblePositionFor(highlightCommentKey);
            scrolled = true;
            // Skips -1 (no row found) and position 1, the first comment row directly below the
            // post.
            if (position > TYPE_PARENT_COMMENT_UI) {
                // The scroll is posted to run later on the view's thread instead of inside the
                // rebuild; recyclerView must already be set through registerRecyclerView, because
                // it is dereferenced here.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(position);
                    }
                });
            }
        }
    }

    /**
     * Scans rows in ascending position order, since SparseArray keeps its keys sorted, and returns
     * the first whose comment key matches; a parent row and its show-all row share the parent's
     * comment, so the parent row wins. Returns -1 when nothing matches.
     */
    private int findVisiblePositionFor(String key) {
        for (int i = 0; i < visiblePositionMapping.size(); i++) {
            UiComment uiComment = visiblePositionMapping.valueAt(i);
            if (key.equals(uiComment.comment.getKey())) {
                return visiblePositionMapping.keyAt(i);
            }
        }
        return -1;
    }

    private void handleHighlightComment(UiParentComment uiParentComment) {
        // Does nothing without a highlight key, once the key has been found in any thread, or for
        // a thread already opened.
        if (highlightCommentKey.isEmpty() || highlightFound || uiParentComment.isAllSeen()) {
            return;
        }

        String key = uiParentComment.getParentComment().getKey();
        // A match on the parent's own key opens its thread; otherwise setAllSeen(false) leaves it
        // collapsed.
        highlightFound = highlightCommentKey.equals(key);
        uiParentComment.setAllSeen(highlightFound);

        if (!highlightFound) {
            UiComment uiComment = uiParentComment;
            // Searches the full sub-comment list, not just the visible rows, so a highlighted
            // reply beyond the second still opens its thread.
            for (Comment subComment : uiComment.getParentComment().getSubComments()) {
                if (highlightCommentKey.equals(subComment.getKey())) {
                    highlightFound = true;
                    uiParentComment.setAllSeen(true);
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LOG.d("viewType = " + viewType);
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_POST_UI) {
            LOG.d("Getting Post details VH");
            // The post view is a single instance supplied at construction; it is detached from any
            // earlier parent first, because a view can have only one parent at a time.
            if (postDetailsUi.getParent() != null) {
                ((ViewGroup) postDetailsUi.getParent()).removeView(postDetailsUi);
            }
            holder = new PostDetailsViewHolder(postDetailsUi);
        } else if (viewType == TYPE_SHOW_MORE_UI) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_show_more, parent, false);
            holder = new ShowMoreViewHolder(v);
        } else if (viewType == TYPE_SUB_COMMENT_UI) {
            holder = SubCommentViewHolder.createFor(parent);
        } else {
            holder = ParentCommentViewHolder.createFor(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Nothing is bound to the post row; its view is used as supplied.
        if (position == 0 && viewHolder instanceof PostDetailsViewHolder) {
            LOG.d("Hitting post details");
        } else {
            LOG.d("Bind: " + position);
            final UiComment comment = visiblePositionMapping.get(position);
            boolean parent = comment.isParent();
            // Parent and sub-comment rows both compare their own comment key with the highlight
            // key to mark themselves.
            boolean isHighlightComment = this.highlightCommentKey.equals(comment.getComment().getKey());
            if (parent && viewHolder instanceof ParentCommentViewHolder) {
                ParentCommentViewHolder parentCommentVH = (ParentCommentViewHolder) viewHolder;
                final RichComment parentComment = comment.getParentComment();
                // Hides the bottom divider only when this parent is the last row of the whole
                // list.
                boolean isLastComment = viewHolder.getAdapterPosition() == getItemCount() - 1;
                parentCommentVH.bind(parentComment, isHighlightComment);
                parentCommentVH.bindSubCommentListener(commentListener, parentComment);
                parentCommentVH.showBottomDivider(!isLastComment);
                parentCommentVH.showImageProgress(comment.showImageProgression);
            } else if (viewHolder instanceof SubCommentViewHolder) {
                SubCommentViewHolder subCommentViewHolder = (SubCommentViewHolder) viewHolder;
                subCommentViewHolder.bind(comment.getComment(), isHighlightComment);
                subCommentViewHolder.binEditListener(commentListener, comment.getComment());
                // Passes true for the last reply in its thread, as computed by isLastSubComment.
                subCommentViewHolder.showDivider(comment.isLastSubComment());
            } else if (comment instanceof UiShowAll && viewHolder instanceof ShowMoreViewHolder) {
                // A tap opens only this thread and rebuilds at once, bypassing the debounce.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UiShowAll) comment).getUiParentComment().setAllSeen(true);
                        update();
                    }
                });
            } else {
                // Reached when a row's wrapper kind and the holder's kind disagree.
                throw new IllegalStateException("No viewHolder found!");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the post view at position 0.
        return visiblePositionMapping.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_POST_UI;
        } else {
            UiComment uiComment = visiblePositionMapping.get(position);
            // Show-all is checked first; every other row that is not a parent is a sub-comment.
            return uiComment.isShowAllBtn() ? TYPE_SHOW_MORE_UI : uiComment.isParent() ? TYPE_PARENT_COMMENT_UI : TYPE_SUB_COMMENT_UI;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Parent holders drop the listeners bound in onBindViewHolder before they are reused.
        if (holder instanceof ParentCommentViewHolder) {
            LOG.d("Recycle");
            ((ParentCommentViewHolder) holder).unbindListeners();
        }
    }

    public void registerRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Stops the loader and makes isListening report false.
     */
    public void cleanup() {
        isListening = false;
        postCommentLoader.stopLoadingComments();
    }

    public boolean isListening() {
        return isListening;
    }

    public void showImageProgressFor(String key) {
        // Only one key is tracked; each call replaces the previous one.
        keysForImageProgressens.clear();
        keysForImageProgressens.add(key);
    }

    private static class TimeCompare implements Comparator<UiComment> {
        @Override
        public int compare(UiComment o1, UiComment o2) {
            // Ascending creation time, so older comments come first.
            return Long.valueOf(o1.getCreatedAt()).compareTo(o2.getCreatedAt());
        }
    }

    private class UiParentComment extends UiComment {
        /**
         * Number of replies a collapsed thread shows before its show-all row.
         */
        private static final int MIN_SHOW_COUNT = 2;

        public UiParentComment(RichComment comment) {
            super(comment, comment.getComment());
        }

        @Override
        public boolean isParent() {
            return true;
        }

        @Override
        public int getSubCommentCount() {
            // A collapsed thread with more than two replies reports three rows: two replies plus
            // the show-all row. Example: 5 replies give 3, 2 replies give 2, and 5 replies after
            // opening give 5.
            int size = getComment().getSubComments().size();
            if (!isAllSeen() && size > MIN_SHOW_COUNT) {
                return MIN_SHOW_COUNT + 1;
            }
            return size;
        }

        public boolean isShowAllButton(int position) {
            // Indices from MIN_SHOW_COUNT upward are the button, and only while collapsed; in that
            // state update() never asks for an index above MIN_SHOW_COUNT.
            return !isAllSeen() ? position > MIN_SHOW_COUNT - 1 : false;
        }

        public Comment getSubCommentFor(int position) {
            // Indexes into the full reply list; update() calls this only for indices that are not
            // the show-all row.
            return getParentComment().getSubComments().get(position);
        }

        @Override
        public boolean hasSubComments() {
            return getSubCommentCount() > 0;
        }
    }

    private class UiSubComment extends UiComment {
        protected UiSubComment(RichComment parent, Comment comment) {
            super(parent, comment);
        }

        @Override
        public int getSubCommentCount() {
            return 1;
        }
    }

    /**
     * Row for the show-all button; it keeps the parent's wrapper so a tap can open that thread,
     * and its comment is the parent's own comment.
     */
    private class UiShowAll extends UiComment {

        private final UiParentComment uiParentComment;

        UiShowAll(RichComment parent, UiParentComment uiParentComment) {
            super(parent, parent.getComment());

            this.uiParentComment = uiParentComment;
        }

        @Override
        public int getSubCommentCount() {
            return 1;
        }

        @Override
        public boolean isShowAllBtn() {
            return true;
        }

        public UiParentComment getUiParentComment() {
            return uiParentComment;
        }
    }

    /**
     * Row model shared by every row kind: parentComment is the thread's top-level comment and
     * comment is the one the row shows, which for parent and show-all rows is the parent's own
     * comment.
     */
    private abstract class UiComment {
        private RichComment parentComment;
        private Comment comment;
        /**
         * Open-thread flag; the adapter reads and sets it only on parent wrappers.
         */
        private boolean allSeen;
        boolean showImageProgression;

        UiComment(RichComment parent, Comment comment) {
            this.allSeen = false;
            this.showImageProgression = false;

            this.parentComment = parent;
            this.comment = comment;
        }

        public abstract int getSubCommentCount();

        public boolean isParent() {
            return false;
        }

        public boolean isShowAllBtn() {
            return false;
        }

        public boolean isAllSeen() {
            return allSeen;
        }

        public void setAllSeen(boolean allSeen) {
            this.allSeen = allSeen;
        }

        public Comment getComment() {
            return comment;
        }

        public RichComment getParentComment() {
            return parentComment;
        }

        public long getCreatedAt() {
            return comment.getCreatedAt();
        }

        public boolean isLastSubComment() {
            // Parent and show-all rows carry the parent's key and return false; a reply is last
            // when its index is the final one in the parent's reply list.
            if (!parentComment.getKey().equals(comment.getKey())) {
                List<Comment> subComments = parentComment.getSubComments();
                int position = subComments.indexOf(comment);
                return position == subComments.size() - 1;
            }
            return false;
        }

        public boolean hasSubComments() {
            return false;
        }
    }

    /**
     * Wraps the supplied post view for position 0.
     */
    private class PostDetailsViewHolder extends RecyclerView.ViewHolder {
        public PostDetailsViewHolder(PostDetailView itemView) {
            super(itemView);
        }
    }

    private class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public ShowMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
