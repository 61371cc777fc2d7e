/*
 * Holds a payment order's code, pay type, pay URL and numeric order id, with a getter and setter
 * for each field.
 */
package com.renlenix.paike.bean.pay;

public class ZfbInfoBean {

    private String order_code;
    private String pay_type;
    /**
     * Unlike the other three fields, payUrl is camelCase rather than snake_case.
     */
    private String payUrl;
    private int order_id;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
