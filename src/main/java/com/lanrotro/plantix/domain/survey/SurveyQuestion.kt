package com.lanrotro.plantix.domain.survey

interface SurveyQuestion {
    val id: String
    val text: String
    val answers: List<SurveyAnswer>
    val isSingleChoice: Boolean
    val isSkippable: Boolean

    /**
     * The question types a survey may name; a question of another type is not mapped.
     */
    enum class QuestionType(val key: String) {
        SINGLE_CHOICE("single_choice"),
        MULTIPLE_CHOICE("multiple_choice");

        companion object {
            operator fun contains(key: String?): Boolean = entries.any { it.key == key }
        }
    }
}
