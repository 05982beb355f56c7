package com.lanrotro.plantix.core

/**
 * What the running build is: version, flavor, build type and the device's SDK level.
 */
interface BuildInformation {
    val versionCode: Int
    val versionName: String
    val isDebug: Boolean
    val flavor: Flavor
    val buildType: BuildType
    val osSdkVersion: Int

    enum class Flavor(val flavorName: String) {
        ALPHA("alpha"),
        PREVIEW("preview"),
        PRODUCTION("production"),
    }

    enum class BuildType {
        DEBUG,
        RELEASE,
    }
}
