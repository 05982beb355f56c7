package com.lanrotro.plantix.data.firebase

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.lanrotro.plantix.data.firebase.loading.KeyListMarshaller
import com.lanrotro.plantix.data.firebase.loading.LoadNode
import com.lanrotro.plantix.data.firebase.loading.StandardMarshaller
import com.lanrotro.plantix.data.firebase.loading.WaitingForValueTask
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The community backend on the Firebase Realtime Database: posts, votes, profiles, follows, blocks, flags and the
 * link between the sign-in account and the community user id. Profile updates travel as JSON
 * ({"root": node, "updateMap": {path: value}}), so a worker can send them later; a null value
 * deletes its path.
 */
@Singleton
class CommunityApi @Inject constructor() {

    private val database: DatabaseReference
        get() = FirebaseDatabase.getInstance().reference

    private val updateAdapter = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .serializeNulls()

    /**
     * The community user id stored under USER_AUTH/<authUid>; waits up to timeoutMs for the server
     * to write it and completes with null if it never comes.
     */
    fun getPlantixUIDByAuthUID(authUid: String, timeoutMs: Long): Task<String?> {
        val reference = database.child(USER_AUTH).child(authUid)
        return Tasks.forResult(reference)
            .continueWithTask(
                WaitingForValueTask(reference)
                    .setTimeout(timeoutMs)
                    .setFailIfNotExists(false)
                    .setWaitIfNotExists(true)
            )
            .continueWith(StandardMarshaller(String::class.java).failIfNotExists(false))
    }

    /** One flag per user and post: FLAGS/POST/<postId>/<uid> = reason. */
    fun flagPost(postId: String, uid: String, reason: Int): Task<Void> =
        database.child("FLAGS").child("POST").child(postId).child(uid).setValue(reason)

    /** Following writes USER_FOLLOW/<uid>/following/<followedUid> = true; unfollowing deletes it. */
    fun updateFollowState(uid: String, followedUid: String, follow: Boolean): Task<Void> =
        database.child(USER_FOLLOW).child(uid).child(FOLLOWING).child(followedUid)
            .setValue(if (follow) true else null)

    fun getFollowerKeysOf(userId: String): LiveData<NetworkBoundResource<List<String>>> =
        liveDataOf(LoadNode.get(database.child(USER_FOLLOW).child(userId).child(FOLLOWERS), KeyListMarshaller(), false))

    fun getFollowingKeysOf(userId: String): LiveData<NetworkBoundResource<List<String>>> =
        liveDataOf(LoadNode.get(database.child(USER_FOLLOW).child(userId).child(FOLLOWING), KeyListMarshaller(), false))

    fun setUserBlocked(userId: String, blockedUserId: String): Task<Void> =
        database.child(USER_BLOCK).child(userId).child(BLOCKED).child(blockedUserId).setValue(true)

    fun setUserUnblocked(userId: String, blockedUserId: String): Task<Void> =
        database.child(USER_BLOCK).child(userId).child(BLOCKED).child(blockedUserId).setValue(null)

    /** The users this user has blocked: the keys under USER_BLOCK/<userId>/blocked. */
    fun getListOfBlockedUsers(userId: String): Task<List<String>?> =
        LoadNode.get(database.child(USER_BLOCK).child(userId).child(BLOCKED), KeyListMarshaller(), false)

    /** The users who have blocked this user: the keys under USER_BLOCK/<userId>/blockedBy. */
    fun getListOfUsersBlockedBy(userId: String): Task<List<String>?> =
        LoadNode.get(database.child(USER_BLOCK).child(userId).child(BLOCKED_BY), KeyListMarshaller(), false)

    /** The server links the signed-in account to this app installation. */
    fun linkUserFirebaseInstallationId(installationId: String): Task<HttpsCallableResult> =
        FirebaseFunctions.getInstance().getHttpsCallable("user-linkInstallationId")
            .call(mapOf("installationId" to installationId))

    /** The server links the signed-in account's phone number to the community user. */
    fun linkUserPhoneNumber(): Task<HttpsCallableResult> =
        FirebaseFunctions.getInstance().getHttpsCallable("user-linkPhoneNumber").call(null)

