/*
 * Fertilization scheme with an id, a selected flag, seasonal fertilizers and scheduled inputs.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface FertilizationScheme {
    int getId();
    boolean isSelected();
    List<Fertilizer> getSeasonalInput();
    List<ScheduledInput> getScheduledInput();
}
