package com.od.screencast;

/**
 * What to cast (always sent as a video item). Unset texts are empty.
 */
public class ScreencastParam {
    private String mediaId = "";
    private String url = "";
    private String mediaName = "";

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaType(int mediaType) {
    }
}
