package com.torrino.zhuanzhuan.entity;

public class CollectEntity {
    private int collect_id;
    private int type;
    private int kind;
    private VideoEntity video;
    private ComicsEntity comic;

    public int getCollect_id() {
        return collect_id;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return kind;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public ComicsEntity getComic() {
        return comic;
    }
}
