/*
 * Builds WorkManager workers by hand so that each one receives its repositories, API services and
 * exception handler through its constructor. WorkManager passes the stored worker class name to
 * createWorker. It compares that name with the fully qualified name of each known worker class and
 * builds the match from the app context, the work parameters, and dependencies taken from
 * InjectorUtils or singleton getInstance calls. A name that is not listed yields null, and
 * WorkManager then falls back to its default way of creating the worker. Each worker that takes a
 * handler gets its own new CaughtExceptionHandlerImpl, so no handler state is shared between runs.
 */
package com.lanrotro.plantix

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.lanrotro.plantix.data.api.APIClient
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.diagnosis.workers.ImageMetaUploadWorker
import com.lanrotro.plantix.diagnosis.workers.ImageUploadWorker
import com.lanrotro.plantix.fcm.community.CommunityNotificationsWorker
import com.lanrotro.plantix.fcm.topic.CropTopicWorker
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.repositories.community.CommentFetchWorker
import com.lanrotro.plantix.repositories.community.CommentImageUploadWorker
import com.lanrotro.plantix.repositories.community.CommentUpdateWorker
import com.lanrotro.plantix.repositories.community.CommentVoteUpdateWorker
import com.lanrotro.plantix.repositories.community.PostFetchWorker
import com.lanrotro.plantix.repositories.community.PostImageUploadWorker
import com.lanrotro.plantix.repositories.community.PostUpdateWorker
import com.lanrotro.plantix.repositories.community.PostVoteUpdateWorker
import com.lanrotro.plantix.repositories.community.ProfileFetchWorker
import com.lanrotro.plantix.repositories.community.ProfileImageUploadWorker
import com.lanrotro.plantix.repositories.community.ProfileUpdateWorker
import com.lanrotro.plantix.repositories.community.UserFollowUpdateWorker

/**
 * Holds no state, so one instance can serve every createWorker call once it is registered in the
 * WorkManager configuration.
 */
class CustomWorkerFactory : WorkerFactory() {
    /**
     * The when has no subject, so branches are tried top to bottom and the first equal name wins;
     * since every class name differs, branch order does not change the result. The match is an
     * exact string comparison against Class.name, so a ProfileFetchWorker request matches only if
     * its stored name equals the full package-qualified class name.
     */
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = when {
        workerClassName == ImageUploadWorker::class.java.name -> ImageUploadWorker(appContext, workerParameters, InjectorUtils.getAccountActivityRepository(), InjectorUtils.getDiagnosisImageRepo())
        workerClassName == ImageMetaUploadWorker::class.java.name -> ImageMetaUploadWorker(appContext, workerParameters, InjectorUtils.getDiagnosisImageRepo())
        // This is the only worker here that uses the apeAPIService from the APIClient singleton;
        // it also needs the user and focus crop repositories.
        workerClassName == CropTopicWorker::class.java.name -> CropTopicWorker(appContext, workerParameters, APIClient.getInstance().apeAPIService, InjectorUtils.getUserRepo(), InjectorUtils.getFocusCropRepo(), CaughtExceptionHandlerImpl())
        // The user repository here comes from UserRepositoryImpl.getInstance() rather than
        // InjectorUtils.getUserRepo(), as it also does for ProfileUpdateWorker.
        workerClassName == CommentVoteUpdateWorker::class.java.name -> CommentVoteUpdateWorker(appContext, workerParameters, InjectorUtils.getCommentRepo(), UserRepositoryImpl.getInstance(), CaughtExceptionHandlerImpl())
        workerClassName == CommentFetchWorker::class.java.name -> CommentFetchWorker(appContext, workerParameters, InjectorUtils.getCommentRepo(), CaughtExceptionHandlerImpl())
        workerClassName == CommentUpdateWorker::class.java.name -> CommentUpdateWorker(appContext, workerParameters, InjectorUtils.getCommentRepo(), CaughtExceptionHandlerImpl())
        workerClassName == CommentImageUploadWorker::class.java.name -> CommentImageUploadWorker(appContext, workerParameters, InjectorUtils.getCommentRepo(), CaughtExceptionHandlerImpl())
        workerClassName == PostFetchWorker::class.java.name -> PostFetchWorker(appContext, workerParameters, InjectorUtils.getPostRepository(), CaughtExceptionHandlerImpl())
        workerClassName == PostImageUploadWorker::class.java.name -> PostImageUploadWorker(appContext, workerParameters, InjectorUtils.getPostRepository(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        workerClassName == PostVoteUpdateWorker::class.java.name -> PostVoteUpdateWorker(appContext, workerParameters, InjectorUtils.getUserRepo(), InjectorUtils.getPostRepository(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        workerClassName == PostUpdateWorker::class.java.name -> PostUpdateWorker(appContext, workerParameters, InjectorUtils.getPostRepository(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        workerClassName == ProfileImageUploadWorker::class.java.name -> ProfileImageUploadWorker(appContext, workerParameters, InjectorUtils.getProfileRepo(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        workerClassName == ProfileFetchWorker::class.java.name -> ProfileFetchWorker(appContext, workerParameters, InjectorUtils.getProfileRepo(), CaughtExceptionHandlerImpl())
        workerClassName == ProfileUpdateWorker::class.java.name -> ProfileUpdateWorker(appContext, workerParameters, InjectorUtils.getProfileRepo(), UserRepositoryImpl.getInstance(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        workerClassName == UserFollowUpdateWorker::class.java.name -> UserFollowUpdateWorker(appContext, workerParameters, InjectorUtils.getFollowRepo(), InjectorUtils.getCommunityApi(), CaughtExceptionHandlerImpl())
        // The notification worker takes the post, comment and profile repositories together with
        // the FCM notification repository, so giving it another dependency means extending this
        // constructor call too.
        workerClassName == CommunityNotificationsWorker::class.java.name -> CommunityNotificationsWorker(appContext, workerParameters, InjectorUtils.getPostRepository(), InjectorUtils.getCommentRepo(), InjectorUtils.getProfileRepo(), InjectorUtils.getFcmNotificationRepo(), CaughtExceptionHandlerImpl())
        else -> null
    }
}
