/*
 * Builds and fills one row of the comment list for a top-level comment. createFor inflates the
 * layout, and the private constructor looks up each child view once. bind then copies a
 * RichComment's text, time, states, pictures and author into those views, overwriting what an
 * earlier comment left on the recycled row. Click handling is kept apart in
 * bindSubCommentListener, so an adapter calls bind and then bindSubCommentListener for the same
 * comment. showBottomDivider and showImageProgress are applied after bind, because bind sets the
 * image container's visibility itself.
 */
package com.lanrotro.plantix.forum.ui.comments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.pictures.CommentsPictures;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.DownloadableImageWrapper;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.post.ui.CommentStatesView;
import com.lanrotro.plantix.forum.post.ui.adapter.CommentsListener;
import com.lanrotro.plantix.forum.ui.DateTimeView;
import com.lanrotro.plantix.forum.ui.UserLayout;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppTextView;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.view.ImagePagerView;

import java.util.ArrayList;
import java.util.List;

public class ParentCommentViewHolder extends RecyclerView.ViewHolder {

    private static final PLogger LOG = PLogger.forClass(ParentCommentViewHolder.class);

    private final UserLayout userLayout;
    private final DiseaseInAppTextView text;
    private final DateTimeView time;
    private final View content;
    private final View imageProgress;
    private final View imagePagerContainer;
    private final ImagePagerView imagePager;
    private final View commentReplyBtn;
    private final CommentStatesView states;
    private final View bottomDivider;
    private final View editBtn;
    private final View popupMenuAnchor;

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the returned
     * holder owns the new view.
     */
    public static ParentCommentViewHolder createFor(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.comment_item, parent, false);
        return new ParentCommentViewHolder(itemView);
    }
    
    private ParentCommentViewHolder(View itemView) {
        super(itemView);
        this.userLayout = (UserLayout) itemView.findViewById(R.id.comment_item_userLayout);
        this.text = (DiseaseInAppTextView) itemView.findViewById(R.id.comment_item_text);
        this.popupMenuAnchor = itemView.findViewById(R.id.popupmenu_anchor);
        this.time = (DateTimeView) itemView.findViewById(R.id.comment_item_timeView);
        this.commentReplyBtn = itemView.findViewById(R.id.comment_item_replyBtn);
        this.imagePagerContainer = itemView.findViewById(R.id.comment_item_imagePager_content);
        this.imagePager = (ImagePagerView) itemView.findViewById(R.id.comment_item_imagePager);
        this.states = (CommentStatesView) itemView.findViewById(R.id.comment_item_states);
        this.content = itemView.findViewById(R.id.comment_item_content);
        this.bottomDivider = itemView.findViewById(R.id.comment_item_divider);
        this.imageProgress = itemView.findViewById(R.id.comment_item_imagePager_progress);
        this.editBtn = itemView.findViewById(R.id.comment_item_editBtn);
        // Done once at construction rather than on each bind, since it does not depend on the
        // comment shown.
        imagePager.showCircleIndicatorBackground(true);
    }

    private void updateText(String newText) {
        text.setUnconvertedText(newText);
    }

    /**
     * Fills content first and then the author; together the two steps reset every view a previous
     * comment set on this recycled holder.
     */
    public void bind(RichComment richComment, boolean highlightComment) {
        setCurrentData(richComment, highlightComment);
        setUserInfo(richComment);
    }

    private void setCurrentData(RichComment richComment, boolean highlightComment) {
        Comment comment = richComment.getComment();
        this.text.setUnconvertedText(comment.getText());
        this.time.setTime(new SuitableTime(comment.getCreatedAt()));
        this.states.bindComment(richComment);
        // Runs after the text is set, because Linkify scans the text already in the view and adds
        // URL spans to it; setting the text afterwards would drop those spans.
        Linkify.addLinks(this.text, Linkify.WEB_URLS);
        CommentsPictures pictures = richComment.getPictures();
        // A null list and an empty list both hide the whole pager area. Otherwise each Image is
        // wrapped in order, so two images give the pager two wrappers in the same order.
        if (pictures.getImages() != null && pictures.getImages().size() > 0) {
            List<ImagePagerView.PageableImage> pageImages = new ArrayList<>();
            for (Image image : pictures.getImages()) {
                pageImages.add(DownloadableImageWrapper.createFor(image));
            }
            imagePager.setImages(pageImages);
            imagePagerContainer.setVisibility(View.VISIBLE);
        } else {
            imagePagerContainer.setVisibility(View.GONE);
        }
        LOG.d("Load subcomments for: " + comment.getParentComment());

        // Set again on every bind so the copy menu works on this row's current text; the popup is
        // positioned at popupMenuAnchor, and returning true consumes the long press.
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyTextHelper.createCopyMenuFor(text, popupMenuAnchor).show();
                return true;
            }
        });

        // Both branches are needed: without the null reset, a recycled row that was highlighted
        // would keep the highlight for an unrelated comment.
        if (highlightComment) {
            content.setBackgroundDrawable(ContextCompat.getDrawable(content.getContext(), R.drawable.ripple_white_bg_primary_light));
        } else {
            content.setBackgroundDrawable(null);
        }
        // Only the author's own comments show the edit button; its click handler is attached
        // separately in bindSubCommentListener.
        boolean myComment = comment.isMyComment();
        editBtn.setVisibility(myComment ? View.VISIBLE : View.GONE);
    }

    private void setUserInfo(RichComment richComment) {
        // prepare runs before setUser on each bind, so the author view is reset before the new
        // profile meta is applied.
        userLayout.prepare();
        userLayout.setUser(richComment.getProfileMeta());
    }

    public void unbindListeners() {

    }

    /**
     * Both listeners capture the comment given here, so this must be called again whenever the
     * holder shows another comment, or clicks would report the old one. Reply leads to
     * onCreateSubComment and edit leads to onEditComment.
     */
    public void bindSubCommentListener(final CommentsListener subCommentListener, final RichComment comment) {

        commentReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subCommentListener.onCreateSubComment(comment);
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subCommentListener.onEditComment(comment);
            }
        });
    }

    public void showBottomDivider(boolean showDivider) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row's height is the same
        // whether or not the line is drawn.
        bottomDivider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    public void showImageProgress(boolean showProgess) {
        // Acts only while the pager holds no images, so once pictures are shown, progress calls
        // are ignored. With no images, true shows the container and the spinner, and false hides
        // both, overriding the visibility bind chose.
        if (imagePager.getPageImages().isEmpty()) {
            imagePagerContainer.setVisibility(showProgess ? View.VISIBLE : View.GONE);
            imageProgress.setVisibility(showProgess ? View.VISIBLE : View.GONE);
        }
    }

}
