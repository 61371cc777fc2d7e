/*
 * Carries a single refresh flag, read and set through its two accessors.
 */
package com.renlenix.paike.bean;

public class JsBackBean {

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
