/*
 * Implements BuildInformation by reading the generated BuildConfig constants and the runtime SDK
 * level each time a property is accessed. Companion functions map the flavor and build-type
 * strings to enums and accept only known values, so an unrecognized value throws
 * IllegalStateException when that property is read.
 */
package com.lanrotro.plantix

import android.os.Build
import com.lanrotro.plantix.core.BuildInformation

internal class BuildInformationImpl : BuildInformation {
    override val versionCode: Int
        get() = BuildConfig.VERSION_CODE
    override val versionName: String
        get() = BuildConfig.VERSION_NAME

    override val isDebug: Boolean
        get() = BuildConfig.DEBUG

    override val flavor: BuildInformation.Flavor
        get() = flavorOf(flavor = BuildConfig.FLAVOR)

    override val buildType: BuildInformation.BuildType
        get() = buildTypeOf(buildType = BuildConfig.BUILD_TYPE)

    override val osSdkVersion: Int
        get() = Build.VERSION.SDK_INT

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Production" or any unlisted flavor throws
         * instead of falling back to a default.
         */
        internal fun flavorOf(flavor: String): BuildInformation.Flavor {
            return when (flavor) {
                "preview" -> BuildInformation.Flavor.PREVIEW
                "production" -> BuildInformation.Flavor.PRODUCTION
                "alpha" -> BuildInformation.Flavor.ALPHA
                else -> throw IllegalStateException("Unknown flavor: $flavor")
            }
        }

        internal fun buildTypeOf(buildType: String): BuildInformation.BuildType {
            return when (buildType) {
                "release" -> BuildInformation.BuildType.RELEASE
                "debug" -> BuildInformation.BuildType.DEBUG
                else -> throw IllegalStateException("Unknown build type: $buildType")
            }
        }
    }
}
