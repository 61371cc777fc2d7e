/*
 * Read-only holder for the payment parameters returned by the server, including its signature.
 * Every value is a string, timestamp included.
 */
package com.renlenix.paike.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，字段名同服务端的 key
 */
public class WxInfoBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * key 是 java 关键字 package
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
