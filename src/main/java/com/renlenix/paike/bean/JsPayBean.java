/*
 * Payment request from the web page, holding the order id, payment type and order code, all
 * read-only.
 */
package com.renlenix.paike.bean;

/**
 * appPay：{"id":12,"payType":1,"orderCode":"P20190601001"}
 */
public class JsPayBean {

    /**
     * 订单 id
     */
    private int id;
    /**
     * 支付方式： 1-微信 2-支付宝
     */
    private int payType;
    private String orderCode;

    public int getId() {
        return id;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public boolean isWXPay() {
        // Any payType other than 1, including 0 when unset, reads as false.
        return payType == 1;
    }
}
