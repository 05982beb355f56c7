/*
 * Room table row for a pathogen alert, with the pathogen id as primary key so only one row can
 * exist per pathogen. It stores a count, severity, name, default image and sync time, and reads
 * them back through the domain PathogenAlert getters. Inserting a second alert for the same
 * pathogen id conflicts with the existing row.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanrotro.plantix.domain.PathogenAlert;

@Entity
public class PathogenAlertEntity implements PathogenAlert {
    @PrimaryKey
    public int pathogenId;
    public int count;
    public int severity;
    public String name;
    public String defaultImage;
    public long syncedAt;


    public PathogenAlertEntity(int pathogenId, int count, int severity, String name, String defaultImage, long syncedAt) {
        this.pathogenId = pathogenId;
        this.count = count;
        this.severity = severity;
        this.name = name;
        this.defaultImage = defaultImage;
        this.syncedAt = syncedAt;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getDefaultImage() {
        return defaultImage;
    }

    @Override
    public int getPathogenId() {
        return pathogenId;
    }

    @Override
    public String getPathogenName() {
        return name;
    }

    @Override
    public int getSeverity() {
        return severity;
    }
}
