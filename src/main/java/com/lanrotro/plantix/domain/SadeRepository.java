package com.lanrotro.plantix.domain;

import java.util.concurrent.TimeUnit;

public interface SadeRepository {
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	long SADE_LAST_ORDER_REMINDER_PERIOD_MILLISECONDS = TimeUnit.DAYS.toMillis(1);
}
