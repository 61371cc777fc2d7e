/*
 * Holds one video record from the server. Only play_num, good_num, comment_num, forward_num, the
 * follow flag and the distance have setters; the rest is read-only. getDistanceString turns the
 * distance in metres into a short label.
 */
package com.renlenix.paike.bean;

import java.text.DecimalFormat;

/**
 * 视频，字段名同服务端的 key
 */
public class HttpVideoBean {

    private int id;
    private int user_id;
    private int seller_id;
    private String nick_name;
    private String logo;
    private String description;
    /**
     * 封面图
     */
    private String head_img;
    private String video_url;
    private double longitude;
    private double latitude;
    /**
     * 0-正常 1-已删除
     */
    private int state;
    private int play_num;
    private int good_num;
    private int comment_num;
    private int forward_num;
    /**
     * 当前用户是否点过赞： 0-否 1-是
     */
    private int is_clicked_good;
    /**
     * 当前用户是否关注了作者： 0-否 1-是
     */
    private int is_follow;
    /**
     * 与用户位置的距离（米），0 表示还没算
     */
    private float distance;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getState() {
        return state;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getForward_num() {
        return forward_num;
    }

    public void setForward_num(int forward_num) {
        this.forward_num = forward_num;
    }

    public int getIs_clicked_good() {
        return is_clicked_good;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * 不足 1 千米显示米，如 "850m"；否则显示千米，最多一位小数，如 "1.2km"
     */
    public String getDistanceString() {
        // Below 1000 the float is truncated, not rounded, so 999.9 shows as 999m and an uncomputed
        // distance of 0 shows as 0m.
        if (distance < 1000) {
            return (int) distance + "m";
        }
        // Exactly 1000 already takes this branch and gives 1km. DecimalFormat("0.#") keeps at most
        // one decimal, drops a trailing zero and rounds half-even: 1250 gives 1.2km, 1260 gives
        // 1.3km and 2000 gives 2km. The decimal separator follows the default locale.
        return new DecimalFormat("0.#").format(distance / 1000) + "km";
    }
}
