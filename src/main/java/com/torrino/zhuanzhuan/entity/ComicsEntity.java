/*
 * Read-only record of one comic as the server sends it: it has no setters, and in this code
 * instances come from answers such as getComicsDetails or getComicsRank. It implements
 * Serializable because ComicWatchActivity.start puts a whole instance into the Intent as the
 * "comic" extra.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class ComicsEntity implements Serializable {
    /**
     * comic_id is the key sent back as comic_id to the comics details, sections and chapter calls.
     */
    private int comic_id;
    private String comic_name;
    private String comic_pic;
    private String comic_class;
    private String comic_author;
    private String comic_content;
    private String comic_remarks;
    private int comic_hits;
    private int comic_isend;
    private String last_chapter_name;

    public int getComic_id() {
        return comic_id;
    }

    public String getComic_name() {
        return comic_name;
    }

    public String getComic_pic() {
        return comic_pic;
    }

    public String getComic_class() {
        return comic_class;
    }

    public String getComic_author() {
        return comic_author;
    }

    public String getComic_content() {
        return comic_content;
    }

    public String getComic_remarks() {
        return comic_remarks;
    }

    public int getComic_hits() {
        return comic_hits;
    }

    public int getComic_isend() {
        return comic_isend;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }
}
