/*
 * Lets a user write a forum post with a title, text, tags and attached images, upload it, and then
 * open the created post. Callers start it through show(...), which puts the feed type and optional
 * presets into the Intent. onCreate requires the feed type extra, builds the views and then
 * applies the presets to the image pager and the chosenTags map. A send runs trySendPost, then
 * isValidPost, then the tag chooser if no tags were ever confirmed, then post(), which needs a
 * signed-in profile and possibly a feed choice before createPostWithProfile uploads. Progress and
 * outcome travel as sticky Posting events on the default EventBus, so onEvent(Posting) also
 * handles a send that started before a pause.
 */
package com.lanrotro.plantix.forum.post.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.tags.CropTag;
import com.lanrotro.plantix.forum.backend.tags.DiseaseTag;
import com.lanrotro.plantix.forum.backend.tags.Tag;
import com.lanrotro.plantix.forum.backend.tags.TagType;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.dialog.ChooseFeedDialog;
import com.lanrotro.plantix.forum.events.ForumVersionUpdateEvent;
import com.lanrotro.plantix.forum.events.RefreshPostListEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.misc.RemoveImageDialog;
import com.lanrotro.plantix.forum.post.answers.CreatePostDurationAnswer;
import com.lanrotro.plantix.forum.post.tag.TagCollector;
import com.lanrotro.plantix.forum.ui.AttachmentView;
import com.lanrotro.plantix.forum.ui.EasyTintableImageView;
import com.lanrotro.plantix.forum.ui.TagsView;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseAutoCompleteEditText;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.ImagePicker;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.view.ImagePagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatePostActivity extends BaseActivity {

    private static final PLogger LOG = PLogger.forClass(CreatePostActivity.class);
    /**
     * Each extra key is prefixed with the class name so it cannot collide with extras from other
     * components.
     */
    private static final String EXTRA_FEED_TYPE = CreatePostActivity.class.getName() + ".EXTRA_FEED_KEY";

    private static final String EXTRA_VARIETY_KEY_TO_PRESET = CreatePostActivity.class.getName() + ".EXTRA_VARIETY_KEY_TO_PRESET";
    private static final String EXTRA_DAMAGE_KEY_TO_PRESET = CreatePostActivity.class.getName() + ".EXTRA_DAMAGE_KEY_TO_PRESET";
    private static final String EXTRA_IMAGES_TO_PRESET = CreatePostActivity.class.getName() + ".EXTRA_IMAGES_TO_PRESET";

    /**
     * Request codes that onActivityResult uses to tell a sign-in result from an image-pick result.
     */
    private static final int REQUEST_AUTH = 1234;
    private static final int PICK_IMAGE_ID = 2344;

    private EasyTintableImageView postSendBtn;
    private EditText postTitle;
    private DiseaseAutoCompleteEditText postText;
    private AttachmentView attachmentView;
    private View attachmentViewBackground;
    private ImagePagerView imagePager;
    private TagsView tagsView;
    private MenuItem actionbarSendBtn;

    private TagCollector tagCollector;

    /**
     * Created right before the picker starts and passed both to the pick intent and to
     * getImageFromResult, so it has to survive until the result arrives.
     */
    private File imageFile;
    private IUserManager userManager = IUserManager.Factory.create();
    /**
     * Keyed by type, so it holds at most one tag per TagType. Presets and tag dialog results land
     * here, and createPostWithProfile reads its values.
     */
    private Map<TagType, Tag> chosenTags = new HashMap<TagType, Tag>();
    private PeatProgressDialog progressDialog;
    /**
     * Stops a second tag chooser from opening while one is showing. Both chooser callbacks clear
     * it.
     */
    private boolean isChoosingTags;
    /**
     * Set in post() when sending begins and subtracted from the completion time to get the
     * duration that is tracked.
     */
    public long sendStarted;
    /**
     * Can be null because the preset show(...) accepts a null feed type. post() then asks the user
     * to pick one through ChooseFeedDialog.
     */
    private FeedType feedType;
    /**
     * Becomes true once the user confirms the tag chooser, even with an empty selection, so
     * hasTags() lets a tagless post through after one confirmation.
     */
    private boolean hasTagsChosen = false;

    /**
     * imagesForPreset must be non-null because it is copied into a new ArrayList. The disease key
     * is only added when it is non-empty, so initIntentExtras skips that lookup otherwise.
     */
    public static void show(@NonNull Context context, List<String> imagesForPreset, String varietyKeyForPreset, @Nullable FeedType feedType, String diseaseKey) {
        LOG.t("show()");
        Intent showIntent = new Intent(context, CreatePostActivity.class);
        showIntent.putExtra(EXTRA_FEED_TYPE, feedType);
        showIntent.putExtra(EXTRA_VARIETY_KEY_TO_PRESET, varietyKeyForPreset);

        if (diseaseKey != null && !diseaseKey.isEmpty()) {
            showIntent.putExtra(EXTRA_DAMAGE_KEY_TO_PRESET, diseaseKey);
        }

        showIntent.putStringArrayListExtra(EXTRA_IMAGES_TO_PRESET, new ArrayList<>(imagesForPreset));
        context.startActivity(showIntent);
    }

    /**
     * Launches with only a feed type. No images or tags are preset.
     */
    public static void show(@NonNull Context context, FeedType feedType) {
        LOG.t("show()");
        Intent showIntent = new Intent(context, CreatePostActivity.class);
        showIntent.putExtra(EXTRA_FEED_TYPE, feedType);
        context.startActivity(showIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // The feed type extra must be present even when its value is null. Without it the activity
        // fails immediately instead of posting to an unknown feed.
        if (i == null) {
            throw new IllegalArgumentException("No intent found for meta information!");
        }

        if (!i.hasExtra(EXTRA_FEED_TYPE)) {
            throw new IllegalArgumentException("No feed key found in meta information!");
        }

        feedType = (FeedType) i.getSerializableExtra(EXTRA_FEED_TYPE);

        setContentView(R.layout.activity_create_post);

        // initViews must run first because the presets applied in initIntentExtras write into
        // imagePager, tagsView and attachmentView.
        initViews();
        initIntentExtras(i);
    }

    private void initViews() {
        Toolbar toolbar = ((Toolbar) findViewById(R.id.activity_post_create_toolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home button shows a clear icon. onOptionsItemSelected treats it as back.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);

        postSendBtn = (EasyTintableImageView) findViewById(R.id.post_creation_send);

        postTitle = (EditText) findViewById(R.id.post_creation_title);
        postTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        postTitle.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        postText = (DiseaseAutoCompleteEditText) findViewById(R.id.post_creation_text);

        attachmentView = (AttachmentView) findViewById(R.id.post_creation_attachment);
        attachmentViewBackground = findViewById(R.id.post_creation_attach_background);
        imagePager = (ImagePagerView) findViewById(R.id.post_imagePager);

        imagePager.showCircleIndicatorBackground(true);

        tagsView = (TagsView) findViewById(R.id.post_creation_tags);

        // Listeners are attached only after every view above has been looked up.
        initListener();

        tagCollector = new TagCollector(this);

        tagsView.prepareAsEmptyContent();

        // Starts in attachment mode with nothing attached. presetImages and onImagePicked change
        // this state later.
        attachmentView.setEditClosable(true);
        attachmentView.goInAttachmentMode();
    }

    private void initListener() {
        attachmentView.setOnAddImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this check fails nothing is launched here. onRequestPermissionsResult
                // repeats the same launch once the image-pick permissions are granted.
                if (ImagePicker.checkImagePickerPermission(CreatePostActivity.this)) {
                    imageFile = ImagePicker.getImageFile(CreatePostActivity.this);
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(CreatePostActivity.this, imageFile);
                    startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
                }

            }
        });

        attachmentView.setOnRemoveImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveImageDialog();
            }
        });

        tagsView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false means confirming the chooser only updates the tags and does not send.
                showTagCollector(false);
            }
        });

        postSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createPostWithProfile disables this button while a send is running, so this
                // check blocks a double submit.
                if (v.isEnabled()) {
                    trySendPost();
                }
            }
        });

    }

    /**
     * Each extra is handled on its own. A preset tag replaces any earlier tag of the same type in
     * chosenTags, and tagsView is refreshed after each one.
     */
    private void initIntentExtras(Intent i) {
        LOG.t("initIntentExtras()");
        if (i.hasExtra(EXTRA_IMAGES_TO_PRESET)) {
            ArrayList<String> imagesList = i.getStringArrayListExtra(EXTRA_IMAGES_TO_PRESET);
            presetImages(imagesList);
        }

        if (i.hasExtra(EXTRA_VARIETY_KEY_TO_PRESET)) {
            String key = i.getStringExtra(EXTRA_VARIETY_KEY_TO_PRESET);
            CropTag tag = CropTag.getByKey(key);
            // An unknown key only logs and leaves the tags unchanged.
            if (tag != null) {
                LOG.d("Preset Tag:" + tag);
                chosenTags.put(tag.getType(), tag);
                tagsView.setTags(chosenTags.values());
            } else {
                LOG.e("Could not find crop tag for key: '" + key + "'");
            }
        }

        if (i.hasExtra(EXTRA_DAMAGE_KEY_TO_PRESET)) {
            String key = i.getStringExtra(EXTRA_DAMAGE_KEY_TO_PRESET);
            DiseaseTag tag = DiseaseTag.getByKey(key);
            if (tag != null) {
                LOG.d("Preset Tag:" + tag);
                chosenTags.put(tag.getType(), tag);
                tagsView.setTags(chosenTags.values());
            } else {
                LOG.e("Could not find crop tag for key: '" + key + "'");
            }
        }
    }

    private void presetImages(ArrayList<String> imageList) {
        if (imageList.isEmpty()) {
            LOG.i("Ignoring empty imageList from intent.");
        } else {
            List<ImagePagerView.PageableImage> images = new ArrayList<>();
            for (String url : imageList) {
                images.add(CreatePostImageWrapper.createFor(Uri.fromFile(new File(url)).toString()));
            }

            imagePager.addAll(images);

            imagePager.setVisibility(View.VISIBLE);
            imagePager.selectFirstItem();
            // Switches the attachment area to its with-content state, the same way the remove
            // dialog switches it back when the last image is deleted.
            attachmentView.setHasContent(true);
            attachmentView.closeButtonGroup();
            attachmentViewBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In onTagsChosen the dialog result replaces chosenTags wholesale. A null or empty result
     * clears the tags but still sets hasTagsChosen. With sendAfterConfirm the collector is closed
     * and post() runs directly, because trySendPost already validated the title and text.
     */
    private void showTagCollector(final boolean sendAfterConfirm) {
        dismissDialog();
        if (!isChoosingTags) {
            isChoosingTags = true;
            tagCollector.show(chosenTags, sendAfterConfirm, new TagCollector.TagChooserListener() {
                @Override
                public void onTagsChosen(Map<TagType, Tag> dialogChosenTags) {
                    isChoosingTags = false;
                    chosenTags.clear();
                    hasTagsChosen = true;
                    if (dialogChosenTags != null && !dialogChosenTags.isEmpty()) {
                        chosenTags.putAll(dialogChosenTags);
                        LOG.d("Chosen tags:" + dialogChosenTags);
                        tagsView.setTags(dialogChosenTags.values());
                    } else {
                        tagsView.setTags(new ArrayList<Tag>());
                    }

                    if (sendAfterConfirm) {
                        tagCollector.dismiss();
                        post();
                    }

                }

                @Override
                public void onDismissByUser() {
                    LOG.d("tagCollector.onDismissByUser()");
                    isChoosingTags = false;
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_send, menu);
        // This is the only place actionbarSendBtn is assigned. createPostWithProfile uses it
        // without a null check, while onEvent checks for null.
        this.actionbarSendBtn = menu.findItem(R.id.action_menu_send);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_menu_send:
                trySendPost();
                break;
        }

        // Returns true for every item, including ids not handled above.
        return true;
    }

    /**
     * Validation comes first, and the chooser opens only when there are no tags and none were ever
     * confirmed. Example: the first tap with no tags opens the chooser with sendAfterConfirm true,
     * confirming an empty selection sets hasTagsChosen and posts, and a later tap posts directly.
     */
    private void trySendPost() {
        if (isValidPost()) {
            if (hasTags()) {
                post();
            } else {
                showTagCollector(true);
            }
        }
    }

    private boolean hasTags() {
        return chosenTags.size() != 0 || hasTagsChosen;
    }

    /**
     * After confirmation the current pager image is removed. Once the pager is empty, the pager
     * and background are hidden and the attachment view returns to its empty attachment mode.
     */
    private void showRemoveImageDialog() {
        RemoveImageDialog.showForPost(this, new RemoveImageDialog.ButtonListener() {
            @Override
            public void onYesClicked() {
                imagePager.removeCurrentImage();
                if (imagePager.isEmpty()) {
                    imagePager.setVisibility(View.GONE);
                    attachmentViewBackground.setVisibility(View.GONE);
                    attachmentView.setHasContent(false);
                    attachmentView.goInAttachmentMode();
                    attachmentView.closeButtonGroup();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A sticky Posting event is delivered as soon as the activity registers. A send still
        // running therefore shows the progress dialog again, and a finished one is handled now.
        EventBus.getDefault().register(this);
        checkLocation();
    }

    private void checkLocation() {
        // The interval is one minute in debug builds and five hours otherwise. It is passed to
        // checkLocationConditions together with the post-specific dialog text.
        long current = BuildType.DEBUG.isCurrent() ? TimeValue.ONE_MIN.get() : TimeValue.ONE_HOUR.times(5);
        LocationHelper.getInstance().checkLocationConditions(CreatePostActivity.this, R.string.dialog_gps_post, current);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // For request code 1 the location check is repeated once LocationHelper reports its
            // permissions as granted.
            case 1:
                if (LocationHelper.getInstance().permissionsGranted()) {
                    checkLocation();
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 1111:
                //receives a concrete result for each requested permission
                Map<String, Integer> imagePickPermissions = new HashMap<>();
                imagePickPermissions.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                imagePickPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                imagePickPermissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++) {
                    imagePickPermissions.put(permissions[i], grantResults[i]);
                }

                // Repeats the picker launch that the add-image listener skipped because
                // permissions were missing.
                if (ImagePicker.checkGrantedImagePickPermission(imagePickPermissions)) {
                    imageFile = ImagePicker.getImageFile(this);
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(this, imageFile);
                    startActivityForResult(chooseImageIntent, PICK_IMAGE_ID);
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering keeps events away from the paused activity, while the sticky Posting state
        // stays on the bus for the next onResume.
        EventBus.getDefault().unregister(this);
        dismissDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Without a profile the user is sent to sign in, and onActivityResult calls post() again on
     * RESULT_OK. Otherwise a running Posting event is posted, which shows the progress dialog
     * through onEvent, and then the profile is loaded.
     */
    private void post() {
        LOG.t("post");

        if (!userManager.hasProfile()) {
            Toaster.showLongText(R.string.post_create_sign_in_required);
            userManager.showSignInForResult(this, REQUEST_AUTH);
        } else {
            Posting.postStickyRunning(feedType);
            sendStarted = System.currentTimeMillis();
            userManager.getProfile(new IUserManager.UserOperationListener() {
                @Override
                public void onSuccess(final UserProfile user) {

                    if (feedType == null) {
                        ChooseFeedDialog.show(CreatePostActivity.this, new ChooseFeedDialog.Callback() {
                            @Override
                            public void onFeedChosen(FeedType feedType) {
                                // The chosen feed is stored on the activity because
                                // createPostWithProfile and the completion callback read the
                                // field, not this parameter.
                                CreatePostActivity.this.feedType = feedType;
                                createPostWithProfile(user);
                            }
                        });
                    } else {
                        createPostWithProfile(user);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    // On failure the running sticky event is removed and the dialog closed. The
                    // send controls were never disabled, because createPostWithProfile was not
                    // reached.
                    FirebaseException.printAndReport(e, "Could not load user to create post.");
                    Toaster.showLongText(R.string.post_error_send);
                    Posting.remove();
                    dismissDialog();
                }
            });

        }
    }


    private void createPostWithProfile(@NonNull UserProfile userProfile) {
        LOG.t("createPostWithProfile()", userProfile);
        // Both send controls stay disabled until a failed Posting event re-enables them. On
        // success the activity finishes instead.
        postSendBtn.setEnabled(false);
        actionbarSendBtn.setVisible(false);

        final Post post = new Post();
        post.setTitle(postTitle.getText().toString());
        post.setText(postText.getConvertedText());
        post.setParentFeed(feedType.key);
        post.setRegion("test_region01");

        // Tags that report isEmpty are logged and left out of the post.
        for (Tag tag : chosenTags.values()) {
            if(tag.isEmpty()) {
                LOG.e("Tag with key: " + tag.getKey() + " isEmpty!");
            } else {
                LOG.d("ADD " + tag.getName() + " to post.");
                post.addTag(tag.getKey());
            }
        }


        // Every pager image's HD URL becomes an upload URI. This covers both the preset file URIs
        // and the URIs of picked images.
        List<ImagePagerView.PageableImage> postImages = imagePager.getPageImages();
        final List<Uri> imgUris = new ArrayList<>();
        for (ImagePagerView.PageableImage postImage : postImages) {
            imgUris.add(Uri.parse(postImage.getImageUrlHd()));
        }

        post.createNew(userProfile, imgUris, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                // Analytics and the duration are recorded for every completion, successful or not,
                // together with the image count.
                AnalyticsHelper.sendCreatePostEvent();
                CreatePostDurationAnswer.trackDuration(CreatePostActivity.this.feedType, System.currentTimeMillis() - sendStarted, imgUris.size(), success);
                if (success) {
                    // An upload that succeeds but leaves the thumbnail empty while images were
                    // attached counts as failed. Example: two images and an empty thumbnail give
                    // failedImages true, so a failure Posting is sent, the send error is shown and
                    // the activity stays open.
                    boolean failedImages = !imgUris.isEmpty() && post.getImageUrlThumb().isEmpty();
                    if (failedImages) {
                        Toaster.showLongText(R.string.post_error_image_send);
                    }
                    Posting.postStickyDone(post.getKey(),CreatePostActivity.this.feedType, !failedImages, post);
                } else {
                    Posting.postStickyDone(post.getKey(),CreatePostActivity.this.feedType, false);
                }
            }
        });
    }

    /**
     * The title is trimmed before its empty check, so a title of only spaces is rejected. The
     * title is checked before the text, and focus moves to the first field that fails.
     */
    public boolean isValidPost() {
        boolean validPost = false;

        String title = postTitle.getText().toString().trim();
        if (title.isEmpty()) {
            Toaster.showLongText(R.string.post_create_error_add_title);
            postTitle.requestFocus();
        } else if (postText.getConvertedText().isEmpty()) {
            Toaster.showLongText(R.string.post_create_error_add_text);
            postText.requestFocus();
        } else {
            validPost = true;
        }

        return validPost;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.t("onActivityResult()");
        switch (requestCode) {
            // A successful sign-in resumes the send. Any other result only informs the user.
            case REQUEST_AUTH:
                if (resultCode == RESULT_OK) {
                    post();
                } else {
                    LOG.d("Auth returned with unsuccessful result. Won't post!");
                    Toaster.showShortText(R.string.post_create_sign_in_required);
                }
                break;
            case PICK_IMAGE_ID:
                Uri imageUri = ImagePicker.getImageFromResult(this, resultCode, data, imageFile);
                // When getImageFromResult yields null nothing is added.
                if (imageUri != null) {
                    onImagePicked(imageUri);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Appends the image, selects it as the last page and switches the attachment view to edit
     * mode.
     */
    public void onImagePicked(Uri postImage) {
        imagePager.add(CreatePostImageWrapper.createFor(postImage.toString()));

        imagePager.setVisibility(View.VISIBLE);
        imagePager.selectLastItem();

        attachmentViewBackground.setVisibility(View.VISIBLE);
        attachmentView.setHasContent(true);
        attachmentView.goInEditMode();
        attachmentView.closeButtonGroup();

    }


    /**
     * A forum version update closes the screen after showing the maintenance notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(ForumVersionUpdateEvent event) {
        Toaster.showLongText(R.string.forum_in_maintenance_toast);
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(Posting event) {
        if (!event.done) {
            showProgressDialog();
        } else {
            dismissDialog();
            Posting.remove();
            if (event.success) {
                ForumAnswers.Post.createdEvent(event.post);
                PostDetailsActivity.show(this, event.postKey);
                RefreshPostListEvent.postSticky(event.feedType);
                finish();
            } else {
                Toaster.showLongText(R.string.post_error_send);
                postSendBtn.setEnabled(true);
                if (actionbarSendBtn != null) {
                    actionbarSendBtn.setVisible(true);
                }
            }
        }
    }


    /**
     * The dialog is created once, made non-cancelable so it cannot be dismissed while a send is
     * running, and reused for later sends.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = PeatProgressDialog.create(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show(getString(R.string.post_progress_sending));

    }


    /**
     * Adapts a single image URI to the pager: the URI serves as the HD URL, there is no thumbnail,
     * and clicks do nothing.
     */
    public static class CreatePostImageWrapper implements ImagePagerView.PageableImage {

        public final String url;

        private CreatePostImageWrapper(String url) {
            this.url = url;
        }

        @Override
        public String getImageUrlHd() {
            return url;
        }

        @Override
        public String getImageUrlThumb() {
            return null;
        }

        @Override
        public int getPlaceholderResource() {
            return R.drawable.vec_post_image;
        }

        public static CreatePostImageWrapper createFor(String url) {
            return new CreatePostImageWrapper(url);
        }

        @Override
        public void executeOnClick(Context context) {

        }
    }

    /**
     * A sticky event carrying the send state. Each static helper removes the previous sticky
     * Posting before posting, so the bus holds at most one. postKey is an empty string and post is
     * null while a send is running.
     */
    private static class Posting {
        private static final EventBus bus = EventBus.getDefault();
        public final boolean done;
        public final String postKey;
        public final FeedType feedType;
        public final boolean success;
        @Nullable
        public final Post post;

        public Posting(boolean done, FeedType feedType,String postKey, boolean success, @Nullable Post post) {
            this.done = done;
            this.postKey = postKey;
            this.feedType = feedType;
            this.success = success;
            this.post = post;
        }

        /**
         * The overload without a post is used for failed sends.
         */
        public static void postStickyDone(String postKey, FeedType feedType, boolean success) {
            postStickyDone(postKey, feedType, success, null);
        }

        public static void postStickyDone(String postKey, FeedType feedType, boolean success, Post post) {
            bus.removeStickyEvent(Posting.class);
            bus.postSticky(new Posting(true, feedType, postKey, success, post));
        }

        static void postStickyRunning(FeedType feedType) {
            bus.removeStickyEvent(Posting.class);
            bus.postSticky(new Posting(false, feedType, "", false, null));
        }

        public static void remove() {
            bus.removeStickyEvent(Posting.class);
        }
    }

}
