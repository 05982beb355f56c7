/*
 * Plain holder tying a crop advisory id to a crop key and that crop's sowing date.
 */
package com.lanrotro.plantix.data.database.room.entities;

import java.util.Date;

public class FocusCropAdvisoryData {
    public String cropAdvisoryUid;
    public String cropKey;
    public Date sowingDate;
}
