/*
 * Holds one collected entry with its id, a VideoEntity and a ComicsEntity. Each reference stays
 * null unless set from outside.
 */
package com.torrino.zhuanzhuan.entity;

public class CollectEntity {
    private int collect_id;
    private VideoEntity video;
    private ComicsEntity comic;

    public int getCollect_id() {
        return collect_id;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public ComicsEntity getComic() {
        return comic;
    }
}
