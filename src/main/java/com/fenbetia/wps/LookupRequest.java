/*
 * Describes one server request; whether post data is present, not what it holds, decides POST or
 * GET.
 */
package com.fenbetia.wps;

/**
 * A request to the positioning server: a GET of the URL, or a POST when it has data.
 */
final class LookupRequest {
    private final String url;
    private final String postData;

    LookupRequest(String url, String postData) {
        this.url = url;
        this.postData = postData;
    }

    boolean isPost() {
        // An empty string still counts as a POST.
        return postData != null;
    }

    String getPostData() {
        return postData;
    }

    String getUrl() {
        return url;
    }
}
