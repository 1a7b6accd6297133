// Stand-in for the Aliyun player's InfoCode: the kinds of InfoBean the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
