/*
 * Shows one post's author, images, date, title, text, tags and vote states, and switches in place
 * between a read view and an edit form. updateUiFor() stores the post that most other methods
 * read, so it must run before them; it copies title and text into both the display and the edit
 * widgets. startEditMode() and stopEditMode() install a small mode object whose applyMode()
 * toggles which widgets show, then tell an optional listener. Callers pull edits out through
 * isValidPost(), hasChanges() and updatePostTitleAndText(), while adding and removing images keeps
 * hasImages and the attachment controls in step.
 */
package com.lanrotro.plantix.forum.post.ui;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.deeplink.outgoing.Deeplink;
import com.lanrotro.plantix.deeplink.outgoing.PostDetailDeeplink;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.pictures.PostPictures;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.DownloadableImageWrapper;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.forum.post.ui.adapter.CommentsListener;
import com.lanrotro.plantix.forum.ui.AttachmentView;
import com.lanrotro.plantix.forum.ui.DateTimeView;
import com.lanrotro.plantix.forum.ui.TagsView;
import com.lanrotro.plantix.forum.ui.UserLayout;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseAutoCompleteEditText;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppLinkConverter;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseInAppTextView;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.view.ImagePagerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PostDetailView extends FrameLayout {
    private static final PLogger LOG = PLogger.forClass(PostDetailView.class);
    private final DiseaseInAppLinkConverter converter = new DiseaseInAppLinkConverter();
    private final UserLayout userLayout;
    private final ImagePagerView imagePager;
    private final DateTimeView dateTimeView;
    private final EditText postTitleEdit;
    private final View postTextEditContent;
    private final DiseaseAutoCompleteEditText postTextEdit;
    private final View postDelete;
    private final View postEditSend;
    private final TextView postTitle;
    private final View noCommentsHint;
    private final DiseaseInAppTextView postText;
    private final View editBtn;
    private final AttachmentView editAttachment;
    private final View editAttachmentBackground;
    private final View editTagsBtn;
    private final View postShareBtn;
    private final View postReplyBtn;
    private final PostStatesView postStates;
    private final View postTagsParent;
    private final TagsView postTagsView;
    private final View footerActions;
    /**
     * True when the pager holds at least one image; updateImageEditButtons() uses it to choose
     * between edit and attach controls.
     */
    private boolean hasImages;

    private RichPost richPost;
    private Collection<Tag> postTags;
    private View.OnClickListener editTagsOnClick;
    private ModeListener modeListener;
    /**
     * Null until the first start or stop of edit mode, so isPostInEditMode() is false before that.
     */
    private ViewMode currentViewMode;

    public PostDetailView(Context context) {
        this(context, null, 0);
    }

    public PostDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.post_details_view_layout, this);
        userLayout = (UserLayout)findViewById(R.id.post_details_userLayout);
        imagePager = (ImagePagerView)findViewById(R.id.post_details_imagePager);
        imagePager.showCircleIndicatorBackground(true);
        dateTimeView = (DateTimeView)findViewById(R.id.post_details_dateTimeView);
        postTitleEdit = (EditText)findViewById(R.id.post_details_title_edit);
        postTextEditContent = findViewById(R.id.post_details_text_edit_content);
        postTextEdit = (DiseaseAutoCompleteEditText)findViewById(R.id.post_details_text_edit);
        postDelete = findViewById(R.id.post_details_view_layout_delete);
        postEditSend = findViewById(R.id.post_details_text_edit_send);
        postTitle = (TextView)findViewById(R.id.post_details_title);
        noCommentsHint = findViewById(R.id.post_details_no_comments);
        postText = (DiseaseInAppTextView) findViewById(R.id.post_details_text);
        editBtn = findViewById(R.id.post_details_postEditBtn);
        editAttachment = (AttachmentView) findViewById(R.id.post_details_attachLayout);
        editAttachmentBackground = findViewById(R.id.post_details_attachLayoutBackground);
        editTagsBtn = findViewById(R.id.post_details_tagEditBtn);
        postShareBtn = findViewById(R.id.post_details_shareBtn);
        postReplyBtn = findViewById(R.id.post_details_replyBtn);
        postStates = (PostStatesView) findViewById(R.id.post_details_states);
        postTagsParent = findViewById(R.id.post_details_footerTags);
        postTagsView = (TagsView) findViewById(R.id.post_details_tagList);

        footerActions = findViewById(R.id.post_details_footerActions);

        // Author and states stay hidden until data arrives: updateUser() shows the author and
        // setPostData() shows the states. In the layout editor preview they stay visible.
        if (!isInEditMode()) {
            userLayout.setVisibility(GONE);
            postStates.setVisibility(GONE);
        }

        postShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a post has been bound.
                if(richPost != null) {
                    PostDetailDeeplink.getInstance(richPost).share(new Deeplink.OnLinkSharedListener() {
                        @Override
                        public void onSuccess(String shareMessageShort, boolean shortened) {
                            // An unshortened link still arrives through onSuccess, but the user is
                            // shown a warning text.
                            if (!shortened) {
                                Toaster.showLongText(R.string.deeplink_firebase_shorten_api_error);
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toaster.showUnexpectedError(true);
                        }
                    });
                }
            }
        });

        editAttachment.setEditClosable(true);
    }

    public void updateUiFor(RichPost post) {
        this.richPost = post;
        setPostData();
        // Pictures are set after setPostData(), which has already stored and drawn the post that
        // setPostPictures() reads the title from.
        setPostPictures(post.getPictures());
    }

    private void setPostPictures(PostPictures pictures) {
        LOG.t("setPostPictures()");
        if (pictures == null) {
            // A missing picture set is reported and the pager hidden rather than throwing.
            FirebaseException.printAndReport(new IllegalArgumentException("postPictures == null!"));
            imagePager.setVisibility(GONE);
        } else {
            Post post = richPost.getPost();
            List<ImagePagerView.PageableImage> downloadableImages = new ArrayList<>();
            for (Image image : pictures.getImages()) {
                // Each image is wrapped together with the post title.
                downloadableImages.add(DownloadableImageWrapper.createFor(image, post.getTitle()));
            }
            // With zero images the pager is hidden, e.g. an empty list gives hasImages false and
            // GONE.
            hasImages = !downloadableImages.isEmpty();
            if (hasImages) {
                imagePager.setImages(downloadableImages);
                imagePager.setVisibility(VISIBLE);
            } else {
                imagePager.setVisibility(GONE);
            }
        }
    }

    private void setPostData() {
        LOG.t("setPostData()");
        Post post = richPost.getPost();
        dateTimeView.setTime(new SuitableTime(post.getCreatedAt()));
        postStates.bindPost(richPost);
        postStates.setVisibility(VISIBLE);
        setText(post.getText());
        setTitle(post.getTitle());
        setPostTags(richPost.getTags());
        // Linkify runs after the text is set because it scans the text already present; setting
        // the text again later would replace the links.
        Linkify.addLinks(postText, Linkify.WEB_URLS);
        Linkify.addLinks(postTitle, Linkify.WEB_URLS);
    }

    private void setTitle(String title) {
        // Title and text go into both the edit and the display widget, so switching modes needs no
        // copying.
        this.postTitleEdit.setText(title);
        this.postTitle.setText(title);
    }

    private void setText(String text) {
        this.postTextEdit.setUnconvertedText(text);
        this.postText.setUnconvertedText(text);
    }

    public void setPostTags(Collection<Tag> tags) {
        this.postTags = tags;
        handleTagsView();
    }

    private void handleTagsView() {
        // A null collection is reported and the tag section hidden.
        if (postTags == null) {
            FirebaseException.printAndReport(new IllegalStateException("postTags == null!"));
            postTagsParent.setVisibility(GONE);
        } else {
            // In edit mode the section is always shown so tags can be added even when there are
            // none.
            if (isPostInEditMode()) {
                postTagsView.changeToEditMode();
                postTagsParent.setVisibility(VISIBLE);
            }
            if (!postTags.isEmpty()) {
                postTagsView.setTags(postTags);
                postTagsParent.setVisibility(VISIBLE);
                // With tags present the view is switched to normal mode after any
                // changeToEditMode() above, in both modes.
                postTagsView.changeToNormalMode();
            } else {
                postTagsView.prepareAsEmptyContent();
                // An empty tag list hides the section only outside edit mode.
                if (!isPostInEditMode()) {
                    postTagsParent.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Redraws from the stored post, overwriting any unsaved edits in the title and text fields;
     * pictures are not reloaded.
     */
    public void resetPost() {
        setPostData();
    }

    public void setCommentsListener(final CommentsListener listener) {
        postReplyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post is read at click time, so it is whatever updateUiFor() last bound.
                listener.onCreateComment(richPost);
            }
        });
    }

    public void setSaveButtonClick(OnClickListener onClickListener) {
        postEditSend.setOnClickListener(onClickListener);
    }

    public void updateUser(UserProfile profile) {
        userLayout.setVisibility(VISIBLE);
        userLayout.setUser(profile.getMeta());
    }

    public void startEditMode() {
        // A fresh mode object each time; applyMode() reads currentViewMode through
        // handleTagsView(), so the assignment must come first.
        currentViewMode = new EditMode();
        currentViewMode.applyMode();
        if (modeListener != null) {
            modeListener.onModeChanged(ModeListener.Mode.EDIT);
        }
    }

    public void stopEditMode() {
        currentViewMode = new NormalMode();
        currentViewMode.applyMode();
        if (modeListener != null) {
            modeListener.onModeChanged(ModeListener.Mode.NORMAL);
        }
    }


    public DownloadableImageWrapper getCurrentImage() {
        return (DownloadableImageWrapper) imagePager.getCurrentImage();
    }

    public void enableEditBtn(boolean enable) {
        editBtn.setVisibility(enable ? VISIBLE : GONE);
        // Disabling also removes the click listener, not just the visibility.
        editBtn.setOnClickListener(!enable ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                startEditMode();
            }
        });
    }

    public void setOnDeletingClick(OnClickListener onClickListener) {
        postDelete.setOnClickListener(onClickListener);
    }

    /**
     * Adding an image always puts the attachment controls in their edit state and moves the pager
     * to the new last page.
     */
    public void addImage(DownloadableImageWrapper newImageWrapper) {
        hasImages = true;
        imagePager.add(newImageWrapper);
        imagePager.setVisibility(VISIBLE);
        imagePager.selectLastItem();
        editAttachment.setHasContent(true);
        editAttachment.closeButtonGroup();
        editAttachment.goInEditMode();
        editAttachmentBackground.setVisibility(VISIBLE);
    }

    /**
     * The title is trimmed before it is written, the text is not; both are written into the post
     * through update() and then back into the edit fields, e.g. title "  Rice " is stored and
     * shown as "Rice".
     */
    public Post updatePostTitleAndText() {
        LOG.t("updatePostTitleAndText()");
        final String postText = postTextEdit.getConvertedText();
        final String postTitle = postTitleEdit.getText().toString().trim();
        Post post = richPost.getPost();
        post.update().setTitle(postTitle).setText(postText);
        postTextEdit.setUnconvertedText(postText);
        postTitleEdit.setText(postTitle);
        return post;
    }

    /**
     * Only the first failing field gets a message and focus, title before text. A title of only
     * spaces counts as empty; the text check uses the converted text without trimming.
     */
    public boolean isValidPost() {
        boolean validContent = true;
        if (postTitleEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.post_create_error_add_title, Toast.LENGTH_LONG).show();
            validContent = false;
            postTitleEdit.requestFocus();
        } else if (postTextEdit.getConvertedText().isEmpty()) {
            Toast.makeText(getContext(), R.string.post_create_error_add_text, Toast.LENGTH_LONG).show();
            validContent = false;
            postTextEdit.requestFocus();
        }
        return validContent;
    }

    public void setOnChooseImageListener(OnClickListener onClick) {
        editAttachment.setOnAddImageListener(onClick);
    }

    public void setOnRemoveImageListener(OnClickListener onClick) {
        editAttachment.setOnRemoveImageListener(onClick);
    }

    public void setOnEditTagsListener(OnClickListener onClick) {
        // Stored only; it takes effect when EditMode is next applied, so it must be set before
        // startEditMode() to show the tag edit button.
        editTagsOnClick = onClick;
    }

    public List<ImagePagerView.PageableImage> getPostImages() {
        return imagePager.getPageImages();
    }

    public DownloadableImageWrapper removeCurrentImage() {
        DownloadableImageWrapper imageToRemove = (DownloadableImageWrapper) imagePager.removeCurrentImage();
        // Recomputed from the pager after removal, so removing the last image switches the
        // controls back to attach mode.
        hasImages = !imagePager.getPageImages().isEmpty();
        updateImageEditButtons();
        return imageToRemove;
    }

    private void updateImageEditButtons() {
        // No images: controls go to attach mode and the pager is hidden; otherwise controls go to
        // edit mode and the pager shows.
        if(!hasImages) {
            editAttachment.setHasContent(false);
            editAttachment.closeButtonGroup();
            editAttachment.goInAttachmentMode();
            editAttachmentBackground.setVisibility(GONE);
            imagePager.setVisibility(GONE);
        } else {
            editAttachment.setHasContent(true);
            editAttachment.closeButtonGroup();
            editAttachment.goInEditMode();
            editAttachmentBackground.setVisibility(VISIBLE);
            imagePager.setVisibility(VISIBLE);
        }
    }

    /**
     * False when no mode has been set yet or in NormalMode.
     */
    public boolean isPostInEditMode() {
        return currentViewMode instanceof EditMode;
    }

    public boolean hasChanges() {
        // The stored title and text are trimmed before comparing. The title field and the
        // converted text are trimmed too, e.g. stored "Rice" vs field "Rice  " counts as no title
        // change.
        boolean workingCopyChangedSinceUpdate = !this.richPost.getPost().getText().trim().equals(this.postTextEdit.getConvertedText().trim());
        boolean titleChanged = !this.richPost.getPost().getTitle().trim().equals(this.postTitleEdit.getText().toString().trim());
        return workingCopyChangedSinceUpdate || titleChanged;
    }

    public void setModeListener(ModeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void showDeleteOption() {
        this.postDelete.setVisibility(VISIBLE);
    }

    private void enableTextEdit(boolean enable) {
        // In edit mode the field is at least 48dp high; outside it the minimum is zero.
        postTextEdit.setMinHeight(enable ? getResources().getDimensionPixelSize(R.dimen.d_48dp) : 0);
        postTextEdit.setEnabled(enable);
        postTextEditContent.setVisibility(enable ? VISIBLE : GONE);
        postText.setVisibility(enable ? GONE : VISIBLE);
    }

    private void enableTitleEdit(boolean enable) {
        postTitleEdit.setEnabled(enable);
        postTitleEdit.setVisibility(enable ? VISIBLE : GONE);
        postTitle.setVisibility(enable ? GONE : VISIBLE);
        if (enable) {
            postTitleEdit.requestFocus();
        }
    }

    public void showNoCommentsHint(boolean show) {
        noCommentsHint.setVisibility(show ? GONE : VISIBLE);
    }

    public View getFooterActions() {
        return footerActions;
    }

    public UserLayout getUserLayout() {
        return userLayout;
    }

    public StatesView getStatesView() {
        return postStates;
    }

    public Collection<Tag> getPostTags() {
        return postTags;
    }

    public interface ModeListener {

        void onModeChanged(Mode mode);

        enum Mode {
            EDIT, NORMAL
        }
    }

    /**
     * Hides author and footer actions and shows delete and attachment controls. The tag click and
     * edit button appear only if a tag listener was set beforehand.
     */
    private class EditMode implements ViewMode {
        @Override
        public void applyMode() {
            userLayout.setVisibility(GONE);
            footerActions.setVisibility(GONE);
            postDelete.setVisibility(VISIBLE);
            editAttachment.setVisibility(VISIBLE);
            updateImageEditButtons();
            enableTitleEdit(true);
            enableTextEdit(true);
            postTagsView.setEnabled(true);
            postTagsView.setVisibility(VISIBLE);
            // currentViewMode is already EditMode here, so an empty tag section stays visible.
            handleTagsView();

            if (editTagsOnClick != null) {
                postTagsView.setOnClick(editTagsOnClick);
                editTagsBtn.setVisibility(VISIBLE);
            } else {
                editTagsBtn.setVisibility(GONE);
            }

        }
    }

    /**
     * Restores the read view; the delete button is hidden here even if showDeleteOption() showed
     * it earlier.
     */
    private class NormalMode implements ViewMode {
        @Override
        public void applyMode() {
            footerActions.setVisibility(VISIBLE);
            userLayout.setVisibility(VISIBLE);
            postDelete.setVisibility(GONE);
            editTagsBtn.setVisibility(GONE);
            editAttachment.setVisibility(GONE);
            enableTitleEdit(false);
            enableTextEdit(false);
            postTagsView.setEnabled(false);
            postTagsView.setOnClick(null);
            // currentViewMode is already NormalMode here, so an empty tag section is hidden.
            handleTagsView();
        }
    }

    private interface ViewMode {
        void applyMode();
    }
}
