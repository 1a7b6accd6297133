/*
 * Serializable pair of a code and a name; VideoEntity.getPlayer lists these, and the code is what
 * the episodes and play-URL calls take as player.
 */
package com.torrino.zhuanzhuan.entity;

import java.io.Serializable;

public class PlayerBean implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