    /**
     * Completes with null for a missing or deleted profile.
     */
    fun getProfileTask(uid: String): Task<UserProfileResponse?> =
        LoadNode.tryGet(database.child(USER_PROFILE).child(uid), UserProfileResponse::class.java)
            .continueWith { task ->
                task.result?.takeUnless { it.deleted }
            }

    /**
     * Completes with null for a missing or deleted post.
     */
    fun getPostTask(postKey: String): Task<PostResponse?> =
        LoadNode.tryGet(database.child(POST).child(postKey), PostResponse::class.java)
            .continueWith { task ->
                task.result?.takeUnless { it.deleted }
            }

    /** Only a key is generated; the post node is not created. */
    fun createPostKey(): String = database.child(POST).push().key!!

    /** A new key under the post's node (its images, video urls or text links). */
    fun createPostChildKey(postKey: String, node: String): String = database.child(POST).child(postKey).child(node).push().key!!

    /**
     * Writes a new post under POST/<postKey>; its tags are stored as a map of tag to tag, its images,
     * video urls and text links under their keys.
     */
    fun setPost(
        postKey: String, creator: String, title: String, text: String, tags: List<String>, images: List<Image>,
        videoUrls: List<String>, textLinks: List<TextReplacement>, createdAt: Long,
    ): Task<Void> =
        database.child(POST).child(postKey).setValue(
            mapOf(
                "creator" to creator, "title" to title, "text" to text, "createdAt" to createdAt, "tags" to tags.associateWith { it },
                "images" to imageNodes(images),
                "video_urls" to videoUrls.associateBy { createPostChildKey(postKey, "video_urls") },
                "textLinks" to textLinkNodes(textLinks, database.child(POST).child(postKey)),
            )
        )

    /**
     * Uploads a post's image to IMAGES/posts/<postKey>/<imageKey>/ORIGINAL, with the user (uuid) and
     * position 0 as its metadata; its download url.
     */
    fun uploadPostImage(postKey: String, imageKey: String, uid: String, imageUri: Uri): Task<String> =
        uploadImage("posts", postKey, imageKey, uid, 0, imageUri)

    /** Uploads a comment's image at the position to IMAGES/comments/<commentKey>/<imageKey>/ORIGINAL, as a post's; its download url. */
    fun uploadCommentImage(commentKey: String, imageKey: String, uid: String, position: Int, imageUri: Uri): Task<String> =
        uploadImage("comments", commentKey, imageKey, uid, position, imageUri)

    private fun uploadImage(node: String, itemKey: String, imageKey: String, uid: String, position: Int, imageUri: Uri): Task<String> {
        val reference = FirebaseStorage.getInstance().getReference("IMAGES").child(node).child(itemKey).child(imageKey).child("ORIGINAL")
        val metadata = StorageMetadata.Builder().setCustomMetadata("uuid", uid).setCustomMetadata("position", "$position").build()
        return reference.putFile(imageUri, metadata).continueWithTask { reference.downloadUrl }.continueWith { it.result.toString() }
    }

    /** Marks the post deleted. */
    fun deletePost(postKey: String): Task<Void> = database.child(POST).child(postKey).child("deleted").setValue(true)

    fun updatePost(postKey: String, title: String, text: String): Task<Void> =
        database.child(POST).child(postKey).updateChildren(mapOf("title" to title, "text" to text))

    /**
     * Completes with null for a missing or deleted comment.
     */
    fun getCommentTask(commentKey: String): Task<CommentResponse?> =
        LoadNode.tryGet(database.child(COMMENT).child(commentKey), CommentResponse::class.java)
            .continueWith { task ->
                task.result?.takeUnless { it.isDeleted }
            }

    fun createCommentKey(): String = database.child(COMMENT).push().key!!

    /** A new key under the comment's images. */
    fun createCommentImageKey(commentKey: String): String = database.child(COMMENT).child(commentKey).child("images").push().key!!

