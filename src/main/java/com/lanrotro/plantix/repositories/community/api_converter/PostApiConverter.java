/*
 * Turns one PostResponse into the database rows for a post: the post row, plus its image,
 * text-link and comment-link rows, each tied back to the post through response.key. The
 * constructor fixes one timestamp, which getPost passes as the post row's last argument.
 * Map-valued fields are flattened into lists: the values of tags and video_urls, and the keys of
 * solvingComments and comments. Every getter only reads the stored response, so calls can come in
 * any order.
 */
package com.lanrotro.plantix.repositories.community.api_converter;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.database.room.entities.PostCommentEntity;
import com.lanrotro.plantix.data.database.room.entities.PostEntity;
import com.lanrotro.plantix.data.database.room.entities.PostImageEntity;
import com.lanrotro.plantix.data.database.room.entities.PostTextLinkEntity;
import com.lanrotro.plantix.data.firebase.ImageNode;
import com.lanrotro.plantix.data.firebase.PostResponse;
import com.lanrotro.plantix.data.firebase.TextLinkResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PostApiConverter {
    public final long now;
    public final PostResponse response;

    public PostApiConverter(@NonNull PostResponse response) {
        this.now = System.currentTimeMillis();
        this.response = response;
    }

    @NonNull
    public PostEntity getPost() {
        // Stays null when video_urls is null or empty, so this method never hands the entity an
        // empty list.
        List<String> videoUrls = null;
        if(response.video_urls != null && !response.video_urls.isEmpty()) {
            videoUrls = new ArrayList<>(response.video_urls.size());
            videoUrls.addAll(response.video_urls.values());
        }
        // Unlike video_urls, tags and solvingComments are dereferenced without a null check, so a
        // response missing either one throws. Their order in the row follows the maps' iteration
        // order.
        return new PostEntity(
                response.key,
                response.creator,
                response.title,
                response.text,
                new ArrayList<>(response.tags.values()),
                response.upvoteCount,
                response.downvoteCount,
                response.deleted,
                new ArrayList<>(response.solvingComments.keySet()),
                response.viewCount,
                videoUrls,
                response.createdAt,
                now);
    }

    @NonNull
    public List<PostImageEntity> getImages() {

        List<PostImageEntity> images = new ArrayList<>(response.images.size());
        for(Iterator<Map.Entry<String, ImageNode>> it = response.images.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, ImageNode> entry = it.next();
            ImageNode image = entry.getValue();
            images.add(new PostImageEntity(
                    entry.getKey(),
                    response.key,
                    image.getPosition(),
                    image.getUrl(),
                    false
            ));
        }
        // This is the same ascending-position sort as for comment images, so positions 3.0 and 1.0
        // become 1.0, 3.0, and ties keep the map's order.
        Collections.sort(images, (o1, o2) -> Double.compare(o1.getPosition(), o2.getPosition()));
        return images;
    }

    @NonNull
    public List<PostTextLinkEntity> getTextLinks() {

        List<PostTextLinkEntity> textLinks = new ArrayList<>(response.textLinks.size());
        // No sort here: link rows keep the values' iteration order, and start and end are passed
        // through unchanged.
        for(TextLinkResponse textLink : response.textLinks.values()) {
            textLinks.add(new PostTextLinkEntity(
                    textLink.getKey(),
                    response.key,
                    textLink.getText(),
                    textLink.getItemId(),
                    textLink.getItemType(),
                    textLink.getStart(), textLink.getEnd()));
        }

        return textLinks;
    }


    /**
     * One link row per key of response.comments, an answer when response.solvingComments has it; the map's values
     * are ignored. An empty map gives an empty list, and a null map throws.
     */
    @NonNull
    public List<PostCommentEntity> getComments() {
        List<PostCommentEntity> comments = new ArrayList<>(response.comments.size());
        for(String commentId : response.comments.keySet()) {
            // Whether the key is in solvingComments decides the last flag; a key present only in
            // solvingComments gets no row here.
            comments.add(new PostCommentEntity(response.key, commentId, 0, response.solvingComments.containsKey(commentId)));
        }

        return comments;
    }

}
