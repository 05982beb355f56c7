/*
 * Feeds a RecyclerView with forum posts, optionally preceded by a filter header view at position
 * 0. With a header, every adapter position is one above the matching index in the posts list, and
 * addPosts, onChange and onPostDelete add that offset to their notifications. Posts are appended
 * with addPosts or replaced through a DiffUtil comparison in updateItems, while
 * PostListChangeListener callbacks refresh or remove single posts, located by their inner post.
 * Per-post change listeners are kept by post key and stopped when their post is deleted, when stop
 * is called or when the data is cleared.
 */
package com.lanrotro.plantix.forum.post.ui.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.post.RichPostDiffCallback;
import com.lanrotro.plantix.forum.fragments.PostLanguageHead;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.PostChangeListener;
import com.lanrotro.plantix.forum.post.data.PostChangeType;
import com.lanrotro.plantix.forum.post.data.PostListChangeListener;
import com.lanrotro.plantix.forum.post.ui.PostSmallViewHolder;
import com.lanrotro.plantix.forum.post.ui.PostViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostListAdapter extends RecyclerView.Adapter<PostViewHolder> implements PostListChangeListener {

    private static final PLogger LOG = PLogger.forClass(PostListAdapter.class);
    private static final Set<PostChangeType> listenToChanges = new HashSet<>();
    private static final int POST_TYPE = 0;
    private static final int FILTER_HEAD_TYPE = 1;
    private static final int FILTER_HEAD_POSITION = 0;
    /**
     * Posts in display order; index i shows at adapter position i, or i + 1 when there is a
     * header.
     */
    private final List<RichPost> posts;
    /**
     * Change listeners keyed by post key; each one is stopped before its entry is dropped.
     */
    private final Map<String, PostChangeListener> postListeners;
    /**
     * Null means no header row; every header check goes through hasFilterHead.
     */
    private PostLanguageHead head;


    public PostListAdapter(PostLanguageHead head) {
        this.posts = new ArrayList<>();
        this.postListeners = new HashMap<>();
        this.head = head;
    }

    public PostListAdapter() {
        // Builds a list without a header row.
        this(null);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder is built only when a head exists and the header type is requested;
        // every other case gets a small post holder.
        if (head == null || viewType != FILTER_HEAD_TYPE) {
            return PostSmallViewHolder.createFor(parent);
        } else {
            return new FilterHeadViewHolder(head.get());
        }
    }

    private boolean hasFilterHead() {
        return this.head != null;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The header row is refreshed on bind instead of being bound to a post.
        if (shouldLoadFilterHead(holder, position)) {
            head.refresh();
        } else {
            RichPost richPost = posts.get(getPosition(position));
            holder.bindPost(richPost);

            String key = richPost.getPost().getKey();
            // A missing listener is only logged; no listener is registered here.
            PostChangeListener cachedListener = postListeners.get(key);
            if (cachedListener == null) {
                LOG.v("Won't listen to post changes in post list.");
            }
        }
    }

    private boolean shouldLoadFilterHead(PostViewHolder holder, int position) {
        // Requires a header, a header holder and position 0, all three at once.
        return hasFilterHead() && holder.type() == FILTER_HEAD_TYPE && position == FILTER_HEAD_POSITION;
    }

    private int getPosition(int position) {
        // Maps an adapter position to a list index. Example: with a header, position 3 reads
        // posts[2]; without one it reads posts[3].
        return hasFilterHead() ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        return hasFilterHead() ? posts.size() + 1 : posts.size();
    }

    public void addPosts(List<RichPost> newPosts) {
        LOG.d("addPosts(), currentSize: " + posts.size() + ", newItemSize: " + newPosts.size());
        for (RichPost post : newPosts) {
            posts.add(post);
            // Each post is reported as inserted at the last adapter position, which already
            // includes the header offset. Example: with a header and two posts, adding one gives
            // four items and an insert at position 3.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void updateItems(List<RichPost> newPosts) {
        // The diff is computed against the old contents before the list is replaced, then its
        // inserts, removals and moves are dispatched to this adapter.
        final RichPostDiffCallback diffCallback = new RichPostDiffCallback(posts, newPosts);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        posts.clear();
        posts.addAll(newPosts);

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFilterHead() && position == FILTER_HEAD_POSITION ? FILTER_HEAD_TYPE : POST_TYPE;
    }

    @Override
    public void onChange(RichPost changedPost, PostChangeType type) {
        int position = findIndex(changedPost);
        // Events for posts not in the list, and for deleted posts, are logged and ignored.
        if (position < 0) {
            LOG.e("Changed post is not in postList! [" + changedPost + "]");
            return;
        }
        if (changedPost.getPost().isDeleted()) {
            LOG.e("Can't update deleted post!");
            return;
        }

        switch (type) {
            // Vote and comment changes refresh the whole list; text, thumbnail and multi-field
            // changes refresh only that post's row, shifted past the header. Any other type
            // refreshes nothing.
            case VOTES: //fallthrough
            case COMMENTS: {
                notifyDataSetChanged();
                break;
            }
            case TEXT_AND_TITLE: //fallthrough
            case MULTI_CHANGE: //fallthrough
            case THUMB_IMAGE: {
                notifyItemChanged(hasFilterHead() ? position + 1 : position);
                break;
            }
        }
    }

    private int findIndex(RichPost changedPost) {
        // Linear search by inner post through RichPost.contains; returns the list index, not the
        // adapter position, or -1 when absent.
        int listPosition = 0;
        for (RichPost post : posts) {
            if (post.contains(changedPost.getPost())) {
                return listPosition;
            }
            listPosition++;
        }
        return -1;
    }

    @Override
    public void onPostDelete(RichPost deletedPost) {
        int currentPosition = findIndex(deletedPost);
        if (currentPosition < 0) {
            LOG.e("Deleted post with key is not in postList! [" + deletedPost + "]");
            return;
        }
        // The entry is removed before the notification so the item count already matches.
        RichPost removed = posts.remove(currentPosition);
        LOG.d("Removed: " + removed);
        String deletedPostKey = deletedPost.getPost().getKey();
        stopListeningFor(deletedPostKey);
        notifyItemRemoved(hasFilterHead() ? currentPosition + 1 : currentPosition);
    }

    private void stopListeningFor(String deletedPostKey) {
        PostChangeListener remove = postListeners.remove(deletedPostKey);
        if (remove != null) {
            LOG.d("Stop listening for: " + deletedPostKey);
            remove.stopListening();
        }
    }

    public void clearData() {
        // Empties the posts, stops every change listener, then refreshes the whole list.
        this.posts.clear();
        this.stop();
        this.notifyDataSetChanged();
    }

    public void stop() {
        // Stops each cached listener and empties the map, so a later deletion finds nothing left
        // to stop.
        for (PostChangeListener changeListener : postListeners.values()) {
            LOG.d("Stop listening for: " + changeListener.getKey());
            changeListener.stopListening();
        }
        postListeners.clear();
    }

    /**
     * Holder for the header row; bindPost does nothing because the header is refreshed through
     * head.refresh(), and type() lets shouldLoadFilterHead recognise it.
     */
    private class FilterHeadViewHolder extends PostViewHolder {
        FilterHeadViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindPost(RichPost post) {

        }

        @Override
        public int type() {
            return FILTER_HEAD_TYPE;
        }
    }


    static {
        listenToChanges.add(PostChangeType.MULTI_CHANGE);
        listenToChanges.add(PostChangeType.TEXT_AND_TITLE);
        listenToChanges.add(PostChangeType.THUMB_IMAGE);
        listenToChanges.add(PostChangeType.COMMENTS);
        listenToChanges.add(PostChangeType.VOTES);
    }
}
