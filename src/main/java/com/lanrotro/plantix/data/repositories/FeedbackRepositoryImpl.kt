/*
 * Sends user feedback and records which feedback has already been given. The two send methods only
 * pass their arguments and the category's key to a worker's schedule call, so the sending itself
 * runs outside the caller. The is/set pairs read and write marker rows through the DAO. These rows
 * are keyed by category key, diagnosis id, pathogen id or delivery id. Sending never sets a marker
 * here, so a caller that wants a prompt answered only once must call the matching set method
 * itself.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import com.lanrotro.plantix.data.database.room.daos.UserFeedbackDao
import com.lanrotro.plantix.data.database.room.entities.DiagnosisFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.OndcDeliveryFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.UserFeedbackEntity
import com.lanrotro.plantix.data.repositories.worker.SendMultipleChoiceFeedbackWorker
import com.lanrotro.plantix.data.repositories.worker.SendRatingFeedbackWorker
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating

/**
 * Feedback is sent by workers; which feedback was given is kept in the database.
 */
internal class FeedbackRepositoryImpl(
    private val applicationContext: Context,
    private val dao: UserFeedbackDao,
) : FeedbackRepository {

    /**
     * The schedule call takes answer last, after comment, which is not the order of this method's
     * own parameters, so keep the two lists apart when editing.
     */
    override fun sendMultipleChoiceFeedback(
        category: FeedbackCategory,
        question: String,
        answer: String?,
        selectedOptions: List<String>,
        comment: String?
    ) = SendMultipleChoiceFeedbackWorker.schedule(applicationContext, category.key, question, selectedOptions, comment, answer)

    override suspend fun sendRatingFeedback(category: FeedbackCategory, rating: FeedbackUserRating, comment: String) =
        SendRatingFeedbackWorker.schedule(applicationContext, category.key, rating, comment)

    override suspend fun isFeedbackGiven(category: FeedbackCategory): Boolean = dao.isFeedbackGiven(category.key)

    /**
     * The row holds nothing but the category key, and isFeedbackGiven looks that same key up
     * again.
     */
    override suspend fun setFeedbackGiven(category: FeedbackCategory) = dao.insertUserFeedback(UserFeedbackEntity(category.key))

    /**
     * Diagnosis, pathogen and delivery markers each use their own entity type and DAO call. A
     * matching id in two of these kinds therefore sets only the marker of the kind that was
     * called.
     */
    override suspend fun isDiagnosisFeedbackGiven(diagnosisId: String): Boolean = dao.isDiagnosisFeedbackGiven(diagnosisId)

    override suspend fun setDiagnosisFeedbackGiven(diagnosisId: String) = dao.insertDiagnosisFeedback(DiagnosisFeedbackEntity(diagnosisId))

    override suspend fun isPathogenFeedbackGiven(pathogenId: Int): Boolean = dao.isPathogenFeedbackGiven(pathogenId)

    override suspend fun setPathogenFeedbackGiven(pathogenId: Int) = dao.insertPathogenFeedback(PathogenFeedbackEntity(pathogenId))

    override suspend fun isOndcDeliveryFeedbackGiven(deliveryId: String): Boolean = dao.isOndcDeliveryFeedbackGiven(deliveryId)

    override suspend fun setOndcDeliveryFeedbackGiven(deliveryId: String) = dao.insertOndcDeliveryFeedback(OndcDeliveryFeedbackEntity(deliveryId))
}
