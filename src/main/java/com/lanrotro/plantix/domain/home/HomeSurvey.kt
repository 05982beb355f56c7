/*
 * A home survey, known only by its url from remote config.
 */
package com.lanrotro.plantix.domain.home

data class HomeSurvey(val url: String)
