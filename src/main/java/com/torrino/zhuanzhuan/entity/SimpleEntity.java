package com.torrino.zhuanzhuan.entity;

public class SimpleEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
