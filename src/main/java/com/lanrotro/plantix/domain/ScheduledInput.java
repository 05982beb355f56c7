package com.lanrotro.plantix.domain;

import java.util.List;

/**
 * Groups the fertilizers scheduled for one week number.
 */
public interface ScheduledInput {
	int getWeek();

	List<Fertilizer> getFertilizers();
}
