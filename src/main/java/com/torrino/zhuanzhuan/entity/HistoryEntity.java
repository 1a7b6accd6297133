/*
 * Watch-history record built on the client: every field has a setter, but only vod_id and end_time
 * can be read back through this class.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class HistoryEntity implements Serializable {
    private int vod_id;
    private String name;
    private String pic;
    private String vod_remarks;
    private String player;
    private int drama;
    /**
     * Apart from vod_id, end_time is the only value with a getter, so it is the only field a
     * caller can sort or compare on through this class.
     */
    private long end_time;
    private long release_time;

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setVod_remarks(String vod_remarks) {
        this.vod_remarks = vod_remarks;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setDrama(int drama) {
        this.drama = drama;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }
}
