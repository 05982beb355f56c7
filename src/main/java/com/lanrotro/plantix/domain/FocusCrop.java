/*
 * Focus crop with crop key, advisory request flag, sowing date and advisory uid.
 */
package com.lanrotro.plantix.domain;

import java.util.Date;

public interface FocusCrop {
    String getCropKey();
    boolean isAdvisoryRequested();
    Date getSowingDate();
    String getCropAdvisoryUid();
}
