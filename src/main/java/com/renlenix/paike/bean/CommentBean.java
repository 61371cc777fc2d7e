/*
 * Holds one comment as parsed from the server. Only getters are exposed, and create_time stays the
 * raw string rather than a parsed time.
 */
package com.renlenix.paike.bean;

/**
 * 视频评论，字段名同服务端的 key；nick_name、logo 是评论人的
 */
public class CommentBean {

    private String nick_name;
    private String logo;
    private String content;
    private String create_time;

    public String getNick_name() {
        return nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
