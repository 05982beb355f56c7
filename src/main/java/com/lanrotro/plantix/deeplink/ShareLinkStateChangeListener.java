/*
 * Declares three callbacks for the start, failure and finish of share-link creation.
 */
package com.lanrotro.plantix.deeplink;

public interface ShareLinkStateChangeListener {
    void onShareLinkCreationStart();

    void onShareLinkCreationError();

    void onShareLinkCreationFinished();
}
