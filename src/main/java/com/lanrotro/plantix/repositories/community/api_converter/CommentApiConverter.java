/*
 * Turns one CommentResponse into the database rows for a comment: one comment row, its image rows
 * and its text-link rows, each tied back to the comment through response.key. The constructor
 * records a single timestamp, which getComment passes as the comment row's last argument; the
 * image and link rows do not receive it. The three getters only read the stored response, so they
 * can be called in any order and more than once, and each call builds new entities.
 */
package com.lanrotro.plantix.repositories.community.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.database.room.entities.CommentEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentImageEntity;
import com.lanrotro.plantix.data.database.room.entities.CommentTextLinkEntity;
import com.lanrotro.plantix.data.firebase.CommentResponse;
import com.lanrotro.plantix.data.firebase.ImageNode;
import com.lanrotro.plantix.data.firebase.TextLinkResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentApiConverter {
    /**
     * Read once at construction, so a converter that is kept around hands out its creation time,
     * not the time getComment runs.
     */
    public final long now;
    public final CommentResponse response;

    public CommentApiConverter(@NonNull CommentResponse response) {
        this.now = System.currentTimeMillis();
        this.response = response;
    }

    @NonNull
    public CommentEntity getComment() {
        return new CommentEntity(
                response.key,
                response.creator,
                response.parentPost,
                response.text,
                response.upvoteCount,
                response.downvoteCount,
                response.viewCount,
                response.isAnswer,
                response.isDeleted,
                response.createdAt,
                now);
    }


    @NonNull
    public List<CommentImageEntity> getImages() {
        // A null images map throws here; an empty map yields an empty list.
        List<CommentImageEntity> images = new ArrayList<>(response.images.size());
        for(Iterator<Map.Entry<String, ImageNode>> it = response.images.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, ImageNode> entry = it.next();
            ImageNode image = entry.getValue();
            images.add(new CommentImageEntity(
                    entry.getKey(),
                    response.key,
                    image.getPosition(),
                    image.getUrl(),
                    false
            ));
        }

        // Sorts by ascending position, so positions 2.0, 0.5 and 1.0 come out as 0.5, 1.0, 2.0;
        // equal positions keep the map's iteration order because Collections.sort is stable.
        Collections.sort(images, (o1, o2) -> Double.compare(o1.getPosition(), o2.getPosition()));
        return images;
    }

    @NonNull
    public List<CommentTextLinkEntity> getTextLinks() {
        List<CommentTextLinkEntity> textLinks = new ArrayList<>(response.textLinks.size());
        // Unlike getImages, no sort follows, so rows come out in the map's value iteration order.
        for(TextLinkResponse textLink : response.textLinks.values()) {
            textLinks.add(new CommentTextLinkEntity(
                    textLink.getKey(),
                    response.key,
                    textLink.getText(),
                    textLink.getItemId(),
                    textLink.getItemType(),
                    textLink.getStart(), textLink.getEnd()));
        }

        return textLinks;
    }
}
