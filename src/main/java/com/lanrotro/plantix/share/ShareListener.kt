package com.lanrotro.plantix.share

/**
 * The states of one share, in the order ShareTask reports them.
 */
interface ShareListener {
    fun onShareInProgress()

    /**
     * [method] names the way the content was shared, e.g. "whatsApp" or "chooser".
     */
    fun onShareApplicationStarted(itemId: String, contentType: String, method: String, campaign: String)

    fun onLinkCreationFailed()

    fun onNoApplicationFound()
}
