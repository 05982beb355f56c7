/*
 * Records a comment send outcome under a key that holds the image count; for example, imgCount 2
 * gives the key Result[img(2)].
 */
package com.lanrotro.plantix.forum.answers.comment;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class ForumCommentSent extends PlantixCustomEvent {

    public ForumCommentSent(String result, int imgCount) {
        super("CommentSentEvent");
        putCustomAttribute("Result[img(" + imgCount + ")]", result);
    }
}
