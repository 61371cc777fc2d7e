package com.renlenix.paike.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Field names are camelCase while the documented keys are snake_case; @SerializedName maps each
 * field to its key.
 */
public class WineCionBean {


    /**
     * "total_sales": 1722, //        总消费
     * "today_sales": 1722, //        今日累计消费
     * "jiubi_num": 159.17, //            用户酒币数量
     * "rmb_rete": "1:1", //        酒币与人民币的兑换比例
     * "total_shouyi": 0 //        猴神收益
     */

    @SerializedName("total_sales")
    private String totalSales;
    @SerializedName("today_sales")
    private String todaySales;
    /**
     * A decimal amount such as 159.17, kept as the text of the number like the other amounts.
     */
    @SerializedName("jiubi_num")
    private String jiubiNum;
    /**
     * Holds the ratio as text, for example "1:1", and is not parsed here.
     */
    @SerializedName("rmb_rete")
    private String rmbRete;
    @SerializedName("total_shouyi")
    private String totalShouyi;

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public String getJiubiNum() {
        return jiubiNum;
    }

    public void setJiubiNum(String jiubiNum) {
        this.jiubiNum = jiubiNum;
    }

    public String getRmbRete() {
        return rmbRete;
    }

    public void setRmbRete(String rmbRete) {
        this.rmbRete = rmbRete;
    }

    public String getTotalShouyi() {
        return totalShouyi;
    }

    public void setTotalShouyi(String totalShouyi) {
        this.totalShouyi = totalShouyi;
    }
}
