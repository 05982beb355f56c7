package com.lanrotro.plantix.share

/**
 * An application that a share can go to directly, without the chooser.
 */
enum class ShareApp(val packageName: String, val method: String) {
    WHATSAPP("com.whatsapp", "whatsApp"),
}
