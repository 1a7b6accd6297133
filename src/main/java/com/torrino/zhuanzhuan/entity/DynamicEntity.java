/*
 * One community post as the feed, details and zan calls return it, along with the caller's diggo
 * flag. Only topic_up and diggo have setters: CommunityActivity.zan flips diggo and copies
 * topic_up from the zanDynamic answer before redrawing the row.
 */
package com.torrino.zhuanzhuan.entity;

import java.util.List;

public class DynamicEntity {
    private int topic_id;
    private String topic_name;
    private String topic_avatar;
    private String topic_content;
    /**
     * Nothing here initialises it, so it is null unless the answer fills it; the getter returns
     * this same list, not a copy.
     */
    private List<String> topic_pic_slide;
    private int topic_up;
    private int comment_num;
    private String create_time_str;
    private boolean diggo;

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_avatar() {
        return topic_avatar;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public List<String> getTopic_pic_slide() {
        return topic_pic_slide;
    }

    public int getTopic_up() {
        return topic_up;
    }

    public void setTopic_up(int topic_up) {
        this.topic_up = topic_up;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public boolean isDiggo() {
        return diggo;
    }

    public void setDiggo(boolean diggo) {
        this.diggo = diggo;
    }
}
