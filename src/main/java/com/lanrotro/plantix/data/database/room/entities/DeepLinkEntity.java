/*
 * Room table row for a stored link with a type, a done flag and a creation time. The constructor
 * leaves id at 0, which Room's autoGenerate treats as unset, so each insert receives a new id.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity()
public class DeepLinkEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String link;
    public int type;
    public boolean isDone;
    public long createdAt;

    public DeepLinkEntity(String link, int type, boolean isDone, long createdAt) {
        this.link = link;
        this.type = type;
        this.isDone = isDone;
        this.createdAt = createdAt;
    }
}
