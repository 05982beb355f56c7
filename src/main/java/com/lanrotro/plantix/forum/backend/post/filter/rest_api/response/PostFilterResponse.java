/*
 * Gson target for the post filter reply; the no-arg constructor leaves an empty posts list when
 * the reply omits posts.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.response;

import java.util.ArrayList;
import java.util.List;

public class PostFilterResponse{
    private List<String> posts;

    public PostFilterResponse(){
        posts = new ArrayList<>();
    }


    public List<String> getPosts(){
        return posts;
    }
}
