/*
 * Carries a link request from the web page. Each is* method compares linkType with one fixed
 * string so a caller can branch on the link kind, and the other getters supply the fields that
 * kind uses.
 */
package com.renlenix.paike.bean;

/**
 * appLink：linkType 为 login、videoDetail（videoId）、map（province、city、district、address、lat、lng）、
 * me、index、shop、seller
 */
public class JsLinkBean {

    private String linkType;
    private int videoId;
    private String province;
    private String city;
    private String district;
    private String address;
    private String lat;
    private String lng;

    public String getLinkType() {
        return linkType;
    }

    public boolean isLogin() {
        // equals is called on the literal, so a missing linkType makes every is* check false
        // instead of throwing.
        return "login".equals(linkType);
    }

    public boolean isVideoDetail() {
        return "videoDetail".equals(linkType);
    }

    public boolean isMap() {
        return "map".equals(linkType);
    }

    public boolean isMe() {
        return "me".equals(linkType);
    }

    public boolean isIndex() {
        return "index".equals(linkType);
    }

    public boolean isShop() {
        return "shop".equals(linkType);
    }

    public boolean isSeller() {
        return "seller".equals(linkType);
    }

    /**
     * A primitive, so it reads 0 unless set.
     */
    public int getVideoId() {
        return videoId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * lat and lng are kept as strings, so callers must parse them and handle bad text.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
