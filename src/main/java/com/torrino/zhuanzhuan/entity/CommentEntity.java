/*
 * Holds one node of a two-level comment tree, as the movie and post comment calls return it.
 * Replies live in sub under their top-level comment. parent and showAll are transient, so
 * serialization that honours that modifier neither writes nor reads them; they are set only
 * through their setters.
 */
package com.torrino.zhuanzhuan.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a video or a post. A top-level comment holds its replies in sub; comment_rid is the
 * video or post, comment_pid the comment answered (0 for a top-level comment).
 */
public class CommentEntity {
    private int comment_id;
    private int comment_rid;
    private int comment_pid;
    private int user_id;
    private String comment_name;
    private String comment_avatar;
    private String comment_content;
    private String to_name;
    private long comment_time;
    /**
     * comment_up and diggo are the only server fields with setters, so they are the only values
     * that can change after parsing; the rest stay as received.
     */
    private int comment_up;
    private boolean diggo;
    /**
     * Starts as an empty list, so getSub is not null for a comment without replies unless
     * something replaces the list with null.
     */
    private List<CommentEntity> sub = new ArrayList<>();
    /**
     * Nothing in this class sets it, so it stays null until setParent is called.
     */
    private transient CommentEntity parent;
    private transient boolean showAll;

    public int getComment_id() {
        return comment_id;
    }

    public int getComment_rid() {
        return comment_rid;
    }

    public int getComment_pid() {
        return comment_pid;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getComment_name() {
        return comment_name;
    }

    public String getComment_avatar() {
        return comment_avatar;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getTo_name() {
        return to_name;
    }

    public long getComment_time() {
        return comment_time;
    }

    public int getComment_up() {
        return comment_up;
    }

    public void setComment_up(int comment_up) {
        this.comment_up = comment_up;
    }

    public boolean isDiggo() {
        return diggo;
    }

    public void setDiggo(boolean diggo) {
        this.diggo = diggo;
    }

    public List<CommentEntity> getSub() {
        return sub;
    }

    public CommentEntity getParent() {
        return parent;
    }

    public void setParent(CommentEntity parent) {
        this.parent = parent;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
