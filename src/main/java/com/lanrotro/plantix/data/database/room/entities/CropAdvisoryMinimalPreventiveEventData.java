/*
 * Plain holder for an event id and the pathogen ids that event prevents.
 */
package com.lanrotro.plantix.data.database.room.entities;

import java.util.List;

public class CropAdvisoryMinimalPreventiveEventData {
    public int id;
    public List<Integer> preventPathogens;
}
