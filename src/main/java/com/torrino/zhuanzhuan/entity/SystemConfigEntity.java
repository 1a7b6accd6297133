package com.torrino.zhuanzhuan.entity;

public class SystemConfigEntity {
    private String user_agreement;
    private String privacy_policy;

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }
}
