/*
 * Runs the post-details screen, from loading a post to editing it and its comments. show() loads a
 * RichPost by key behind a blocking progress dialog, builds the UI, binds the post and a comment
 * adapter, and then loads the creator's profile. The dialog is dismissed and live updates, admin
 * options and tooltips start only after that profile loads. The post's creator gets edit controls
 * for title, text, images and tags, saved through the post's pending Post.update(). Comment
 * creation, editing and deletion go through one pending Replyable, which CommentsActionListener
 * prepares and the reply layout's send consumes. The host must call setPostKey before show(),
 * create the options menu before edit mode can toggle, and forward onImagePicked and onDestroy.
 */
package com.lanrotro.plantix.forum.post.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.comment.Comment;
import com.lanrotro.plantix.forum.backend.comment.RichComment;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.post.RichPost;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.tags.TagType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.events.RefreshPostListEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.PlantixUID;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.misc.OpenChangesDialog;
import com.lanrotro.plantix.forum.misc.RemoveImageDialog;
import com.lanrotro.plantix.forum.post.comment.CommentCreateAction;
import com.lanrotro.plantix.forum.post.comment.CommentEditAction;
import com.lanrotro.plantix.forum.post.comment.Replyable;
import com.lanrotro.plantix.forum.post.comment.SubCommentCreateAction;
import com.lanrotro.plantix.forum.post.comment.SubCommentEditAction;
import com.lanrotro.plantix.forum.post.data.DownloadableImageWrapper;
import com.lanrotro.plantix.forum.post.data.ImagePickerWorker;
import com.lanrotro.plantix.forum.post.data.PostChangeListener;
import com.lanrotro.plantix.forum.post.data.PostChangeType;
import com.lanrotro.plantix.forum.post.data.PostListChangeListener;
import com.lanrotro.plantix.forum.post.tag.TagCollector;
import com.lanrotro.plantix.forum.post.ui.PostDetailView;
import com.lanrotro.plantix.forum.post.ui.PostDetailsUiRecyclerView;
import com.lanrotro.plantix.forum.post.ui.adapter.CommentsListener;
import com.lanrotro.plantix.forum.post.ui.adapter.PostDetailsUiAdapter;
import com.lanrotro.plantix.forum.ui.ReplyLayout;
import com.lanrotro.plantix.forum.ui.UserLayout;
import com.lanrotro.plantix.tooltips.impl.exceutions.FollowUserToolTip;
import com.lanrotro.plantix.tooltips.impl.exceutions.VotePostTooltip;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class PostDetailsController {
    /**
     * Inflated in initUi, which runs only after the post has loaded successfully, so no content
     * view exists while the load is pending.
     */
    private static final int LAYOUT_ID = R.layout.activity_post_details;
    private static final PLogger LOG = PLogger.forClass(PostDetailsController.class);

    /**
     * Used for sign-in checks before any comment action; created once per controller.
     */
    private final IUserManager userManager = IUserManager.Factory.create();

    private final Presenter presenter;
    private final PostDetailsActivity activity;
    private PostDetailView postDetails;
    private ReplyLayout replyLayout;
    private PostDetailsUiRecyclerView uiRecyclerView;
    private ActionBar actionbar;
    /**
     * Null until the first load completes in initPost; most handlers that dereference it can only
     * fire after the UI built in that step exists.
     */
    private RichPost richPost;
    private String postKey;
    private PostDetailsUiAdapter postDetailsUiAdapter;

    /**
     * An empty or null value means no comment is highlighted; createUiAdapter reads it only once,
     * when the adapter is built.
     */
    private String highlightComment = "";
    /**
     * Created only when the current user is not the post's creator; canDoCommentsAction reads its
     * postIsDeleted flag, so on the user's own post that check is skipped.
     */
    private DetailsChangeListener detailsChangeListener;
    /**
     * One dialog shared by the initial load and later save, image, remove and comment-send steps;
     * the delete flows create their own local dialogs instead.
     */
    private PeatProgressDialog progressDialog;
    /**
     * Start time in milliseconds, used only to log how long a load ran before it was canceled.
     */
    private long loadingStarted;

    /**
     * Null until loadMyUserProfile completes; while null, canDoCommentsAction refuses every
     * comment action and the admin delete option stays hidden.
     */
    private UserProfile myUserProfile;

    /**
     * At most one pending reply at a time; each CommentsActionListener handler replaces it, and a
     * successful send clears it, so the next send needs a new prepare step.
     */
    private Replyable commentsAction;
    /**
     * Assigned in onCreateOptionsMenu; the mode listener toggles it, so the menu must exist before
     * edit mode can change.
     */
    private MenuItem saveButton;
    private TagCollector tagCollector;
    /**
     * Set when tags are chosen, so savePostChanges reloads tags before finishing; reset by
     * SavedChangesListener after any save completes.
     */
    private boolean hasTagChanges;
    /**
     * Blocks a second tag chooser from opening while one is already shown; cleared when the
     * chooser returns or is dismissed.
     */
    private boolean isChoosingTags;
    /**
     * Set just before the picker opens and cleared after one use, so it decides whether the next
     * picked image goes to the post or to the reply.
     */
    private ImagePickerWorker imagePickerWorker;
    /**
     * Final step of every successful save, whether or not tags were reloaded first.
     */
    private OnLoadCompleteListener<RichPost> savedChangesListener = new SavedChangesListener();

    /**
     * Set when the user backs out of the initial dialog; both load callbacks check it and drop
     * their results so no UI is built after closing.
     */
    private boolean canceledLoad = false;

    PostDetailsController(@NonNull Presenter presenter, @NonNull PostDetailsActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * The up indicator set here is later swapped between a back arrow and a clear icon as edit
     * mode changes.
     */
    void bindActionbar(@NonNull ActionBar actionbar) {
        this.actionbar = actionbar;
        this.actionbar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Must be set before show(), which passes this key straight to the post load.
     */
    public void setPostKey(@NonNull String postKey) {
        this.postKey = postKey;
    }

    /**
     * Only read when the adapter is created in initPost, so it has to be set before the post load
     * completes.
     */
    void setHighlightComment(String highlightComment) {
        this.highlightComment = highlightComment;
    }

    /**
     * Checks run in order: signed in, own profile loaded, post not deleted. The first failing
     * check shows its toast and returns false; a missing sign-in also opens the sign-in screen.
     */
    private boolean canDoCommentsAction() {
        if (!userManager.hasProfile()) {
            Toaster.showLongText(R.string.post_add_comment_sign_in_required);
            userManager.showSignInAndForget(activity);
            return false;
        } else if (myUserProfile == null) {
            Toaster.showLongText(R.string.unexpected_error_try_again);
            return false;
        } else if (detailsChangeListener != null && detailsChangeListener.postIsDeleted) {
            Toaster.showLongText(R.string.post_details_deleted_toast);
            return false;
        }
        return true;
    }

    /**
     * Retries the profile load on each resume while it is still null, so a profile that becomes
     * available later, for example after the sign-in prompt, is picked up on return.
     */
    public void onResume() {
        if (myUserProfile == null) {
            loadMyUserProfile();
        }
    }

    public void show() {
        debug(postKey);

        // The dialog gets its cancel-on-back listener before it is shown, so the user can abort a
        // slow load at any time.
        initInitialProgressDialog();
        showProgressDialog(null);
        loadingStarted = System.currentTimeMillis();

        RichPost.loadWithKey(postKey, new OnLoadCompleteListener<RichPost>() {
            @Override
            public void onLoadComplete(@Nullable final RichPost loadedPost, @Nullable final LoadException e) {
                // A canceled load has already closed the screen, so the result is ignored and no
                // UI is built.
                if (canceledLoad) {
                    LOG.d("PostLoading canceled.");
                    return;
                }
                if (loadedPost != null) {
                    // A deleted post is reported and the screen closes without inflating any
                    // layout; the dialog is dismissed first only if it is still up.
                    if (loadedPost.getPost().isDeleted()) {
                        ForumAnswers.Post.loadFailedOnDeletedPostLoad();
                        Toaster.showLongText(R.string.post_details_deleted_toast);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        presenter.closeRequest();
                        return;
                    }
                    // initUi must run before initPost, because initPost uses the postDetails and
                    // uiRecyclerView created there.
                    initUi();
                    initPost(loadedPost);
                } else {
                    ForumAnswers.Post.loadFailedOnPostLoad();
                    Crashlytics.logException(e);
                    FirebaseException.printAndReport(e);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    presenter.closeRequest();
                }
            }
        });
    }

    /**
     * Binds the loaded post to the header view and the comment list. The progress dialog stays up
     * on purpose: loadUser, started at the end, dismisses it once the creator's profile arrives.
     */
    private void initPost(@Nullable RichPost loadedPost) {
        richPost = loadedPost;
        postDetails.updateUiFor(loadedPost);

        // One listener instance serves both the adapter and the header view, so comment actions
        // from either place reach the same handlers and the same commentsAction field.
        CommentsActionListener listener = new CommentsActionListener();
        postDetailsUiAdapter = createUiAdapter(richPost.getPost(), listener);
        uiRecyclerView.setAdapter(postDetailsUiAdapter);
        // For example, a comment count of 0 passes false and 3 passes true to showNoCommentsHint.
        setPostHasComments(richPost.getPost().getCommentCount() > 0);

        postDetails.setCommentsListener(listener);
        postDetails.setSaveButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSavePost();
            }
        });
        postDetails.setOnDeletingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(v);
            }
        });
        // The creator id drives both the owner-only edit controls and the profile load that
        // finishes the opening sequence.
        String postUserId = loadedPost.getPost().getCreator();
        initPostEditControls(postUserId);
        loadUser(postUserId);
    }

    /**
     * Picks the adapter constructor by the highlight key: null or "" gives the plain adapter, and
     * any other value adds the comment to highlight.
     */
    @NonNull
    private PostDetailsUiAdapter createUiAdapter(Post post, CommentsActionListener commentsActionListener) {
        PostDetailsUiAdapter uiAdapter;
        if (highlightComment != null && !highlightComment.isEmpty()) {
            uiAdapter = new PostDetailsUiAdapter(post, postDetails, commentsActionListener, highlightComment);
        } else {
            uiAdapter = new PostDetailsUiAdapter(post, postDetails, commentsActionListener);
        }
        return uiAdapter;
    }

    /**
     * Reuses the dialog if it already exists and makes it non-cancelable, so aborting the load
     * happens only through the back-press listener below.
     */
    private void initInitialProgressDialog() {
        if (progressDialog == null) {
            progressDialog = PeatProgressDialog.create(activity);
        }
        progressDialog.setCancelable(false);
        progressDialog.setBackPressListener(new PeatProgressDialog.BackPressListener() {
            @Override
            public void onProgressBackPressed(Dialog dialog) {
                // Order matters: the flag is set before closing so any callback still in flight
                // bails out, and the adapter is cleaned up only if it was listening. The log uses
                // integer division, so 4500 ms prints as 4s.
                dialog.dismiss();
                canceledLoad = true;
                if (postDetailsUiAdapter != null && postDetailsUiAdapter.isListening()) {
                    postDetailsUiAdapter.cleanup();
                }
                ForumAnswers.Post.loadCanceled();
                LOG.d("Canceled loading after " +
                        (System.currentTimeMillis() - loadingStarted) / 1000 + "s");
                presenter.closeRequest();
            }
        });
    }

    /**
     * The key goes through the debug-toast helper, and only debug builds also copy it to the
     * clipboard.
     */
    private void debug(String postKey) {
        Toaster.showLongDebugText("Postkey: " + postKey);
        if (BuildType.DEBUG.isCurrent()) {
            Toaster.showShortDebugText("Copied to clipboard.");
            CopyTextHelper.copyTextToClipboard(postKey);
        }
    }

    /**
     * Builds the screen's views after a successful load. The layout is inflated without a parent
     * and handed to the presenter. The header PostDetailView is created in code rather than found
     * in the layout, and is later passed to the adapter.
     */
    private void initUi() {
        View view = LayoutInflater.from(activity).inflate(LAYOUT_ID, null, false);
        presenter.setContent(view);

        showUpIcon();
        uiRecyclerView = (PostDetailsUiRecyclerView) view.findViewById(R.id.activity_post_details_commentsRecyclerView);
        postDetails = new PostDetailView(activity);
        postDetails.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tagCollector = new TagCollector(view.getContext());
        replyLayout = (ReplyLayout) view.findViewById(R.id.activity_post_details_replyLayout);

        // Whitespace-only messages are ignored, and so is any send with no prepared action. After
        // a send, the layout is reset and the action is cleared, so a second tap cannot send the
        // same reply twice.
        replyLayout.setOnSendListener(new ReplyLayout.OnSendListener() {
            @Override
            public void onSend(EditText v, String message) {
                LOG.t("onSend(editText->'" + message.trim() + "')");
                if (commentsAction != null && !message.trim().isEmpty()) {
                    LOG.t("send()");
                    commentsAction.send(message, replyLayout.getImages());
                    replyLayout.hide();
                    replyLayout.clearImages();
                    replyLayout.setText("");
                    commentsAction = null;
                }
            }
        });

        replyLayout.setOnImageChooseListener(new ReplyLayout.OnChooseImageListener() {
            @Override
            public void onChoose() {
                // The worker must be set before the picker opens so that onImagePicked routes the
                // result into the reply layout.
                imagePickerWorker = new CommentImagePicker(replyLayout);
                activity.openImagePicker();
            }
        });
    }

    /**
     * Asks for confirmation, then marks the post deleted through its update. On success it posts a
     * sticky refresh event for the parent feed and closes the screen; on failure it shows an error
     * and stays open.
     */
    private void showDeleteDialog(final View v) {
        AlertDialog dialog = new AlertDialog.Builder(v.getContext())
                .setTitle(R.string.post_delete_dialog_title)
                .setMessage(R.string.post_delete_dialog_message)
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A separate local dialog, so this flow does not touch the shared
                        // progressDialog field.
                        final PeatProgressDialog progressDialog = PeatProgressDialog.create(v.getContext(), getString(R.string.post_delete_progress));
                        progressDialog.show();
                        richPost.getPost().update()
                                .setDeleted()
                                .execute(new OnCompleteListener<Boolean>() {
                                    @Override
                                    public void onComplete(Boolean result) {
                                        progressDialog.dismiss();
                                        if (result) {
                                            LOG.i("delete() of post was successful!");
                                            RefreshPostListEvent.postSticky(richPost.getPost().getParentFeedType());
                                            presenter.closeRequest();
                                        } else {
                                            LOG.e("delete() of post failed!");
                                            Toaster.showUnexpectedError(true);
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.button_no, null)
                .create();
        dialog.show();
    }

    /**
     * Runs only when the user has a profile and stores the result even if it is null.
     * handleAdminOptions runs on completion because the post may already be loaded, and that
     * method checks both sides, so either order of arrival works.
     */
    private void loadMyUserProfile() {
        LOG.t("loadMyUserProfile()");

        if (IUserManager.Factory.create().hasProfile()) {
            UserProfile.getMyProfile(new OnLoadCompleteListener<UserProfile>() {
                @Override
                public void onLoadComplete(@Nullable UserProfile instance, @Nullable LoadException e) {
                    myUserProfile = instance;
                    handleAdminOptions();
                    if (e != null)
                        FirebaseException.printAndReport(e, e.getMessage() + ", FAILURE: " + e.getFailure().name());
                }
            });
        }
    }

    /**
     * Compares the current user's id with the creator's. Non-owners get null listeners, which
     * removes any edit, image and tag actions from the header view.
     */
    private void initPostEditControls(String postUserId) {
        String myUserId = IUserManager.Factory.getUniquePlantixUserId().get();
        boolean isMyUser = myUserId.equals(postUserId);
        postDetails.enableEditBtn(isMyUser);
        postDetails.setModeListener(isMyUser ? getModeListener() : null);
        postDetails.setOnRemoveImageListener(isMyUser ? getImageRemoveListener() : null);
        postDetails.setOnChooseImageListener(isMyUser ? getImageChooserForPostDetails() : null);
        if (isMyUser) {
            loadTags();
        } else {
            postDetails.setOnEditTagsListener(null);
        }
    }

    /**
     * Installs the edit-tags click handler. The chooser opens pre-filled with the post's current
     * tags, one per type.
     */
    private void loadTags() {
        postDetails.setOnEditTagsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChoosingTags) {
                    isChoosingTags = true;
                    // Keyed by type, so if two current tags share a type, the later one in the
                    // list replaces the earlier.
                    Map<TagType, Tag> choosen = new HashMap<>();
                    for (Tag tag : postDetails.getPostTags()) {
                        choosen.put(tag.getType(), tag);
                    }
                    tagCollector.show(choosen, false, new TagCollector.TagChooserListener() {
                        @Override
                        public void onTagsChosen(Map<TagType, Tag> chosenTags) {
                            isChoosingTags = false;
                            // Tag changes are only staged in the post's pending update, not sent
                            // here; savePostChanges sends them later. All tags are removed first,
                            // so a null result leaves the post with no tags staged.
                            Post.Update update = richPost.getPost().update();
                            update.removeAllTags();
                            if (chosenTags != null) {
                                update.addNewTagCollection(toTagKeySet(chosenTags.values()));

                                postDetails.setPostTags(chosenTags.values());
                            } else {
                                postDetails.setPostTags(new ArrayList<Tag>());
                            }
                            hasTagChanges = true;
                        }

                        // Only keys are staged, and duplicate keys collapse into one entry of the
                        // set.
                        private Set<String> toTagKeySet(Collection<Tag> chosenTags) {
                            Set<String> keys = new HashSet<>();
                            for (Tag tag : chosenTags) {
                                keys.add(tag.getKey());
                            }
                            return keys;
                        }

                        @Override
                        public void onDismissByUser() {
                            isChoosingTags = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike tags, an image picked here is uploaded at once by EditPostImagePicker rather than
     * staged for the save.
     */
    @NonNull
    private View.OnClickListener getImageChooserForPostDetails() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickerWorker = new EditPostImagePicker(richPost, postDetails);
                activity.openImagePicker();
            }
        };
    }

    @NonNull
    private View.OnClickListener getImageRemoveListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveImageDialog();
            }
        };
    }

    /**
     * EDIT shows the save item and the clear icon; NORMAL hides the save item and restores the
     * back arrow.
     */
    private PostDetailView.ModeListener getModeListener() {
        return new PostDetailView.ModeListener() {
            @Override
            public void onModeChanged(Mode newMode) {
                switch (newMode) {
                    case EDIT:
                        saveButton.setVisible(true);
                        showClearIcon();
                        break;

                    case NORMAL:
                        saveButton.setVisible(false);
                        showUpIcon();
                        break;
                }
            }
        };
    }


    /**
     * Last step of the opening sequence. It dismisses the progress dialog, and if the screen is
     * still open it detaches the cancel-on-back listener, so later uses of the shared dialog no
     * longer close the screen.
     */
    private void loadUser(String uid) {
        UserProfile.getProfil(uid, new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable final UserProfile profile, @Nullable LoadException e) {
                if (canceledLoad) {
                    LOG.d("PostLoading canceled.");
                    return;
                }
                dismissProgressDialog();
                if (presenter.isClosing()) {
                    FirebaseException.logWarning(getClass().getSimpleName() + " isFinishing when user profile loaded. Dismiss call!");
                } else {
                    progressDialog.clearBackPressListener();
                    if (profile != null) {
                        // The UI updates below are posted to the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                postDetails.updateUser(profile);
                                registerChangeListener();
                                handleAdminOptions();
                                // Posting through a view defers the refresh to a later pass of the
                                // UI message loop, after the header has been updated.
                                replyLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        postDetailsUiAdapter.notifyDataSetChanged();
                                    }
                                });
                                // Tooltips are shown only on other users' posts; they point at
                                // vote and follow controls.
                                if (!isMyPost()) {
                                    handleTooltips();
                                }
                                ForumAnswers.Post.loadedSuccess();
                            }
                        });
                    } else {
                        ForumAnswers.Post.loadFailedOnUserLoad();
                        FirebaseException.printAndReport(e);
                    }
                }
            }
        });
    }

    /**
     * The delete option appears only to an admin viewing someone else's post, and only once the
     * profile, the post and the header all exist. Both profile loads call this, so whichever
     * finishes last shows it.
     */
    private void handleAdminOptions() {
        if (myUserProfile != null && myUserProfile.isAdmin() && richPost != null && !isMyPost() && postDetails != null) {
            postDetails.showDeleteOption();
        }
    }

    /**
     * Live change tracking runs only for posts the current user did not create.
     */
    private void registerChangeListener() {
        if (!isMyPost()) {
            detailsChangeListener = new DetailsChangeListener(richPost, postDetails, presenter);
            detailsChangeListener.start();
        }
    }

    /**
     * Returns false before the post has loaded, so load-dependent features stay off until then.
     */
    private boolean isMyPost() {
        if (richPost == null) {
            return false;
        }
        PlantixUID myUID = IUserManager.Factory.getUniquePlantixUserId();
        return richPost.getPost().getCreator().equals(myUID.get());
    }

    private void showClearIcon() {
        actionbar.setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
    }

    private void showUpIcon() {
        actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    /**
     * Yes saves the open edits. No restores the header from the post and leaves edit mode.
     */
    private void showOpenChangesAlert() {
        OpenChangesDialog.show(activity, new OpenChangesDialog.YesNoButtonListener() {
            @Override
            public void onYesClicked() {
                savePostChanges();
            }

            @Override
            public void onNoClicked() {
                postDetails.resetPost();
                postDetails.stopEditMode();
            }
        });
    }

    private void showRemoveImageDialog() {
        RemoveImageDialog.showForPost(activity,
                new RemoveImageDialog.ButtonListener() {
                    @Override
                    public void onYesClicked() {
                        removeCurrentImage();
                    }
                });
    }

    /**
     * Removes the shown image remotely first and drops it from the view only on success. A null
     * result counts as failure because of Boolean.TRUE.equals.
     */
    private void removeCurrentImage() {
        showProgressDialog(getString(R.string.post_edit_progress_remove_image));
        final DownloadableImageWrapper downloadableImageWrapper = postDetails.getCurrentImage();
        richPost.getPictures().removePicture(downloadableImageWrapper.image, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                if (Boolean.TRUE.equals(result)) {
                    DownloadableImageWrapper removedImage = postDetails.removeCurrentImage();
                    LOG.d("Removed: " + removedImage.getImageUrlHd());
                    Toaster.showShortText("Image removed!");
                } else {
                    Toaster.showShortText(R.string.unexpected_error);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Changes can sit in the header's text fields or in the post's pending update, for example
     * staged tags. Either one triggers a save; with neither, it just leaves edit mode.
     */
    private void handleSavePost() {
        if (postDetails.hasChanges() || richPost.getPost().update().hasContent()) {
            savePostChanges();
        } else {
            postDetails.stopEditMode();
        }
    }

    /**
     * Does nothing, and shows no dialog, if the header reports an invalid post. Otherwise it
     * copies the title and text into the post and executes the pending update; on success, tag
     * changes cause a tag reload before SavedChangesListener finishes.
     */
    private void savePostChanges() {
        if (postDetails.isValidPost()) {
            LOG.d("Save changes");
            showProgressDialog(getString(R.string.post_edit_progress_save_changes));
            Post updatedPost = postDetails.updatePostTitleAndText();
            updatedPost.update().execute(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if (result) {
                        LOG.d("Save done");
                        postDetails.stopEditMode();
                        if (hasTagChanges) {
                            RichPost.loadTags(richPost, savedChangesListener);
                        } else {
                            // With no tag changes, the completion step is called directly with the
                            // current post and no error.
                            savedChangesListener.onLoadComplete(richPost, null);
                        }
                    } else {
                        dismissProgressDialog();
                        Toaster.showShortText(R.string.post_error_send);
                    }
                }
            });
        }
    }

    /**
     * Skipped while the presenter is closing, so a late callback never dismisses a dialog on a
     * closing screen.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !presenter.isClosing()) {
            progressDialog.dismiss();
        }
    }

    private void setPostHasComments(boolean hasComments) {
        postDetails.showNoCommentsHint(hasComments);
    }

    /**
     * Returns true when it handled the press: an open reply layout is hidden first, then edit mode
     * is handled. With no changes, the pending update is cleared so staged edits are discarded.
     * False lets the host handle the press itself.
     */
    boolean consumeBackpress() {
        if (replyLayout != null && replyLayout.isShown()) {
            replyLayout.hide();
            return true;
        } else if (postDetails != null && postDetails.isPostInEditMode()) {
            boolean hasChanges = postDetails.hasChanges() || richPost.getPost().update().hasContent();
            if (hasChanges) {
                showOpenChangesAlert();
            } else {
                richPost.getPost().update().clearUpdate();
                postDetails.stopEditMode();
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the adapter's and the change tracker's listening; either may be null if the load never
     * completed.
     */
    void onDestroy() {
        if (postDetailsUiAdapter != null) {
            postDetailsUiAdapter.cleanup();
        }
        if (detailsChangeListener != null) {
            detailsChangeListener.stop();
        }
    }

    /**
     * Takes the first menu item as the save button and keeps it hidden until edit mode starts.
     */
    public void onCreateOptionsMenu(Menu menu) {
        presenter.getMenuInflater().inflate(R.menu.menu_with_save, menu);
        saveButton = menu.getItem(0);
        saveButton.setVisible(false);
    }

    /**
     * The home button goes through the presenter's back request rather than closing the screen
     * directly.
     */
    public void onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.backPressRequest();
                break;
            case R.id.action_menu_save:
                handleSavePost();
                break;
        }
    }

    /**
     * Each worker is used only once; an image that arrives with no worker set is reported as an
     * IllegalStateException and otherwise dropped.
     */
    void onImagePicked(Uri imageUri) {
        if (imagePickerWorker == null) {
            FirebaseException.printAndReport(new IllegalStateException("Prepare Image picker to pick an image!"));
        } else {
            imagePickerWorker.onImagePicked(imageUri);
            imagePickerWorker = null;
        }
    }

    /**
     * Both tooltips are marked as seen before they are shown.
     */
    private void handleTooltips() {
        VotePostTooltip.touchVoteActionSeen();
        FollowUserToolTip.touchPostDetailsSeen();
        VotePostTooltip.show(activity, postDetails, uiRecyclerView);
        UserLayout userLayout = postDetails.getUserLayout();
        FollowUserToolTip.show(activity, userLayout.getUserImageView());
    }

    /**
     * Resolves strings through the app's localized resources rather than the activity.
     */
    @NonNull
    private String getString(@StringRes int resId) {
        return App.getLocalizedResources().getString(resId);
    }

    /**
     * The initial load passes null as the text.
     */
    private void showProgressDialog(String string) {
        progressDialog.show(string);
    }

    /**
     * After confirmation, removes the parent comment through the post's update under a local
     * progress dialog. On success it clears any images left in the reply layout; on failure it
     * shows an error.
     */
    private void showParentCommentDeleteDialog(final RichComment parentComment) {
        showCommentDeletionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final PeatProgressDialog progressDialog = PeatProgressDialog.create(activity, getString(R.string.post_delete_progress));
                progressDialog.show();
                richPost.getPost().update()
                        .removeComment(parentComment)
                        .execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                progressDialog.dismiss();
                                if (result) {
                                    replyLayout.clearImages();
                                    LOG.i("delete() of comment was successful!");
                                } else {
                                    LOG.e("delete() of comment failed!");
                                    Toaster.showUnexpectedError(true);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shared confirmation dialog for comment and sub-comment deletes; No just closes it.
     */
    private void showCommentDeletionDialog(DialogInterface.OnClickListener yesClicked) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.comment_delete_dialog_title)
                .setMessage(R.string.comment_delete_dialog_message)
                .setPositiveButton(R.string.button_yes, yesClicked)
                .setNegativeButton(R.string.button_no, null)
                .create();
        dialog.show();
    }

    /**
     * Same flow as the parent-comment delete, but removes a sub-comment through removeSubComment.
     */
    private void showSubCommentDeleteDialog(final Comment subComment) {
        showCommentDeletionDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final PeatProgressDialog progressDialog = PeatProgressDialog.create(activity, getString(R.string.post_delete_progress));
                progressDialog.show();
                richPost.getPost().update()
                        .removeSubComment(subComment)
                        .execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                progressDialog.dismiss();
                                if (result) {
                                    replyLayout.clearImages();
                                    LOG.i("delete() of subComment was successful!");
                                } else {
                                    LOG.e("delete() of subComment failed!");
                                    Toaster.showUnexpectedError(true);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Ends every successful save. It resets the tag flag and shows the saved toast even while
     * closing, but redraws from the controller's richPost field, not the argument, and posts a
     * feed refresh only if the screen stays open.
     */
    private class SavedChangesListener implements OnLoadCompleteListener<RichPost> {
        @Override
        public void onLoadComplete(@Nullable RichPost instance, @Nullable LoadException e) {
            dismissProgressDialog();
            hasTagChanges = false;
            Toaster.showShortText(R.string.changes_saved);
            if (presenter.isClosing()) {
                FirebaseException.logWarning(getClass().getSimpleName() + " isFinishing when user profile loaded. Dismiss call!");
            } else {
                postDetails.updateUiFor(richPost);
                RefreshPostListEvent.postSticky(richPost.getPost().getParentFeedType());
            }
        }
    }

    /**
     * Each handler checks canDoCommentsAction, prepares commentsAction with callbacks that drive
     * the shared progress dialog, and opens the reply layout; the actual send happens later in the
     * onSend handler set up by initUi.
     */
    private class CommentsActionListener implements CommentsListener {
        @Override
        public void onCreateSubComment(final RichComment parent) {
            if (canDoCommentsAction()) {
                LOG.t("Prepare SubComment");
                // The new sub-comment is shown by refreshing the whole adapter once it has been
                // sent.
                commentsAction = new SubCommentCreateAction(myUserProfile, richPost.getPost(), parent,
                        new Replyable.SendListener() {
                            @Override
                            public void onSent(Comment result, boolean hasImages) {
                                LOG.d("Created SubComment: " + result.getKey());
                                dismissProgressDialog();
                                postDetailsUiAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onStartSending() {
                                showProgressDialog(getString(R.string.post_comment_send_progress));
                            }

                            @Override
                            public void onFailure() {
                                dismissProgressDialog();
                                Toaster.showLongText(R.string.unexpected_error_try_again);
                            }
                        }
                );
                // Reset before showing, so text or images from an earlier reply never carry over.
                replyLayout.clearImages();
                replyLayout.setText("");
                replyLayout.showForSubComment(false);
            }
        }

        @Override
        public void onEditComment(final RichComment comment) {
            if (canDoCommentsAction()) {
                commentsAction = new CommentEditAction(myUserProfile, comment,
                        new Replyable.SendListener() {
                            @Override
                            public void onSent(Comment result, boolean hasImages) {
                                LOG.d("Edit Comment: " + result.getKey());
                                dismissProgressDialog();
                                postDetailsUiAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onStartSending() {
                                showProgressDialog(getString(R.string.post_comment_send_progress));
                                setPostHasComments(true);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgressDialog();
                                Toaster.showLongText(R.string.unexpected_error_try_again);
                            }
                        });
                replyLayout.clearImages();
                // Pre-fills the layout with the comment's trimmed text and current images, so
                // saving edits starts from what is already stored.
                replyLayout.setText(comment.getComment().getText().trim());
                replyLayout.setImages(comment.getPictures().getImages());
                // The reply layout's delete button confirms and removes this comment, and hides
                // the layout.
                replyLayout.setOnDeleteListener(new ReplyLayout.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        showParentCommentDeleteDialog(comment);
                        replyLayout.hide();
                    }
                });
                replyLayout.showForParentComment(true);
            }
        }

        @Override
        public void onEditSubComment(final Comment comment) {
            if (canDoCommentsAction()) {
                commentsAction = new SubCommentEditAction(comment,
                        new Replyable.SendListener() {
                            @Override
                            public void onSent(Comment result, boolean hasImages) {
                                LOG.d("Edit Comment: " + result.getKey());
                                dismissProgressDialog();
                                postDetailsUiAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onStartSending() {
                                showProgressDialog(getString(R.string.post_comment_send_progress));
                                setPostHasComments(true);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgressDialog();
                                Toaster.showLongText(R.string.unexpected_error_try_again);
                            }
                        });
                replyLayout.clearImages();
                // Sub-comments are pre-filled with their text only; no images are loaded into the
                // layout.
                replyLayout.setText(comment.getText().trim());
                replyLayout.setOnDeleteListener(new ReplyLayout.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        showSubCommentDeleteDialog(comment);
                        replyLayout.hide();
                    }
                });
                replyLayout.showForSubComment(true);
            }
        }

        @Override
        public void onCreateComment(RichPost richPost) {
            if (canDoCommentsAction()) {
                LOG.t("Prepare PostComment");
                commentsAction = new CommentCreateAction(myUserProfile, richPost.getPost(),
                        new Replyable.SendListener() {
                            @Override
                            public void onSent(Comment result, boolean hasImages) {
                                dismissProgressDialog();
                                LOG.d("Created Comment: " + result.getKey());
                                // New top-level comments go to the end of the list, so the view
                                // scrolls there, and a comment sent with images gets a progress
                                // marker by its key.
                                uiRecyclerView.scrollToLast();
                                if (hasImages) {
                                    postDetailsUiAdapter.showImageProgressFor(result.getKey());
                                }
                            }

                            @Override
                            public void onStartSending() {
                                showProgressDialog(getString(R.string.post_comment_send_progress));
                                setPostHasComments(true);
                            }

                            @Override
                            public void onFailure() {
                                dismissProgressDialog();
                                Toaster.showLongText(R.string.unexpected_error_try_again);
                            }
                        });
                replyLayout.clearImages();
                replyLayout.setText("");
                // The delete button is cleared because a new comment has nothing to delete yet.
                replyLayout.setOnDeleteListener(null);
                replyLayout.showForParentComment(false);
            }
        }

        @Override
        public void onPostHasComments(boolean hasComments) {
            setPostHasComments(hasComments);
        }
    }

    /**
     * Keeps a post that someone else created in sync while it is open: any of the five change
     * types below redraws the header, and a delete sets a flag that blocks further comment
     * actions.
     */
    private static class DetailsChangeListener implements PostListChangeListener {
        private static final Set<PostChangeType> listenToChanges = new HashSet<>();

        static {
            listenToChanges.add(PostChangeType.MULTI_CHANGE);
            listenToChanges.add(PostChangeType.TEXT_AND_TITLE);
            listenToChanges.add(PostChangeType.IMAGE_COUNT);
            listenToChanges.add(PostChangeType.COMMENTS);
            listenToChanges.add(PostChangeType.VOTES);
        }

        private final RichPost richPost;
        private final PostDetailView postDetailView;
        private final Presenter presenter;

        private PostChangeListener changeListener;
        private boolean postIsDeleted;

        DetailsChangeListener(RichPost richPost, PostDetailView postDetailView, Presenter presenter) {
            this.richPost = richPost;
            this.postDetailView = postDetailView;
            this.presenter = presenter;
        }

        /**
         * Must be called before stop() can do anything; listening starts only here, not in the
         * constructor.
         */
        private void start() {
            changeListener = new PostChangeListener(richPost, listenToChanges);
            changeListener.startListen(this, true);
        }

        @Override
        public void onChange(RichPost changedPost, PostChangeType type) {
            LOG.d("PostChanged....");
            postDetailView.updateUiFor(changedPost);
        }

        /**
         * The snackbar stays until the user taps OK, which closes the screen; until then the flag
         * makes canDoCommentsAction refuse new actions.
         */
        @Override
        public void onPostDelete(RichPost deletedPost) {
            postIsDeleted = true;
            Snackbar.make(postDetailView, R.string.post_details_deleted_toast, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.closeRequest();
                        }
                    })
                    .show();
        }

        /**
         * Safe to call even if start() was never called, because a null listener is skipped.
         */
        public void stop() {
            if (changeListener != null) {
                changeListener.stopListening();
            }
        }
    }

    /**
     * Uploads the picked image to the post right away under the shared dialog. On success it adds
     * the image to the header; on a null result it shows a failure toast.
     */
    private class EditPostImagePicker implements ImagePickerWorker {
        private final RichPost richPost;
        private final PostDetailView postDetails;

        EditPostImagePicker(RichPost richPost, PostDetailView postDetails) {
            this.richPost = richPost;
            this.postDetails = postDetails;
        }

        @Override
        public void onImagePicked(Uri imageUri) {
            showProgressDialog(getString(R.string.post_edit_progress_adding_image));
            richPost.getPictures().uploadImage(imageUri, new OnCompleteListener<Image>() {
                @Override
                public void onComplete(Image result) {
                    if (result != null) {
                        postDetails.addImage(DownloadableImageWrapper.createFor(result));
                        Toaster.showShortText(R.string.post_details_edit_post_image_upload_success);
                    } else {
                        Toaster.showLongText(R.string.post_details_edit_post_image_upload_failed);
                    }
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Only adds the picked image to the reply layout; it is sent later with the comment through
     * replyLayout.getImages().
     */
    private class CommentImagePicker implements ImagePickerWorker {
        private final ReplyLayout replyLayout;

        CommentImagePicker(ReplyLayout replyLayout) {
            this.replyLayout = replyLayout;
        }

        @Override
        public void onImagePicked(Uri imageUri) {
            replyLayout.addImage(imageUri);
        }
    }


    /**
     * The host screen's side of the controller: showing content, the menu inflater, closing,
     * forwarding back presses, and whether it is already closing.
     */
    interface Presenter {
        void setContent(View view);

        @NonNull
        MenuInflater getMenuInflater();

        void closeRequest();

        void backPressRequest();

        boolean isClosing();
    }
}
