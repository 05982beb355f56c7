package com.lanrotro.plantix.repositories.community;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.data.database.room.daos.PostDao;
import com.lanrotro.plantix.data.database.room.entities.PostData;
import com.lanrotro.plantix.data.database.room.entities.PostEntity;
import com.lanrotro.plantix.data.database.room.entities.PostImageEntity;
import com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity;
import com.lanrotro.plantix.data.database.room.entities.PostVoteEntity;
import com.lanrotro.plantix.data.firebase.CommunityApi;
import com.lanrotro.plantix.data.firebase.PostResponse;
import com.lanrotro.plantix.domain.community.MyVote;
import com.lanrotro.plantix.domain.community.Post;
import com.lanrotro.plantix.domain.community.PostRepository;
import com.lanrotro.plantix.domain.community.TextReplacement;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.VoteValueHelper;
import com.lanrotro.plantix.repositories.community.api_converter.PostApiConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class PostRepositoryImpl implements PostRepository {

    public final PostDao postDao;
    public final CommunityApi communityApi;
    public final UserProfileRepository userProfileRepository;

    public PostRepositoryImpl(@NonNull PostDao postDao,
                              @NonNull CommunityApi communityApi,
                              @NonNull UserProfileRepository userProfileRepository) {
        this.postDao = postDao;
        this.communityApi = communityApi;
        this.userProfileRepository = userProfileRepository;
    }

    @Override
    @Nullable
    @WorkerThread
    public Post fetchPostSync(@NonNull String postKey, long maxAge) {
        PostData postData = postDao.getPostDataSyncFor(postKey);
        long now = System.currentTimeMillis();

        // Fetches when nothing is stored or the stored copy is older than maxAge. If the fetch
        // fails, the stale local copy or null is returned.
        if (postData == null || postData.getPost().getSyncedAt() == null || now > postData.getPost().getSyncedAt() + maxAge) {
            try {
                PostResponse response = Tasks.await(communityApi.getPostTask(postKey));
                postData = upsertPostSync(postKey, response);
            } catch (ExecutionException e) {
                final Throwable cause = e.getCause();
                if (!(cause instanceof IOException)) {
                    Timber.e(cause);
                }
            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }
        return postData;
    }

    /**
     * The post is stored locally as synced once the database has it, so it counts among the
     * creator's posts at once.
     */
    @Override
    @Nullable
    @WorkerThread
    public String createPostSync(@NonNull String creatorId, @NonNull String title, @NonNull String text, @NonNull List<String> tags,
                                 @NonNull List<? extends TextReplacement> textLinks, @Nullable String imageUri, @Nullable String videoUrl) {
        String postKey = communityApi.createPostKey();
        long now = System.currentTimeMillis();
        List<PostTextLinkEntity> links = new ArrayList<>(textLinks.size());
        for (TextReplacement link : textLinks) {
            links.add(new PostTextLinkEntity(communityApi.createPostChildKey(postKey, "textLinks"), postKey, link.getText(),
                    link.getItemId(), link.getItemType(), link.getStart(), link.getEnd()));
        }
        List<PostImageEntity> images = new ArrayList<>(1);
        List<String> videoUrls = videoUrl != null ? Collections.singletonList(videoUrl) : null;
        try {
            if (imageUri != null) {
                String imageKey = communityApi.createPostChildKey(postKey, "images");
                String url = Tasks.await(communityApi.uploadPostImage(postKey, imageKey, creatorId, Uri.parse(imageUri)));
                images.add(new PostImageEntity(imageKey, postKey, 0, url, false));
            }
            Tasks.await(communityApi.setPost(postKey, creatorId, title, text, tags, images,
                    videoUrls != null ? videoUrls : Collections.emptyList(), links, now));
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            return null;
        }
        postDao.insertForCreate(new PostEntity(postKey, creatorId, title, text, tags, 0, 0, false,
                Collections.emptyList(), 0, videoUrls, now, now), links);
        postDao.insertImages(images);
        return postKey;
    }

    @Override
    @WorkerThread
    public boolean deletePostSync(@NonNull String postKey) {
        try {
            Tasks.await(communityApi.deletePost(postKey));
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            return false;
        }
        postDao.delete(postKey);
        return true;
    }

    @Override
    @Nullable
    @WorkerThread
    public Post updatePostSync(@NonNull String postKey, @NonNull String title, @NonNull String text) {
        try {
            Tasks.await(communityApi.updatePost(postKey, title, text));
            return upsertPostSync(postKey, Tasks.await(communityApi.getPostTask(postKey)));
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    @NonNull
    @WorkerThread
    public MyVote getPostVoteSync(@NonNull String postKey, @NonNull String userId) {
        PostVoteEntity postVote = postDao.getPostVoteSyncFor(postKey, userId);
        return postVote != null ? postVote : new MyVote.Skeletal(postKey, userId);
    }

    /**
     * The counts are the database's, changed by the step from the stored vote to the new one; the
     * vote row and the post are stored once the database has them.
     */
    @Override
    @Nullable
    @WorkerThread
    public Post votePostSync(@NonNull String postKey, @NonNull String userId, int vote) {
        PostVoteEntity oldPostVote = postDao.getPostVoteSyncFor(postKey, userId);
        int oldVote = oldPostVote != null ? oldPostVote.getVote() : 0;
        long now = System.currentTimeMillis();
        PostResponse response;
        try {
            response = Tasks.await(communityApi.getPostTask(postKey));
            if (response == null) {
                return null;
            }
            response.upvoteCount = VoteValueHelper.getUpvoteCount(response.upvoteCount, oldVote, vote);
            response.downvoteCount = VoteValueHelper.getDownvoteCount(response.downvoteCount, oldVote, vote);
            Tasks.await(communityApi.setPostVote(postKey, userId, vote, response.upvoteCount, response.downvoteCount, now));
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            return null;
        }
        postDao.upsertPostVote(postKey, userId, vote, now);
        return upsertPostSync(postKey, response);
    }

    /** The post's answers are stored with it, and its comments' answer flags through PostDao.setAnswerComments. */
    @Override
    @Nullable
    @WorkerThread
    public Post setSolvingCommentSync(@NonNull String postKey, @NonNull String commentKey, boolean solving) {
        PostResponse response;
        try {
            response = Tasks.await(communityApi.getPostTask(postKey));
            if (response == null) {
                return null;
            }
            Tasks.await(communityApi.setSolvingComment(postKey, commentKey, solving));
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
            return null;
        }
        if (solving) {
            response.solvingComments.put(commentKey, true);
        } else {
            response.solvingComments.remove(commentKey);
        }
        PostData post = upsertPostSync(postKey, response);
        postDao.setAnswerComments(postKey, new ArrayList<>(response.solvingComments.keySet()));
        return post;
    }

    /**
     * A null response means the post no longer exists remotely: the local copy is removed. The
     * creator's profile is stored too, as a stored post is read together with it.
     */
    @Nullable
    @WorkerThread
    private PostData upsertPostSync(@NonNull String postKey, @Nullable PostResponse response) {
        if (response == null) {
            postDao.delete(postKey);
            return null;
        }
        userProfileRepository.fetchProfileSync(response.creator, UserProfileRepositoryImpl.PROFILE_EXPIRATION_TIME);
        PostApiConverter converter = new PostApiConverter(response);
        postDao.pruneAndInsert(converter.getPost(), converter.getImages(), converter.getTextLinks(), converter.getComments());
        return postDao.getPostDataSyncFor(postKey);
    }
}
