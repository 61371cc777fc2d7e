package com.renlenix.paike.bean;

/**
 * Field names are camelCase while the documented keys are snake_case, so the mapper needs a naming
 * rule or annotations to fill them.
 */
public class WineCionBean {


    /**
     * "total_sales": 1722, //        总消费
     * "today_sales": 1722, //        今日累计消费
     * "jiubi_num": 159.17, //            用户酒币数量
     * "rmb_rete": "1:1", //        酒币与人民币的兑换比例
     * "total_shouyi": 0 //        猴神收益
     */

    private String totalSales;
    private String todaySales;
    /**
     * This is a long while the sample value 159.17 has a fraction; a decimal amount like that
     * cannot be held in a long field.
     */
    private long jiubiNum;
    /**
     * Holds the ratio as text, for example "1:1", and is not parsed here.
     */
    private String rmbRete;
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

    public long getJiubiNum() {
        return jiubiNum;
    }

    public void setJiubiNum(long jiubiNum) {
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
