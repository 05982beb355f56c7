/*
 * Fixed, read-only set of event ids that the dispatcher stores and schedules as community
 * notifications.
 */
package com.lanrotro.plantix.fcm.community;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CommunityConstants {

    public static final Set<Integer> EVENT_NOTIFICATION_IDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            2,
            1
    )));
}
