/*
 * Room entity holding one survey's answers, keyed by survey id, with a server image id and a map
 * from each question id to the list of chosen answer ids. All three properties take part in
 * equality, hashing and the string form.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SurveyAnswersEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var surveyId: String

    @ColumnInfo(name = "serverImageId")
    lateinit var serverImageId: String

    @ColumnInfo(name = "questionIdToAnswerIdMap")
    lateinit var questionIdToAnswerIdMap: Map<String, List<String>>


    /**
     * Reading a lateinit property before it is set throws UninitializedPropertyAccessException, so
     * equals, hashCode and toString need all three assigned first.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SurveyAnswersEntity) return false

        if (surveyId != o.surveyId) return false
        if (serverImageId != o.serverImageId) return false
        if (questionIdToAnswerIdMap != o.questionIdToAnswerIdMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = surveyId.hashCode()
        result = 31 * result + serverImageId.hashCode()
        result = 31 * result + questionIdToAnswerIdMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "SurveyAnswersEntity(surveyId=$surveyId, serverImageId=$serverImageId, questionIdToAnswerIdMap=$questionIdToAnswerIdMap)"
    }


}
