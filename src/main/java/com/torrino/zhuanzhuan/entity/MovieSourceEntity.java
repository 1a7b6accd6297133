package com.torrino.zhuanzhuan.entity;

/**
 * One clarity of an episode: its name (e.g. "1080P"), the encrypted play URL and the request
 * headers the URL needs.
 */
public class MovieSourceEntity {
    private String name;
    private String url;
    private Headers headers;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public static class Headers {
        private String referer;

        public String getReferer() {
            return referer;
        }
    }
}
