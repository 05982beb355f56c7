/*
 * Marks that the forum was seen, adding no attributes beyond its name.
 */
package com.lanrotro.plantix.forum.answers.forum;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumSeen extends PlantixCustomEvent {

    public ForumSeen() {
        super("ForumSeenEvent");
    }
}
