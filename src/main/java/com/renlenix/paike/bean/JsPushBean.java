/*
 * Request from the web page to open another page. All four values are read-only and stay null or
 * false unless set.
 */
package com.renlenix.paike.bean;

/**
 * appPush：{"url":"/goods?id=1","title":"商品详情","getSite":true,"getRefresh":false}
 */
public class JsPushBean {

    /**
     * 相对 H5 站点的路径
     */
    private String url;
    private String title;
    /**
     * 为 true 时在 url 后拼上经纬度
     */
    private boolean getSite;
    /**
     * 新页面是否允许下拉刷新
     */
    private boolean getRefresh;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGetSite() {
        return getSite;
    }

    public boolean isGetRefresh() {
        return getRefresh;
    }
}