    /**
     * Writes a new comment with its text links and images under COMMENT/<commentKey> and lists its key under its
     * post's comments.
     */
    fun setComment(
        commentKey: String, postKey: String, creator: String, text: String, textLinks: List<TextReplacement>, images: List<Image>, createdAt: Long,
    ): Task<Void> =
        database.updateChildren(
            mapOf(
                "$COMMENT/$commentKey" to mapOf(
                    "creator" to creator, "parentPost" to postKey, "text" to text, "createdAt" to createdAt,
                    "textLinks" to textLinkNodes(textLinks, database.child(COMMENT).child(commentKey)),
                    "images" to imageNodes(images),
                ),
                "$POST/$postKey/comments/$commentKey" to true,
            )
        )

    /** Sets the comment's text and its text links. */
    fun updateComment(commentKey: String, text: String, textLinks: List<TextReplacement>): Task<Void> =
        database.child(COMMENT).child(commentKey).updateChildren(
            mapOf("text" to text, "textLinks" to textLinkNodes(textLinks, database.child(COMMENT).child(commentKey)))
        )

    /**
     * Makes the comment one of the post's answers (POST/<postKey>/solvingComments/<commentKey>, and the comment's
     * isAnswer), or takes it back, in one update.
     */
    fun setSolvingComment(postKey: String, commentKey: String, solving: Boolean): Task<Void> =
        database.updateChildren(mapOf("$POST/$postKey/solvingComments/$commentKey" to solving.takeIf { it }, "$COMMENT/$commentKey/isAnswer" to solving))

    /** Marks the comment deleted and takes its key from its post's comments, in one update. */
    fun deleteComment(commentKey: String, postKey: String): Task<Void> =
        database.updateChildren(mapOf("$COMMENT/$commentKey/isDeleted" to true, "$POST/$postKey/comments/$commentKey" to null))

    /**
     * Sets the user's vote on the post (1 up, -1 down, 0 none) as POST_VOTES/<postKey>/upvotes or
     * downvotes/<uid> = time, the other one deleted, and the post's counts, in one update.
     */
    fun setPostVote(postKey: String, uid: String, vote: Int, upvoteCount: Int, downvoteCount: Int, timestamp: Long): Task<Void> =
        database.updateChildren(voteUpdate(POST_VOTES, POST, postKey, uid, vote, upvoteCount, downvoteCount, timestamp))

    /** Sets the user's vote on the comment under COMMENT_VOTES and the comment's counts, as setPostVote does. */
    fun setCommentVote(commentKey: String, uid: String, vote: Int, upvoteCount: Int, downvoteCount: Int, timestamp: Long): Task<Void> =
        database.updateChildren(voteUpdate(COMMENT_VOTES, COMMENT, commentKey, uid, vote, upvoteCount, downvoteCount, timestamp))

    /** The user's vote on the comment: up or down when COMMENT_VOTES/<commentKey>/upvotes or downvotes/<uid> is set. */
    fun getCommentVoteTask(commentKey: String, uid: String): Task<MyVote> {
        val votes = database.child(COMMENT_VOTES).child(commentKey)
        val upvote = LoadNode.tryGet(votes.child(UPVOTES).child(uid), Long::class.javaObjectType)
        val downvote = LoadNode.tryGet(votes.child(DOWNVOTES).child(uid), Long::class.javaObjectType)
        return upvote.continueWithTask { downvote }.continueWith { task ->
            MyVote.Skeletal(commentKey, uid).apply {
                isUpvoted = upvote.result != null
                isDownvoted = task.result != null
            }
        }
    }

    /** The images as stored under their keys. */
    private fun imageNodes(images: List<Image>): Map<String, Map<String, Any>> =
        images.associate { it.key to mapOf("position" to it.position, "url" to it.url) }

    /** The text links as stored under their keys; a link without a key gets a new one under the item's textLinks. */
    private fun textLinkNodes(textLinks: List<TextReplacement>, item: DatabaseReference): Map<String, Map<String, Any>> =
        textLinks.associate { link ->
            val key = link.key.ifEmpty { item.child("textLinks").push().key!! }
            key to mapOf("key" to key, "text" to link.text, "itemId" to link.itemId, "itemType" to link.itemType, "start" to link.start, "end" to link.end)
        }

