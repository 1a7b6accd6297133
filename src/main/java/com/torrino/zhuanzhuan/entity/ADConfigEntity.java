/*
 * Holds three integer settings that can only be read through getters. Nothing here sets them, so
 * each stays 0 unless filled from outside.
 */
package com.torrino.zhuanzhuan.entity;

public class ADConfigEntity {
    private int jili_ad;
    private int full_screen_ad;
    private int exc_num;

    public int getJili_ad() {
        return jili_ad;
    }

    public int getFull_screen_ad() {
        return full_screen_ad;
    }

    public int getExc_num() {
        return exc_num;
    }
}
