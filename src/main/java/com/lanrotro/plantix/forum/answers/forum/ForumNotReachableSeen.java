/*
 * Marks that the forum was shown as unreachable; adds no attributes beyond its name.
 */
package com.lanrotro.plantix.forum.answers.forum;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumNotReachableSeen extends PlantixCustomEvent {

    public ForumNotReachableSeen() {
        super("ForumNotReachableSeenEvent");
    }
}
