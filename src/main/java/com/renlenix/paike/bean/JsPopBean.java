/*
 * Carries one amend flag, read and set through its two accessors.
 */
package com.renlenix.paike.bean;

public class JsPopBean {

    private boolean amend;

    public boolean isAmend() {
        return amend;
    }

    public void setAmend(boolean amend) {
        this.amend = amend;
    }
}
