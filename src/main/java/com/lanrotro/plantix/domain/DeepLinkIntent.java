/*
 * Deep link data: link, info extra, creation time, type, and two intents.
 */
package com.lanrotro.plantix.domain;

import android.content.Intent;

public interface DeepLinkIntent {

    String getLink();

    String getInfoExtra();

    long getCreatedAt();

    int getType();

    Intent getIntent();

    Intent getDestinationIntent();
}
