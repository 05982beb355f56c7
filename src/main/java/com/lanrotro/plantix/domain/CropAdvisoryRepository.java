/*
 * Declares no methods, only three shared spans converted to milliseconds: 7, 180 and 120 days.
 */
package com.lanrotro.plantix.domain;

import java.util.concurrent.TimeUnit;

public interface CropAdvisoryRepository {
    long TIME_OFFSET_UNTIL_ADVISORY_IS_OUTDATED = TimeUnit.DAYS.toMillis(7);
    long MIN_TIME_FOR_PAST_CROP_ADVISORIES = TimeUnit.DAYS.toMillis(180);
    long MAX_TIME_FOR_FUTURE_CROP_ADVISORIES = TimeUnit.DAYS.toMillis(120);
}
