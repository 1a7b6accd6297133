/*
 * Signed-in user as the login call returns it; LoginActivity hands it to UserManager, and
 * MainActivity reads the nickname, avatar and phone from it.
 */
package com.torrino.zhuanzhuan.entity;

public class UserInfoEntity {
    private String phone;
    private String nickname;
    private String avatar;
    private String token;
    private boolean vip;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public boolean isVip() {
        return vip;
    }
}
