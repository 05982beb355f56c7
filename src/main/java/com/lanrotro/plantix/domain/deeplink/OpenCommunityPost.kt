/*
 * Deeplink value requiring a non-null postKey; equality and hashCode depend on that key alone.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenCommunityPost(val postKey: String) : Deeplink
