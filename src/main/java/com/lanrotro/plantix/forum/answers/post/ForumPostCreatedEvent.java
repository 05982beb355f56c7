/*
 * Records a newly created post: its parent feed, plus its tag values as tag_0, tag_1 and so on, in
 * the tag map's iteration order. The map keys are dropped.
 */
package com.lanrotro.plantix.forum.answers.post;

import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.backend.post.Post;

import java.util.Map;

public class ForumPostCreatedEvent extends PlantixCustomEvent {

    public ForumPostCreatedEvent(Post post) {
        super(ForumPostCreatedEvent.class.getSimpleName());

        putCustomAttribute("parentFeed", post.getParentFeed());
        // Counts only the tags that were added, so the tag keys stay consecutive from tag_0.
        int i = 0;
        for (Map.Entry<String, String> entry : post.getTags().entrySet()) {

            // Stop adding tags once the event holds 20 attributes.
            if (super.attributeCount < 20) {
                putCustomAttribute("tag_" + i, entry.getValue());
                i++;
            } else {
                break;
            }
        }


    }
}
