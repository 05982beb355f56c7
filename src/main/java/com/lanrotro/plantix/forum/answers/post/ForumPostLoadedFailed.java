/*
 * Records where a post load stopped, such as Failed_onUserLoad or Canceled, under the Fail Point
 * attribute.
 */
package com.lanrotro.plantix.forum.answers.post;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumPostLoadedFailed extends PlantixCustomEvent {


    public ForumPostLoadedFailed(String failPoint) {
        super("ForumPostLoadedFailed");
        putCustomAttribute("Fail Point", failPoint);
    }
}
