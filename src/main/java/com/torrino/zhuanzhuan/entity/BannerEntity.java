package com.torrino.zhuanzhuan.entity;

public class BannerEntity {
    private int banner_id;
    private String banner_name;
    private String banner_pic;
    private int vod_id;

    public int getBanner_id() {
        return banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public int getVod_id() {
        return vod_id;
    }
}
