/*
 * Request contract with a boolean setEnqeue setting and an execute call.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api;

public interface IRestRequest {

    void setEnqeue(boolean enqeue);
    void execute();
}
