/*
 * Records a sub-comment send outcome as the Result attribute of an event named
 * SubCommentSentEvent.
 */
package com.lanrotro.plantix.forum.answers.comment;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumSubCommentSent extends PlantixCustomEvent {


    public ForumSubCommentSent(String result) {
        super("SubCommentSentEvent");
        putCustomAttribute("Result", result);
    }
}
