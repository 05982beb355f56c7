/*
 * Drives the post details list through AdapterDelegates. The constructor registers one delegate
 * per PostDetailsModelType, all sharing one action listener, and hands the adapter its own items
 * list. The update methods set the state of one post or comment row in place and notify only that
 * row with the STATE payload. stateCache holds temporary post and comment models.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.forum.post.details.delegate.AbsPostDetailsDelegate;
import com.lanrotro.plantix.forum.post.details.model.CommentModel;
import com.lanrotro.plantix.forum.post.details.model.PostDetailsModel;
import com.lanrotro.plantix.forum.post.details.model.PostDetailsModelType;
import com.lanrotro.plantix.forum.post.details.model.PostModel;
import com.lanrotro.plantix.forum.post.details.view_holder.PostDetailsChanges;

import java.util.ArrayList;
import java.util.List;

public class PostDetailsAdapter extends AbsDelegationAdapter<List<PostDetailsModel>> {
    public final UiStateCache stateCache = new UiStateCache();
    public final List<PostDetailsModel> items = new ArrayList<>();

    public PostDetailsAdapter(ActionListener actionListener) {
        // The same list object is passed, so later edits to items reach the delegates without
        // another setItems call.
        setItems(items);
        for (PostDetailsModelType type : PostDetailsModelType.values()) {
            AbsPostDetailsDelegate delegate = type.createDelegate();
            delegate.actionListener = actionListener;
            delegatesManager.addDelegate(delegate);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateCommentSecure(CommentModel model, int state) {
        // indexOf relies on the models' equals; an absent model changes nothing, and the
        // instanceof check keeps a matching row of another type from being cast.
        int pos = items.indexOf(model);
        if (pos >= 0) {
            PostDetailsModel m = items.get(pos);
            if (m instanceof CommentModel) {
                ((CommentModel) m).state = state;
                notifyItemChanged(pos, PostDetailsChanges.STATE);
            }
        }
    }

    public void updatePostSecure(PostModel postModel, int state) {
        int pos = items.indexOf(postModel);
        if (pos >= 0) {
            PostDetailsModel m = items.get(pos);
            if (m instanceof PostModel) {
                ((PostModel) m).state = state;
                notifyItemChanged(pos, PostDetailsChanges.STATE);
            }
        }
    }
}
