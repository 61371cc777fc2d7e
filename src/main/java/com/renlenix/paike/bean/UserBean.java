/*
 * Holds a user profile (account text, counters and int flags) and can cross Android component
 * boundaries as a Parcelable. writeToParcel writes each field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both lists must
 * change together. Counters and ids are ints, while amounts such as points, beans and coins are
 * kept as strings. The public no-argument constructor leaves every field at its default, so an
 * instance can be filled through its setters.
 */
package com.renlenix.paike.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {


    /**
     * "collect_seller_num": 1,
     * "my_video_num": 1,
     * video_good_num": 1,
     * qrcode_url: '',
     * is_frozen: 1,//是否冻结商户： 0-否 1-是
     */

    private int id;
    private String mobile;
    private String nick_name;
    private String logo;
    private String autograph;
    /**
     * Points, beans and coins are held as text rather than numbers, so any arithmetic on them
     * needs parsing first.
     */
    private String point_num;
    private String bean_num;
    private String coin_num;
    private String register_time;
    private int referee_id;
    private String referee_point;
    private String referee_consume;
    /**
     * is_seller and state are plain int codes, and nothing in this class checks their range.
     */
    private int is_seller;
    private int state;

    private int collect_seller_num;
    private int my_video_num;
    private int video_good_num;
    private String qrcode_url;
    private int is_frozen;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getPoint_num() {
        return point_num;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public int getReferee_id() {
        return referee_id;
    }

    public void setReferee_id(int referee_id) {
        this.referee_id = referee_id;
    }

    public String getReferee_consume() {
        return referee_consume;
    }

    public void setReferee_consume(String referee_consume) {
        this.referee_consume = referee_consume;
    }

    public int getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCollect_seller_num() {
        return collect_seller_num;
    }

    public void setCollect_seller_num(int collect_seller_num) {
        this.collect_seller_num = collect_seller_num;
    }

    public int getMy_video_num() {
        return my_video_num;
    }

    public void setMy_video_num(int my_video_num) {
        this.my_video_num = my_video_num;
    }

    public int getVideo_good_num() {
        return video_good_num;
    }

    public void setVideo_good_num(int video_good_num) {
        this.video_good_num = video_good_num;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public int getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(int is_frozen) {
        this.is_frozen = is_frozen;
    }

    /**
     * The point_num setter sits apart from its getter further up, but both act on the same field.
     */
    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public String getBean_num() {
        return bean_num;
    }

    public void setBean_num(String bean_num) {
        this.bean_num = bean_num;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getReferee_point() {
        return referee_point;
    }

    public void setReferee_point(String referee_point) {
        this.referee_point = referee_point;
    }

    /**
     * Needed alongside the Parcel constructor, because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public UserBean() {
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.nick_name);
        dest.writeString(this.logo);
        dest.writeString(this.autograph);
        dest.writeString(this.point_num);
        dest.writeString(this.bean_num);
        dest.writeString(this.coin_num);
        dest.writeString(this.register_time);
        dest.writeInt(this.referee_id);
        dest.writeString(this.referee_point);
        dest.writeString(this.referee_consume);
        dest.writeInt(this.is_seller);
        dest.writeInt(this.state);
        dest.writeInt(this.collect_seller_num);
        dest.writeInt(this.my_video_num);
        dest.writeInt(this.video_good_num);
        dest.writeString(this.qrcode_url);
        dest.writeInt(this.is_frozen);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two string reads would silently mix
     * their values, and reading an int slot as a string would misread every field after it.
     */
    protected UserBean(Parcel in) {
        this.id = in.readInt();
        this.mobile = in.readString();
        this.nick_name = in.readString();
        this.logo = in.readString();
        this.autograph = in.readString();
        this.point_num = in.readString();
        this.bean_num = in.readString();
        this.coin_num = in.readString();
        this.register_time = in.readString();
        this.referee_id = in.readInt();
        this.referee_point = in.readString();
        this.referee_consume = in.readString();
        this.is_seller = in.readInt();
        this.state = in.readInt();
        this.collect_seller_num = in.readInt();
        this.my_video_num = in.readInt();
        this.video_good_num = in.readInt();
        this.qrcode_url = in.readString();
        this.is_frozen = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new UserBean[size];
        }
    };
}