    private fun voteUpdate(
        votesNode: String, itemNode: String, key: String, uid: String, vote: Int, upvoteCount: Int, downvoteCount: Int, timestamp: Long,
    ): Map<String, Any?> = mapOf(
        "$votesNode/$key/$UPVOTES/$uid" to timestamp.takeIf { vote > 0 },
        "$votesNode/$key/$DOWNVOTES/$uid" to timestamp.takeIf { vote < 0 },
        "$itemNode/$key/upvoteCount" to upvoteCount,
        "$itemNode/$key/downvoteCount" to downvoteCount,
    )

    fun getProfile(uid: String): LiveData<NetworkBoundResource<UserProfileResponse>> =
        liveDataOf(getProfileTask(uid))

    /** The update that marks the profile as deleted. */
    fun deleteProfile(uid: String): String =
        toUpdateJson(uid, mapOf("deleted" to true))

    /**
     * The profile fields the update sets. List fields are stored as maps: entries of the current
     * profile (rollback) that the new list drops are deleted.
     */
    fun getUpdateProfileJson(update: UserProfileUpdate, rollback: UserProfile): String {
        val updateMap = mutableMapOf<String, Any?>()
        update.name?.let { updateMap["name"] = it }
        update.description?.let { updateMap["description"] = it }
        update.countryIso?.let { updateMap["country"] = it }
        update.langIso?.let { updateMap["language"] = it }
        update.adminArea?.let { updateMap["adminArea"] = it }
        update.appVersionCode?.let { updateMap["appVersion"] = it }
        update.additionalLanguages?.let { languages ->
            rollback.additionalLanguages.filterNot { it in languages }.forEach { updateMap["additionalLanguages/$it"] = null }
            languages.forEach { updateMap["additionalLanguages/$it"] = it }
        }
        update.focusCrops?.let { crops ->
            rollback.focusCrops.filterNot { it in crops }.forEach { updateMap["focusCrops/$it"] = null }
            crops.forEach { updateMap["focusCrops/$it"] = true }
        }
        if (update.lat != -1.0 && update.lon != -1.0) {
            updateMap["latitude"] = update.lat
            updateMap["longitude"] = update.lon
        }
        return toUpdateJson(update.uid, updateMap)
    }

    fun updateProfileImage(uid: String, imageUrl: String): Task<Void> =
        database.child(USER_PROFILE).child(uid).child("imageUrl").setValue(imageUrl)

    /** Sends an update made by deleteProfile or getUpdateProfileJson. */
    @Throws(IOException::class)
    fun updateProfile(json: String): Task<Void> {
        val update = updateAdapter.fromJson(json) ?: throw IOException("Empty profile update.")
        val root = update["root"] as? String ?: throw IOException("Profile update without root.")
        @Suppress("UNCHECKED_CAST")
        val updateMap = update["updateMap"] as? Map<String, Any?> ?: throw IOException("Profile update without updateMap.")
        if (updateMap.isEmpty()) {
            return Tasks.forResult(null)
        }
        return FirebaseDatabase.getInstance().getReference(root).updateChildren(updateMap)
    }

    private fun toUpdateJson(uid: String, updateMap: Map<String, Any?>): String =
        updateAdapter.toJson(mapOf("root" to "$USER_PROFILE/$uid", "updateMap" to updateMap))

    private fun <T> liveDataOf(task: Task<T?>): LiveData<NetworkBoundResource<T>> {
        val liveData = MutableLiveData<NetworkBoundResource<T>>(NetworkBoundResource.loading())
        task.addOnSuccessListener { result ->
            liveData.value = if (result != null) NetworkBoundResource.success(result) else NetworkBoundResource.empty()
        }
        task.addOnFailureListener { liveData.value = NetworkBoundResource.error(it) }
        return liveData
    }

    private companion object {
        const val USER_AUTH = "USER_AUTH"
        const val USER_PROFILE = "USER_PROFILE"
        const val USER_FOLLOW = "USER_FOLLOW"
        const val USER_BLOCK = "USER_BLOCK"
        const val POST = "POST"
        const val COMMENT = "COMMENT"
        const val POST_VOTES = "POST_VOTES"
        const val COMMENT_VOTES = "COMMENT_VOTES"
        const val UPVOTES = "upvotes"
        const val DOWNVOTES = "downvotes"
        const val FOLLOWING = "following"
        const val FOLLOWERS = "followers"
        const val BLOCKED = "blocked"
        const val BLOCKED_BY = "blockedBy"
    }
}
