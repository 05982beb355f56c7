/*
 * HTTP verbs a request may name; RestClientV1 builds only GET and POST.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api;

public enum HTTPMethod {
    GET, POST, PUT, PATCH, DELETE
}
