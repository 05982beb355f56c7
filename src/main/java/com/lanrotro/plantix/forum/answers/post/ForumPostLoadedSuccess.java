/*
 * Marks a successful post load under the name PostLoadedEvent, adding no attributes.
 */
package com.lanrotro.plantix.forum.answers.post;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumPostLoadedSuccess extends PlantixCustomEvent {

    public ForumPostLoadedSuccess() {
        super("PostLoadedEvent");
    }
}
