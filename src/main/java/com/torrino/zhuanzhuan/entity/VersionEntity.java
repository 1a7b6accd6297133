/*
 * Latest app version from getVersion. MainActivity compares ver_num as plain text with its own
 * versionName and shows UpdateDialog on any difference, whether older or newer.
 */
package com.torrino.zhuanzhuan.entity;

public class VersionEntity {
    private String ver_num;
    private String content;
    private int is_force_update;
    private String down_url;

    public String getVer_num() {
        return ver_num;
    }

    public String getContent() {
        return content;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public String getDown_url() {
        return down_url;
    }
}
