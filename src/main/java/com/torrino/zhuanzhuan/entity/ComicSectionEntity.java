/*
 * Holds one comic chapter: its name, a single picture, a sort number and a list of picture
 * strings. It is Serializable, which also requires the list it holds to be serializable.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;
import java.util.List;

public class ComicSectionEntity implements Serializable {
    private String chapter_name;
    private String chapter_pic;
    private int sort;
    private List<String> chapter_pics;

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChapter_pic() {
        return chapter_pic;
    }

    public int getSort() {
        return sort;
    }

    public List<String> getChapter_pics() {
        return chapter_pics;
    }
}
