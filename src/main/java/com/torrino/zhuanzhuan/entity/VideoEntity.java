/*
 * One film or show from getVideoDetails, Serializable for Intent extras. vod_score is a String, so
 * a reader who needs a number must parse it. player lists the PlayerBean entries whose codes the
 * episodes and play-URL calls take.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity implements Serializable {
    private int vod_id;
    private String vod_name;
    private String vod_pic;
    private String vod_remarks;
    private String vod_score;
    private List<PlayerBean> player;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public String getVod_score() {
        return vod_score;
    }

    public List<PlayerBean> getPlayer() {
        return player;
    }
}
