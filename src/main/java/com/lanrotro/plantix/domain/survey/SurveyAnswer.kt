/*
 * Describes one survey answer by id, text and an exclusivity flag.
 */
package com.lanrotro.plantix.domain.survey

interface SurveyAnswer {
    val id: String
    val text: String
    val isExclusiveAnswer: Boolean
}
