/*
 * Binds CommentModel items in the post details list to a CommentViewHolder, wires link clicks in
 * the comment text and reports each bound comment as seen.
 */
package com.lanrotro.plantix.community.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.community.databinding.PostDetailsCommentItemBinding;
import com.lanrotro.plantix.community.model.CommentModel;
import com.lanrotro.plantix.community.model.PostDetailsModelType;

import java.util.List;

public class CommentModelDelegate extends AbsPostDetailsDelegate<CommentModel, CommentViewHolder> {
    public CommentModelDelegate() {
        super(PostDetailsModelType.COMMENT);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        PostDetailsCommentItemBinding binding = PostDetailsCommentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CommentModel item, @NonNull CommentViewHolder holder, @NonNull List<Object> payloads) {
        // actionListener must be set before the first bind, because it is dereferenced here and on
        // the next two lines.
        item.getCommentText().setLinkClickListener(actionListener.getTextLinkClickListener());
        holder.bind(item, actionListener, PostDetailsChanges.convert(payloads));
        // Runs on every bind, payload rebinds included, so the same comment may be reported as
        // seen more than once.
        actionListener.onCommentSeen(item.comment);
    }
}
