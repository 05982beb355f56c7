package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

/**
 * The url of the latest news article from remote config, or null when none is set.
 */
class GetLatestNewsArticleUrlUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue
) {
    operator fun invoke(): String? = remoteConfigValue.getString("latest_article_news").takeIf { it.isNotBlank() }
}
