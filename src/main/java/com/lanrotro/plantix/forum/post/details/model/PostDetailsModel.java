/*
 * Contract shared by every row of the post details list. Each row reports a type that the
 * delegates use to pick a view, and supplies identity, content and payload checks through the two
 * extended diff interfaces. Loading and NoComments are data-less placeholder rows built on
 * SimpleModel.
 */
package com.lanrotro.plantix.forum.post.details.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.forum.post.details.view_holder.PostDetailsChanges;
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.Collection;

public interface PostDetailsModel extends SimpleDiffCallback.DiffComparable<PostDetailsModel>, PayloadDiffCallback.PayloadGenerator<PostDetailsModel, PostDetailsChanges> {
    @NonNull
    PostDetailsModelType getType();

    class Loading extends SimpleModel {
        @NonNull
        @Override
        public PostDetailsModelType getType() {
            return PostDetailsModelType.LOADING_COMMENTS;
        }
    }

    class NoComments extends SimpleModel {
        @NonNull
        @Override
        public PostDetailsModelType getType() {
            return PostDetailsModelType.NO_COMMENTS;
        }
    }

    /**
     * Any two models of the same type count as the same item with the same content. A placeholder
     * row is therefore never reported as changed, and it never carries a payload.
     */
    abstract class SimpleModel implements PostDetailsModel {
        @Override
        public boolean isSameItem(@NonNull PostDetailsModel loading) {
            return loading.getType() == getType();
        }

        @Override
        public boolean isSameContent(@NonNull PostDetailsModel loading) {
            return loading.getType() == getType();
        }

        @Nullable
        @Override
        public Collection<PostDetailsChanges> generatePayloadFor(@NonNull PostDetailsModel postDetailsModel) {
            return null;
        }
    }
}
