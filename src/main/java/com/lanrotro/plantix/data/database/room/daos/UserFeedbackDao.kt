/*
 * Records feedback of four kinds and answers whether feedback of a kind already exists for a given
 * diagnosis key, diagnosis id or order id. Each insert replaces a row that clashes on a key, so
 * resubmitting overwrites rather than fails.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrotro.plantix.data.database.room.entities.DiagnosisFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.OndcDeliveryFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenFeedbackEntity
import com.lanrotro.plantix.data.database.room.entities.UserFeedbackEntity

@Dao
abstract class UserFeedbackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserFeedback(entity: UserFeedbackEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDiagnosisFeedback(entity: DiagnosisFeedbackEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPathogenFeedback(entity: PathogenFeedbackEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOndcDeliveryFeedback(entity: OndcDeliveryFeedbackEntity)

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true; this checks user_feedback while
     * isDiagnosisFeedbackGiven checks diagnosis_feedback on the same column name, so the two
     * answers can differ.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM user_feedback WHERE diagnosisKeyContributed = :key)")
    abstract suspend fun isFeedbackGiven(key: String): Boolean

    @Query("SELECT EXISTS (SELECT 1 FROM diagnosis_feedback WHERE diagnosisKeyContributed = :key)")
    abstract suspend fun isDiagnosisFeedbackGiven(key: String): Boolean

    @Query("SELECT EXISTS (SELECT 1 FROM pathogen_feedback WHERE diagnosisId = :id)")
    abstract suspend fun isPathogenFeedbackGiven(id: Int): Boolean

    @Query("SELECT EXISTS (SELECT 1 FROM ondc_delivery_feedback WHERE orderId = :orderId)")
    abstract suspend fun isOndcDeliveryFeedbackGiven(orderId: String): Boolean
}
