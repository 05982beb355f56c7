/*
 * Keeps community comments in a local Room cache and syncs them with the remote community API,
 * exposing reads and writes as LiveData. Reads go through CommentSource, CommentVoteSource and
 * CommentListSource, which pair a DAO query with an API fetch and write API results back on the
 * disk executor. Create, update, delete and vote first change local tables on the disk executor
 * and post a DATABASE success. They then enqueue WorkManager jobs and attach each job's WorkInfo
 * on the main thread, turning FAILED into an error and SUCCEEDED into a SYNCED success.
 * getInstance hands out one shared instance.
 */
package com.lanrotro.plantix.repositories.community;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.common.BackedListDataSource;
import com.lanrotro.plantix.data.common.RepoWorkerUpdate;
import com.lanrotro.plantix.data.database.room.daos.CommentCopyDao;
import com.lanrotro.plantix.data.database.room.daos.CommentDao;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao;
import com.lanrotro.plantix.data.database.room.daos.PostDao;
import com.lanrotro.plantix.data.database.room.entities.CommentCopyEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentCopyImageEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentCopyTextLinkEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentData;
import com.lanrotro.plantix.data.database.room.entities.CommentEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentImageEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentTextLinkEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentVoteEntity;
import com.lanrotro.plantix.data.database.room.entities.PostCommentEntity;
import com.lanrotro.plantix.data.firebase.CommentResponse;
import com.lanrotro.plantix.data.firebase.CommunityApi;
import com.lanrotro.plantix.domain.account.SignedIn;
import com.lanrotro.plantix.domain.common.AppExecutors;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;
import com.lanrotro.plantix.domain.community.BasicUserProfile;
import com.lanrotro.plantix.domain.community.Comment;
import com.lanrotro.plantix.domain.community.CommentRepository;
import com.lanrotro.plantix.domain.community.Image;
import com.lanrotro.plantix.domain.community.MyVote;
import com.lanrotro.plantix.domain.community.TextReplacement;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.community.VoteValueHelper;
import com.lanrotro.plantix.domain.settings.AppSettings;
import com.lanrotro.plantix.repositories.community.api_converter.CommentApiConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CommentRepositoryImpl implements CommentRepository {
    /**
     * Default staleness window for a single comment: TimeUnit converts 4 minutes to 240000 ms.
     * getComment(key) and each entry of CommentListSource use it, while fetchCommentData passes 0
     * instead.
     */
    public static final long COMM_EXPIRATION = TimeUnit.MINUTES.toMillis(4);
    public final Context applicationContext;
    public final AppExecutors appExecutors;
    public final AppSettings appSettings;
    public final CommentDao commentDao;
    public final CommentCopyDao commentCopyDao;
    public final FcmNotificationDao notificationDao;
    public final CommunityApi api;
    public final UserRepository userRepository;
    public final UserProfileRepository userProfileRepository;
    public final PostDao postDao;

    /**
     * Set once by getInstance; the constructor is public too, so other instances can still be
     * created directly.
     */
    public static CommentRepositoryImpl instance;

    public CommentRepositoryImpl(
            Context applicationContext,
            AppExecutors appExecutors,
            AppSettings appSettings,
            CommentDao commentDao,
            CommentCopyDao commentCopyDao,
            PostDao postDao,
            FcmNotificationDao fcmNotificationDao,
            CommunityApi api,
            UserRepository userRepository,
            UserProfileRepository userProfileRepository
    ) {
        this.applicationContext = applicationContext;
        this.appExecutors = appExecutors;
        this.appSettings = appSettings;
        this.commentCopyDao = commentCopyDao;
        this.api = api;
        this.commentDao = commentDao;
        this.postDao = postDao;
        this.notificationDao = fcmNotificationDao;
        this.userRepository = userRepository;
        this.userProfileRepository = userProfileRepository;
    }

    public static CommentRepository getInstance(
            Context context,
            AppExecutors appExecutors,
            AppSettings appSettings,
            CommentDao commentDao,
            CommentCopyDao commentCopyDao,
            PostDao postDao,
            FcmNotificationDao fcmNotificationDao,
            CommunityApi api,
            UserRepository userRepository,
            UserProfileRepository userProfileRepository
    ) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing callers from both
        // constructing one. Arguments passed after the first successful call are ignored and the
        // existing instance is returned.
        if (CommentRepositoryImpl.instance == null) {
            synchronized (CommentRepositoryImpl.class) {
                if (CommentRepositoryImpl.instance == null) {
                    CommentRepositoryImpl.instance = new CommentRepositoryImpl(
                            context,
                            appExecutors,
                            appSettings,
                            commentDao,
                            commentCopyDao,
                            postDao,
                            fcmNotificationDao,
                            api,
                            userRepository,
                            userProfileRepository);
                }
            }
        }
        return CommentRepositoryImpl.instance;
    }

    @Override
    public void setCommentSeen(Comment comment) {
        // Only a signed-in user who is not the comment's creator reports it as seen; signed-out
        // users and the author's own comments make no API call.
        if (userRepository.getAuthenticationState() instanceof SignedIn) {
            String userId = appSettings.getUserIdSync();
            if (!comment.getCreator().equals(userId)) {
                api.setCommentSeen(userId, comment.getKey());
            }
        }
    }

    @Override
    public void preFetchComment(String commentKey) {
        // An empty key is logged as an error and dropped rather than starting a fetch; a null key
        // would throw from isEmpty.
        if (commentKey.isEmpty()) {
            Timber.e(new IllegalArgumentException("Can't preFetch Comment with empty key!"));
            return;
        }

        // Runs on the main thread because LiveData.observeForever must be called there. The
        // forever observer keeps fetchCommentData's sources active without a lifecycle owner and
        // removes itself once a non-null, non-loading result arrives, whether success, empty or
        // error.
        appExecutors.mainThread().execute(() -> {
            LiveData<NetworkBoundResource<Boolean>> liveData = fetchCommentData(commentKey);
            liveData.observeForever(new Observer<NetworkBoundResource<Boolean>>() {
                @Override
                public void onChanged(NetworkBoundResource<Boolean> resource) {
                    if (resource != null && !resource.isLoading()) {
                        liveData.removeObserver(this);
                    }
                }
            });
        });
    }

    /**
     * Combines the comment, the current user's vote and the creator's profile into one Boolean
     * resource that becomes true once all three have loaded. The comment is requested with an
     * expiration of 0, where getComment(key) would pass COMM_EXPIRATION.
     */
    public final LiveData<NetworkBoundResource<Boolean>> fetchCommentData(String commentKey) {
        MediatorLiveData<NetworkBoundResource<Boolean>> result = new MediatorLiveData<>();
        LiveData<NetworkBoundResource<Comment>> commentLiveData = getComment(commentKey, 0L);
        LiveData<NetworkBoundResource<MyVote>> voteLiveData = getVoteFor(commentKey);

        // The profile depends on the comment's creator, so it is switched from the comment stream.
        // A SUCCESS loads that creator's profile, and loading, empty and error states are mirrored
        // into a one-value LiveData. A null comment resource returns null, which under
        // Transformations.switchMap leaves the profile stream without a source.
        LiveData<NetworkBoundResource<BasicUserProfile>> profileLiveData = Transformations.switchMap(commentLiveData, commentResource -> {
            if (commentResource != null) {
                switch (commentResource.getState()) {
                    case LOADING:
                        return new MutableLiveData<>(NetworkBoundResource.loading());
                    case EMPTY:
                        return new MutableLiveData<>(NetworkBoundResource.empty());
                    case SUCCESS:
                        return userProfileRepository.getProfile(commentResource.getData().getCreator());
                    case ERROR:
                        return new MutableLiveData<>(NetworkBoundResource.error(commentResource.getThrowable()));
                    default:
                        throw new IllegalStateException("Unknown resource state: " + commentResource.getState());
                }
            }
            return null;
        });

        // Starts as loading so observers see a value before any source emits.
        result.setValue(NetworkBoundResource.loading());
        // Re-evaluated whenever any of the three sources changes; it reads all three current
        // values, not only the one that fired.
        Runnable checkForResults = () -> {
            NetworkBoundResource<Comment> commentResource = commentLiveData.getValue();
            NetworkBoundResource<MyVote> voteResource = voteLiveData.getValue();
            NetworkBoundResource<BasicUserProfile> profileResource = profileLiveData.getValue();

            // Until every source has emitted once, nothing is published and the initial loading
            // value stays.
            if (commentResource == null || voteResource == null || profileResource == null) {
                return;
            }

            // Empty wins over failure: if any part is empty the whole result is empty, even when
            // another part failed.
            if (commentResource.isEmpty() || voteResource.isEmpty() || profileResource.isEmpty()) {
                result.setValue(NetworkBoundResource.empty());
                return;
            }

            // Failures are reported in the fixed order comment, vote, profile, so only the first
            // failing part's throwable surfaces. Example: comment SUCCESS, vote ERROR, profile
            // LOADING gives the vote's error. Comment SUCCESS, vote LOADING, profile SUCCESS
            // reaches the final branch and stays loading.
            if (commentResource.isFailure()) {
                result.setValue(NetworkBoundResource.error(commentResource.getThrowable()));
            } else if (voteResource.isFailure()) {
                result.setValue(NetworkBoundResource.error(voteResource.getThrowable()));
            } else if (profileResource.isFailure()) {
                result.setValue(NetworkBoundResource.error(profileResource.getThrowable()));
            } else if (commentResource.isSuccess() && voteResource.isSuccess() && profileResource.isSuccess()) {
                result.setValue(NetworkBoundResource.success(true));
            } else {
                result.setValue(NetworkBoundResource.loading());
            }
        };

        //noinspection Convert2MethodRef
        result.addSource(commentLiveData, o -> checkForResults.run());
        //noinspection Convert2MethodRef
        result.addSource(voteLiveData, o -> checkForResults.run());
        //noinspection Convert2MethodRef
        result.addSource(profileLiveData, o -> checkForResults.run());
        return result;
    }

    @Override
    public LiveData<NetworkBoundResource<MyVote>> getVoteFor(String commentKey) {
        // The user id comes from a Flow in AppSettings. switchMap builds a fresh CommentVoteSource
        // each time the id emits, so a changed id re-reads the vote for the new user.
        LiveData<String> userIdLiveData = FlowLiveDataConversions.asLiveData(appSettings.getUserId());
        return Transformations.switchMap(userIdLiveData, userId -> new CommentVoteSource(commentKey, userId));
    }

    public LiveData<NetworkBoundResource<Comment>> getComment(String commentKey) {
        return getComment(commentKey, COMM_EXPIRATION);
    }

    /**
     * Each call builds a new CommentSource; nothing is cached or shared between callers here.
     */
    public LiveData<NetworkBoundResource<Comment>> getComment(String commentKey, long expirationOverride) {
        return new CommentSource(commentKey, expirationOverride);
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public String createNewCommentKey() {
        return api.createCommentKey();
    }

    @Override
    public LiveData<UpdateInfo<Comment>> createComment(String commentKey, String postKey, String userId, String text, List<TextReplacement> textReplacements, List<Uri> images) {
        // Preconditions are checked synchronously and reported as an already-completed error
        // LiveData. text, postKey and userId must be non-null, since isEmpty is called on each.
        // commentKey may be null or empty, in which case the API supplies a key on the disk
        // thread.
        if (text.isEmpty()) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't create comment with empty text.")));
        }
        if (postKey.isEmpty()) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't create comment with empty post-key.")));
        }
        if (userId.isEmpty()) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't create comment with empty userId.")));
        }

        // Both createdAt and syncedAt of the new entity use this timestamp, taken before the disk
        // task is queued.
        long now = System.currentTimeMillis();
        MediatorLiveData<UpdateInfo<Comment>> result = new MediatorLiveData<>();
        appExecutors.diskIO().execute(() -> {
            List<TextReplacement> validTextReplacements = new ArrayList<>();
            // Drops replacements whose range is negative or zero-length. Example: start 4, end 9
            // is kept; start 4, end 4 and start -1 are dropped.
            for (TextReplacement replacement : textReplacements) {
                if (replacement.getStart() >= 0 && replacement.getEnd() >= 0 && replacement.getStart() != replacement.getEnd()) {
                    validTextReplacements.add(replacement);
                }
            }
            String newCommentKey = commentKey != null && !commentKey.isEmpty() ? commentKey : createNewCommentKey();
            CommentEntity commentEntity = new CommentEntity(newCommentKey, userId, postKey, text, 0, 0, 0, false, false, now, now);
            // Replacements without a key get one from the API. Replacements sharing a key collapse
            // into one map entry, with the later one winning. The map is a HashMap, so link order
            // does not follow input order.
            Map<String, TextReplacement> replacementsByKey = prepareKeysForReplacements(newCommentKey, validTextReplacements);
            List<CommentTextLinkEntity> textLinkEntities = new ArrayList<>();
            for (Map.Entry<String, TextReplacement> replacementEntry : replacementsByKey.entrySet()) {
                TextReplacement value = replacementEntry.getValue();
                CommentTextLinkEntity textLinkEntity = new CommentTextLinkEntity(
                        replacementEntry.getKey(),
                        newCommentKey,
                        value.getText(),
                        value.getItemId(),
                        value.getItemType(),
                        value.getStart(),
                        value.getEnd()
                );
                textLinkEntities.add(textLinkEntity);
            }

            // The copy table gets a snapshot marked as a creation, with no images, before the main
            // comment row is written.
            commentCopyDao.insert(
                    createCopyCommentEntity(commentEntity, true),
                    createCopyCommentTextLinks(textLinkEntities),
                    Collections.emptyList());

            CommentData commentData = new CommentData(commentEntity, Collections.emptyList(), textLinkEntities);
            commentDao.insert(commentEntity, textLinkEntities);
            // Links the comment to its post, passing along the comment's syncedAt.
            postDao.insertPostCommentForCreation(new PostCommentEntity(postKey, newCommentKey), commentEntity.getSyncedAt());
            // First progress step: the local write is done, published from the disk thread with
            // postValue.
            result.postValue(UpdateInfo.success(commentData, UpdateInfo.SuccessProcessStep.DATABASE));

            // The sync worker is enqueued before image placeholders are inserted and their uploads
            // queued.
            LiveData<WorkInfo> commentWorkUpdates = CommentUpdateWorker.createOrUpdateComment(applicationContext, newCommentKey);
            // A new comment has no images yet, so uploads start at position 0 and nothing is
            // deleted.
            startImageUpdates(commentData, images, Collections.emptyList());

            // MediatorLiveData.addSource must run on the main thread, hence the hop. Intermediate
            // worker states such as ENQUEUED or RUNNING leave the DATABASE success in place; only
            // FAILED and SUCCEEDED change the result.
            appExecutors.mainThread().execute(() -> {
                result.addSource(commentWorkUpdates, commentWorkInfo -> {
                    if (commentWorkInfo != null) {
                        if (commentWorkInfo.getState().equals(WorkInfo.State.FAILED)) {
                            result.setValue(UpdateInfo.error(new IllegalStateException("CommentCreateWorker failed! Worker: " + commentWorkInfo.getId())));
                        }
                        if (commentWorkInfo.getState().equals(WorkInfo.State.SUCCEEDED)) {
                            result.setValue(UpdateInfo.success(commentData, UpdateInfo.SuccessProcessStep.SYNCED));
                        }
                    }
                });
            });

        });

        return result;
    }

    /**
     * Field-for-field conversion that snapshots links into the copy table; an empty input gives an
     * empty list.
     */
    public final List<CommentCopyTextLinkEntity> createCopyCommentTextLinks(List<CommentTextLinkEntity> textLinkEntities) {
        List<CommentCopyTextLinkEntity> copyTextLinks = new ArrayList<>();
        for (CommentTextLinkEntity textLinkEntity : textLinkEntities) {
            copyTextLinks.add(new CommentCopyTextLinkEntity(
                    textLinkEntity.getKey(),
                    textLinkEntity.getCommentKey(),
                    textLinkEntity.getText(),
                    textLinkEntity.getItemId(),
                    textLinkEntity.getItemType(),
                    textLinkEntity.getStart(),
                    textLinkEntity.getEnd()
            ));
        }
        return copyTextLinks;
    }

    /**
     * isCreation separates a snapshot of a newly created comment (createComment passes true) from
     * a snapshot of an existing comment taken before editing (updateComment passes false).
     */
    public final CommentCopyEntity createCopyCommentEntity(CommentEntity comment, boolean isCreation) {
        return new CommentCopyEntity(
                comment.getKey(),
                comment.getCreator(),
                comment.getPostKey(),
                comment.getText(),
                comment.isAnswer(),
                isCreation
        );
    }

    public final List<CommentCopyImageEntity> createCopyCommentImageEntities(List<CommentImageEntity> images) {
        List<CommentCopyImageEntity> copyImages = new ArrayList<>();
        for (CommentImageEntity image : images) {
            copyImages.add(new CommentCopyImageEntity(
                    image.getKey(),
                    image.getCommentKey(),
                    image.getPosition(),
                    image.getUrl(),
                    image.isPlaceholder()
            ));
        }
        return copyImages;
    }

    /**
     * Deletions and uploads go to separate workers. Either list may be empty, but neither may be
     * null, since isEmpty is called on both.
     */
    public final void startImageUpdates(Comment comment, List<Uri> imagesToAdd, List<Image> imagesToDelete) {
        if (!imagesToDelete.isEmpty()) {
            List<String> imageKeys = new ArrayList<>();
            for (Image image : imagesToDelete) {
                imageKeys.add(image.getKey());
            }
            // One removal job carries all the image keys for this comment.
            CommentImageRemoveWorker.removeImages(applicationContext, comment.getKey(), imageKeys);
        }

        if (!imagesToAdd.isEmpty()) {
            // New images are numbered after the highest existing position, so they come after the
            // current images.
            int position = getNextAvailableImagePosition(comment.getImages());
            for (Uri imageUri : imagesToAdd) {
                // The same random key names the local placeholder row and is passed to the upload
                // worker, so both refer to one image.
                String imageKey = UUID.randomUUID().toString();
                String commentKey = comment.getKey();

                // Insert a placeholder image entity pointing to the local uri
                CommentImageEntity dbRecord = new CommentImageEntity(
                        imageKey,
                        commentKey,
                        position,
                        imageUri.toString(),
                        true);

                // The row is flagged as a placeholder and its url is the local uri string, so the
                // image can be shown before the upload finishes.
                commentDao.insertImage(dbRecord);

                // Start upload worker for the image
                CommentImageUploadWorker.uploadImage(
                        applicationContext,
                        commentKey,
                        imageKey,
                        comment.getCreator(),
                        imageUri,
                        position);

                position++;
            }

            // Enqueued only when at least one image was added, after all uploads have been queued.
            CommentFetchWorker.fetchComment(applicationContext, comment.getKey());
        }
    }

    /**
     * Returns one past the ceiling of the largest position, or 0 for a null or empty list.
     * Positions 0 and 1.5: start 0; 0 >= 0 gives ceil(0)+1 = 1; 1.5 >= 1 gives ceil(1.5)+1 = 3.
     * Order does not matter because position only grows: 2 then 0 still gives 3. Negative
     * positions never pass the check, so the result stays 0.
     */
    public final int getNextAvailableImagePosition(List<Image> images) {
        if (images == null) return 0;
        int position = 0;

        for (Image image : images) {
            if (image.getPosition() >= position) {
                position = (int) Math.ceil(image.getPosition()) + 1;
            }
        }
        return position;
    }

    @Override
    public LiveData<UpdateInfo<Comment>> updateComment(Comment comment, String text, List<TextReplacement> textReplacements, List<Uri> imagesToAdd, List<Image> imagesToDelete) {
        // Only text is validated up front; a null text would throw from isEmpty.
        if (text.isEmpty()) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't update comment with empty text!")));
        }
        MediatorLiveData<UpdateInfo<Comment>> updateInfo = new MediatorLiveData<>();
        appExecutors.diskIO().execute(() -> {
            String commentKey = comment.getKey();
            // Unlike createComment, replacements are not range-filtered here; addTextLinks applies
            // the same check when building entities. Keys are still assigned to every replacement,
            // including ones dropped later.
            Map<String, TextReplacement> replacementsByKey = prepareKeysForReplacements(commentKey, textReplacements);
            // The update is applied to the stored comment with its images and links; the passed
            // Comment is used only for its key.
            CommentData commentData = commentDao.getCommentDataSync(commentKey);
            if (commentData == null) throw new IllegalStateException("Comment must not be null");

            // A snapshot of the pre-edit comment is stored only if no copy exists yet, so repeated
            // edits keep the first snapshot rather than an intermediate one.
            if (commentCopyDao.getComment(commentKey) == null) {
                commentCopyDao.insert(
                        createCopyCommentEntity(commentData.getComment(), false),
                        createCopyCommentTextLinks(commentData.getTextLinks()),
                        createCopyCommentImageEntities(commentData.getImages()));
            }

            // Mutates commentData's image and link lists in place and writes them; the returned
            // value is that same CommentData.
            Comment updatedComment = updateOwnCommentInDatabase(commentData, text, replacementsByKey, imagesToDelete);
            updateInfo.postValue(UpdateInfo.success(updatedComment, UpdateInfo.SuccessProcessStep.DATABASE));
            LiveData<WorkInfo> commentWorkInfo = CommentUpdateWorker.createOrUpdateComment(applicationContext, commentKey);
            // Runs after the database write, so placeholder rows for added images are inserted
            // after pruneAndInsert has stored the edited comment.
            startImageUpdates(updatedComment, imagesToAdd, imagesToDelete);
            appExecutors.mainThread().execute(() -> {
                // As in createComment, the observer is attached on the main thread, and only
                // FAILED and SUCCEEDED change the result.
                updateInfo.addSource(commentWorkInfo, commentWorkInfoUpdate -> {
                    if (commentWorkInfoUpdate != null) {
                        if (commentWorkInfoUpdate.getState().equals(WorkInfo.State.FAILED)) {
                            updateInfo.setValue(UpdateInfo.error(new IllegalStateException("CommentUpdateWorker failed! Worker: " + commentWorkInfoUpdate.getId())));
                        }
                        if (commentWorkInfoUpdate.getState().equals(WorkInfo.State.SUCCEEDED)) {
                            updateInfo.setValue(UpdateInfo.success(updatedComment, UpdateInfo.SuccessProcessStep.SYNCED));
                        }
                    }
                });
            });
        });
        return updateInfo;
    }

    /**
     * If newText is null or equal to the stored text, only syncedAt is bumped; otherwise text and
     * timestamp change together. Example: stored "abc" and newText "abc" take the updateSyncedAt
     * branch.
     */
    public final Comment updateOwnCommentInDatabase(CommentData comment, String newText, Map<String, TextReplacement> textReplacements, List<Image> removableImages) {
        long now = System.currentTimeMillis();
        CommentEntity commentEntity;

        if (newText != null && !newText.equals(comment.getText())) {
            commentEntity = comment.getComment().updateCommentText(newText, now);
        } else {
            commentEntity = comment.getComment().updateSyncedAt(now);
        }

        // Both helpers edit the CommentData's lists in place; pruneAndInsert then writes the new
        // entity with those edited lists.
        removeDeletedImages(comment, removableImages);
        addTextLinks(comment, textReplacements);

        commentDao.pruneAndInsert(commentEntity, comment.getImages(), comment.getTextLinks());
        return comment;
    }

    /**
     * Replaces all existing links: the list is cleared first, so any link missing from
     * textReplacements is dropped. Entries with negative or zero-length ranges are skipped, using
     * the same check as createComment.
     */
    public final void addTextLinks(CommentData comment, Map<String, TextReplacement> textReplacements) {
        comment.getTextLinks().clear();
        for (Map.Entry<String, TextReplacement> textReplacementEntry : textReplacements.entrySet()) {
            String key = textReplacementEntry.getKey();
            TextReplacement value = textReplacementEntry.getValue();
            if (value.getStart() >= 0 && value.getEnd() >= 0 && value.getStart() != value.getEnd()) {
                CommentTextLinkEntity textLinkEntity = new CommentTextLinkEntity(
                        key, comment.getKey(), value.getText(), value.getItemId(), value.getItemType(), value.getStart(), value.getEnd()
                );
                comment.getTextLinks().add(textLinkEntity);
            }
        }
    }

    /**
     * For each image to delete, removes the first entry with a matching key. Keys not present are
     * ignored, and a null list leaves the images unchanged. Example: images A, B, C with deletions
     * B and X leaves A, C.
     */
    public final void removeDeletedImages(CommentData comment, List<Image> removableImages) {
        if (removableImages != null) {
            for (Image deletable : removableImages) {
                Iterator<CommentImageEntity> iterator = comment.getImages().iterator();
                while (iterator.hasNext()) {
                    CommentImageEntity imageEntity = iterator.next();
                    if (imageEntity.getKey().equals(deletable.getKey())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public LiveData<UpdateInfo<Comment>> deleteComment(String commentKey) {
        // Cancel pending create/update work for this comment
        WorkManager workManager = WorkManager.getInstance(applicationContext);
        // Cancelled before any disk work, so a queued create or update for this key stops while
        // the delete is still being prepared. The unique-work name comes from CommentUpdateWorker
        // for the same key.
        workManager.cancelUniqueWork(CommentUpdateWorker.getWorkerId(commentKey));

        MediatorLiveData<UpdateInfo<Comment>> updateInfo = new MediatorLiveData<>();

        appExecutors.diskIO().execute(() -> {
            // The loaded data is kept so both the DATABASE and SYNCED results can carry the
            // deleted comment.
            CommentData commentData = commentDao.getCommentDataSync(commentKey);

            if (commentData == null) {
                throw new IllegalStateException("Comment must not be null");
            }
            String postKey = commentData.getComment().getPostKey();
            // Removes the post relation, the comment and its edit snapshot locally before the
            // remote delete is queued.
            postDao.deletePostComment(postKey, commentKey);
            commentDao.delete(commentKey);
            commentCopyDao.delete(commentKey);
            updateInfo.postValue(UpdateInfo.success(commentData, UpdateInfo.SuccessProcessStep.DATABASE));

            // The delete worker starts only after the local rows are gone; its WorkInfo drives the
            // SYNCED or error result.
            LiveData<WorkInfo> postWorkInfo = CommentDeleteWorker.deleteComment(applicationContext, commentKey);
            appExecutors.mainThread().execute(() -> {
                updateInfo.addSource(postWorkInfo, workInfo -> {
                    if (workInfo != null) {
                        if (workInfo.getState().equals(WorkInfo.State.FAILED)) {
                            updateInfo.setValue(UpdateInfo.error(new IllegalStateException("CommentUpdateWorker failed! Worker: " + workInfo.getId())));
                        }
                        if (workInfo.getState().equals(WorkInfo.State.SUCCEEDED)) {
                            updateInfo.setValue(UpdateInfo.success(commentData, UpdateInfo.SuccessProcessStep.SYNCED));
                        }
                    }
                });
            });
        });

        return updateInfo;
    }

    @Override
    public boolean isCommentExists(String commentKey) {
        // True when at least one row has this key.
        return commentDao.countCommentsWhereKey(commentKey) > 0;
    }

    @Override
    public void deleteAllPlaceholderImages(String commentKey) {
        commentDao.deletePlaceholderImages(commentKey);
    }

    @Override
    public LiveData<UpdateInfo<MyVote>> voteComment(String commentKey, int voteValue) {
        // Unlike the other writes, a bad key throws to the caller instead of returning an error
        // LiveData.
        if (commentKey == null || commentKey.isEmpty()) {
            throw new IllegalArgumentException("Comment key must not be null nor empty.");
        }
        // Read once when the vote is cast; every callback below uses this id.
        String userId = appSettings.getUserIdSync();
        return new RepoWorkerUpdate<MyVote, Integer>(false, appExecutors.diskIO(), appExecutors.mainThread()) {
            // Set by getRollback and read by updateDatabase to adjust the counts. It stays 0, as
            // if there were no earlier vote, unless getRollback has run first.
            public int oldVoteValue = 0;

            @Override
            public Integer getRollback() {
                // With no stored vote, oldVoteValue keeps 0 and 0 is returned as the value to
                // restore.
                CommentVoteEntity commentVote = commentDao.getCommentVoteSyncFor(commentKey, userId);
                if (commentVote != null) {
                    oldVoteValue = commentVote.getVote();
                }
                return oldVoteValue;
            }

            @NonNull
            @Override
            public MyVote updateDatabase() {
                long now = System.currentTimeMillis();
                // Writes the new vote row, then moves the comment's up and down counts from the
                // old value to the new one. The stored entity is returned as the provisional
                // MyVote.
                CommentVoteEntity voteEntity = commentDao.upsertCommentVote(commentKey, userId, voteValue, now);
                upsertVoteCountsOnComment(commentKey, oldVoteValue, voteValue);
                return voteEntity;
            }

            @Override
            public String getApiUpdate() {
                // The API client builds the JSON for the remote change here, and it is handed to
                // the worker.
                return api.getCommentVoteUpdateJson(commentKey, userId, voteValue);
            }

            @Override
            public LiveData<WorkInfo> startWorker(WorkManager workManager, @Nullable Integer rollback, MyVote provisionalValue, String apiUpdate) {
                // The worker receives the rollback value along with the new vote and the update
                // JSON.
                return CommentVoteUpdateWorker.update(applicationContext, commentKey, rollback, voteValue, apiUpdate);
            }
        }.execute(applicationContext);
    }

    @Override
    public void cancelAllPendingWork() {
        WorkManager workManager = WorkManager.getInstance(applicationContext);
        // Only work tagged with this exact string is cancelled.
        workManager.cancelAllWorkByTag("community_comment_worker");
    }

    @Override
    public void rollBackCommentVote(String commentKey, String userId, int oldValue, int rollback) {
        // Mirrors updateDatabase in reverse: counts move from oldValue back to rollback, then the
        // vote row is set to rollback with a fresh timestamp.
        upsertVoteCountsOnComment(commentKey, oldValue, rollback);
        commentDao.upsertCommentVote(commentKey, userId, rollback, System.currentTimeMillis());
    }

    public final void upsertVoteCountsOnComment(String commentKey, int oldVoteValue, int newVoteValue) {
        // Reads the current counts from the database; when the comment is not cached locally,
        // nothing changes. VoteValueHelper derives the new counts from the old and new vote
        // values.
        CommentData commentData = commentDao.getCommentDataSync(commentKey);
        if (commentData != null) {
            CommentEntity updatedComment = commentData.getComment().updateVoteCounts(
                    VoteValueHelper.getUpvoteCount(commentData.getUpvoteCount(), oldVoteValue, newVoteValue),
                    VoteValueHelper.getDownvoteCount(commentData.getDownvoteCount(), oldVoteValue, newVoteValue)
            );
            commentDao.upsertComment(updatedComment);
        }
    }

    /**
     * Replacements that already have a key keep it; the rest get a new link key from the API,
     * scoped to the comment key.
     */
    public final Map<String, TextReplacement> prepareKeysForReplacements(String commentKey, List<TextReplacement> textReplacements) {
        Map<String, TextReplacement> replacementsByKey = new HashMap<>();
        for (TextReplacement textReplacement : textReplacements) {
            String replacementKey = textReplacement.getKey();
            if (replacementKey == null || replacementKey.isEmpty()) {
                replacementKey = api.createCommentTextLinkKey(commentKey);
            }
            replacementsByKey.put(replacementKey, textReplacement);
        }
        return replacementsByKey;
    }

    @Override
    public LiveData<NetworkBoundResource<List<Comment>>> getComments(List<String> commentKeys) {
        // An empty key list resolves at once to an empty success without creating a list source.
        if (commentKeys.isEmpty()) {
            return new MutableLiveData<>(NetworkBoundResource.success(Collections.emptyList()));
        }
        // The list source gets a 10-second expiration, while each comment inside it loads through
        // getComment with COMM_EXPIRATION.
        return new CommentListSource(commentKeys, TimeUnit.SECONDS.toMillis(10L));
    }

    @WorkerThread
    @Nullable
    @Override
    public Comment fetchCommentSync(String commentKey, long expirationOverride) {
        // Returns cached data while it is fresh and blocks on the API otherwise. Fresh means now
        // <= syncedAt + expirationOverride. Example: syncedAt 1,000,000 with an override of
        // 240,000 ms refetches from now = 1,240,001 on.
        CommentData commentData = commentDao.getCommentDataSync(commentKey);
        long now = System.currentTimeMillis();
        if (commentData == null || now > (commentData.getComment().getSyncedAt() + expirationOverride)) {
            try {
                Task<CommentResponse> commentTask = api.getCommentTask(commentKey);
                // Tasks.await blocks the calling thread, which is why this method is marked for a
                // worker thread.
                CommentResponse commentResponse = Tasks.await(commentTask);
                // A null response deletes the local comment, so this can return null even when a
                // cached copy existed.
                commentData = upsertCommentSync(commentKey, commentResponse);
            } catch (ExecutionException exception) {
                // A failed fetch keeps whatever was read locally, which may be stale or null.
                // Causes that are IOExceptions are not logged; other causes are.
                Throwable cause = exception.getCause();
                if (!(cause instanceof IOException)) {
                    Timber.e(cause);
                }
            } catch (InterruptedException exception) {
                Timber.e(exception);
            }
        }
        return commentData;
    }

    @WorkerThread
    @Nullable
    public CommentData upsertCommentSync(String commentKey, @Nullable CommentResponse response) {
        if (response != null) {
            // Converts the API response into entity form and writes the comment, images and links
            // together through pruneAndInsert.
            CommentApiConverter converter = new CommentApiConverter(response);
            CommentData commentData = new CommentData(converter.getComment(), converter.getImages(), converter.getTextLinks());
            commentDao.pruneAndInsert(commentData.getComment(), commentData.getImages(), commentData.getTextLinks());
            // Linked profiles are prefetched after the write.
            prefetchDependencies(commentData.getTextLinks());
            return commentData;
        } else {
            // A null response removes the comment and every notification tied to it from local
            // storage.
            commentDao.delete(commentKey);
            notificationDao.removeAllForComment(commentKey);
            return null;
        }
    }

    public final void prefetchDependencies(List<CommentTextLinkEntity> textLinks) {
        for (CommentTextLinkEntity textLink : textLinks) {
            // Item type 1 links to a user profile
            if (1 == textLink.getItemType()) {
                userProfileRepository.preFetchProfile(textLink.getItemId());
            }
        }
    }

    /**
     * Single-comment source. The DAO stream supplies the local value and its syncedAt, and API
     * results are written back through upsertCommentSync on the disk executor.
     */
    public class CommentSource extends BackedDataSource<Comment, CommentResponse> {

        public final String key;

        private CommentSource(String commentKey, long expirationOverride) {
            super(expirationOverride);
            key = commentKey;
        }

        @Override
        public LiveData<LocalResource<Comment>> loadFromLocal() {
            LiveData<CommentData> commentDataLiveData = commentDao.getCommentDataFor(key);
            commentDataLiveData = CommentData.DISTINCT_CALLBACK.distinct(commentDataLiveData);
            return Transformations.map(commentDataLiveData, commentData -> {
                if (commentData != null) {
                    // The row's syncedAt becomes the local timestamp; a missing row maps to an
                    // empty local resource.
                    return LocalResource.success(commentData, commentData.getComment().getSyncedAt());
                } else {
                    return LocalResource.empty();
                }
            });
        }

        @Override
        public LiveData<NetworkBoundResource<CommentResponse>> fetch() {
            return api.getComment(key);
        }

        @Override
        public void onResult(CommentResponse response) {
            appExecutors.diskIO().execute(() -> {
                upsertCommentSync(key, response);
            });
        }
    }

    public class CommentVoteSource extends BackedDataSource<MyVote, MyVote> {

        public final String cKey;
        public final String userId;

        private CommentVoteSource(String commentKey, String userId) {
            this.cKey = commentKey;
            this.userId = userId;
        }

        @Override
        public LiveData<LocalResource<MyVote>> loadFromLocal() {
            // Signed-out users get a constant zero vote stamped with the current time, with no
            // database query.
            if (!(userRepository.getAuthenticationState() instanceof SignedIn)) {
                long timestamp = System.currentTimeMillis();
                CommentVoteEntity emptyValue = new CommentVoteEntity(cKey, userId, 0, timestamp);
                return new MutableLiveData<>(LocalResource.success(emptyValue, timestamp));
            }

            LiveData<CommentVoteEntity> voteLiveData = commentDao.getCommentVoteFor(cKey, userId);
            voteLiveData = CommentVoteEntity.DISTINCT_CALLBACK.distinct(voteLiveData);
            return Transformations.map(voteLiveData, voteEntity -> {
                if (voteEntity != null) {
                    return LocalResource.success(voteEntity, voteEntity.getSyncedAt());
                } else {
                    // A missing vote row is reported as a zero vote with timestamp 0, not as
                    // empty.
                    return LocalResource.success(new CommentVoteEntity(cKey, userId, 0, 0L), 0L);
                }
            });
        }

        @Override
        public LiveData<NetworkBoundResource<MyVote>> fetch() {
            return api.getCommentVote(cKey, userId);
        }

        @Override
        public void onResult(@Nullable MyVote vote) {
            appExecutors.diskIO().execute(() -> {
                // Maps the remote vote to the stored integer: upvoted gives 1, downvoted gives -1,
                // anything else or null gives 0. Upvote is checked first.
                int voteValue = 0;
                if (vote != null) {
                    if (vote.isUpvoted()) {
                        voteValue = 1;
                    } else if (vote.isDownvoted()) {
                        voteValue = -1;
                    }
                }
                commentDao.upsertCommentVote(cKey, userId, voteValue, System.currentTimeMillis());
            });
        }
    }

    public class CommentListSource extends BackedListDataSource<Comment, List<String>, String> {

        private CommentListSource(List<String> keys, long expirationOverride) {
            super(keys, expirationOverride);
        }

        @NonNull
        @Override
        public LinkedHashMap<String, LiveData<NetworkBoundResource<Comment>>> map(@NonNull List<String> keys) {
            // LinkedHashMap keeps the caller's key order; a repeated key collapses to a single
            // entry.
            LinkedHashMap<String, LiveData<NetworkBoundResource<Comment>>> commentLiveDataMap = new LinkedHashMap<>();
            for (String commentKey : keys) {
                commentLiveDataMap.put(commentKey, CommentRepositoryImpl.this.getComment(commentKey));
            }
            return commentLiveDataMap;
        }

        @Override
        public boolean failOnPartialFailure(String key, NetworkBoundResource<Comment> partialResult) {
            // A failed comment does not fail the whole list.
            return false;
        }

        @Override
        public boolean failOnPartialEmpty(String key, NetworkBoundResource<Comment> partialResult) {
            // A missing comment is logged as a warning and does not fail the list either.
            Timber.w("Could not find comment! Key: %s", key);
            return false;
        }
    }
}
