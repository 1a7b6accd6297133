/*
 * Pairs a banner_pic string with a vod_id number, and offers getters only.
 */
package com.torrino.zhuanzhuan.entity;

public class BannerEntity {
    private String banner_pic;
    private int vod_id;

    public String getBanner_pic() {
        return banner_pic;
    }

    public int getVod_id() {
        return vod_id;
    }
}
