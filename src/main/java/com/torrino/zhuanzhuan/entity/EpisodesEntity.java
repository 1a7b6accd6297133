/*
 * One entry from the paged getMoviesPlayersEpisodes answer, read-only and Serializable so it can
 * travel in an Intent. Here video_id is a String, while VideoEntity holds vod_id as an int.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class EpisodesEntity implements Serializable {
    private String video_id;
    private String plyer;
    private int ju_id;
    private int drama;
    private String juName;

    public String getVideo_id() {
        return video_id;
    }

    public String getPlyer() {
        return plyer;
    }

    public int getJu_id() {
        return ju_id;
    }

    public int getDrama() {
        return drama;
    }

    public String getJuName() {
        return juName;
    }
}
